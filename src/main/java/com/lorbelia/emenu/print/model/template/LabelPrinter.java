/*
 * Standalone program that sends a one-page test label to a printer chosen by exact name. main
 * scans every installed print service, shows a dialog and stops if none matches, and otherwise
 * submits a job asking for A7 paper, 203 dpi and one-sided output. print draws a 29 by 29 square
 * outline and a fixed text at the imageable origin.
 */
package com.lorbelia.emenu.print.model.template;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.PrinterResolution;
import javax.print.attribute.standard.Sides;
import javax.swing.JOptionPane;

public class LabelPrinter implements Printable {

    // 打印机名称
    private final static String PRINTER_NAME = "Brother MFC-J6583CDW Printer";

    // 标签纸宽度
    private final static int LABEL_WIDTH = 29;

    // 标签纸高度
    private final static int LABEL_HEIGHT = 29;

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        // The print system calls print with rising page numbers until NO_SUCH_PAGE comes back, so
        // only page 0 is drawn.
        if (pageIndex > 0) {
            return Printable.NO_SUCH_PAGE;
        }

        // 打印区域的起始位置
        int startX = (int) pageFormat.getImageableX();
        int startY = (int) pageFormat.getImageableY();

        // 移动到起始位置
        graphics.translate(startX, startY);

        // 打印内容
        graphics.drawRect(0, 0, LABEL_WIDTH, LABEL_HEIGHT);
        // The y of 20 is the text baseline, so the text hangs above that line inside the square.
        graphics.drawString("Label content", 10, 20);

        return Printable.PAGE_EXISTS;
    }

    public static void main(String[] args) throws PrinterException {
        // 获取所有的打印机服务
        PrintService[] printServices = PrintServiceLookup.lookupPrintServices(null, null);

        // 查找指定名称的打印机
        PrintService printService = null;
        for (PrintService ps : printServices) {
            // The name comparison is exact and case-sensitive, and the first match wins.
            if (ps.getName().equals(PRINTER_NAME)) {
                printService = ps;
                break;
            }
        }

        if (printService == null) {
            JOptionPane.showMessageDialog(null, "Can't find printer.");
            return;
        }

        // 定义打印属性
        PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();
        attributes.add(MediaSizeName.ISO_A7); // 设置纸张大小为A7
        attributes.add(new PrinterResolution(203, 203, PrinterResolution.DPI)); // 设置打印分辨率
        attributes.add(Sides.ONE_SIDED); // 设置单面打印

        // 创建打印任务
        LabelPrinter printJob = new LabelPrinter();
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintService(printService);
        job.setPrintable(printJob);

        // 打印
        job.print(attributes);
    }
}
