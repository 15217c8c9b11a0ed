/*
 * Prints a Printable on a named system printer as a single-page Book through the Java Print
 * Service. The printer is resolved by DriverPrinterCache. A missing printer or a PrintException
 * surfaces as RuntimeException, which Spring Retry uses to repeat the whole call, by default up to
 * three attempts three seconds apart.
 */
package com.lorbelia.emenu.print.service.Impl;

import com.lorbelia.emenu.print.listener.DriverPrintAttribute;
import com.lorbelia.emenu.print.listener.DriverPrintListener;
import com.lorbelia.emenu.print.service.DriverPrintService;

import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.SimpleDoc;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.PrintQuality;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;

@Service
public class DriverPrintServiceImpl implements DriverPrintService {
    private static final Logger log = LoggerFactory.getLogger(DriverPrintServiceImpl.class);

    @Override
    @Retryable(value = RuntimeException.class, maxAttemptsExpression = "${retry.maxAttempts:3}", backoff = @Backoff(delayExpression = "${retry.backoff:3000}"))
    public void print(String printerName, Printable printable, float height, DriverPrintAttribute driverPrintAttribute) {

        PrintService printService = DriverPrinterCache.getPrintService(printerName);
        DocPrintJob printJob = printService.createPrintJob();

        Book book = new Book();
        PageFormat pf = new PageFormat();
        pf.setOrientation(PageFormat.PORTRAIT);
        Paper paper = new Paper();
        // Paper units are 1/72 inch, so 210 is about 74 mm wide.
        int width = 210;
        paper.setSize(width, height);
        // The imageable area covers the whole sheet, leaving no margins.
        paper.setImageableArea(0, 0, width, paper.getHeight());
        pf.setPaper(paper);

        // 将Printable绑定到要打印的页面上
        book.append(printable, pf);

        PrintRequestAttributeSet asset = new HashPrintRequestAttributeSet();
        asset.add(PrintQuality.HIGH);
        // The caller's attribute is added only when given; PrintQuality.HIGH is always requested.
        if (driverPrintAttribute != null) {
            asset.add(driverPrintAttribute);
        }

        SimpleDoc doc = new SimpleDoc(book, DocFlavor.SERVICE_FORMATTED.PAGEABLE, null);

        // 设置监听打印任务
        printJob.addPrintJobListener(new DriverPrintListener());
        try {
            printJob.print(doc, asset);
        } catch (PrintException e) {
            e.printStackTrace();
            log.info("print fail:{},{}", printerName, e.getMessage());
            throw new RuntimeException(e);
        }
    }

    @Override
    @Retryable(value = RuntimeException.class, maxAttemptsExpression = "${retry.maxAttempts:3}", backoff = @Backoff(delayExpression = "${retry.backoff:3000}"))
    public void print(String printerName, Printable printable) {
        // A height of 99999 points gives a page about 35 m tall when the caller has no height to
        // supply. The call goes to this instance directly, so only this method's own @Retryable
        // governs retries.
        print(printerName, printable, 99999, null);
    }
}
