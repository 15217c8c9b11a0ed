/*
 * Lays out an invoice-style slip on a Java2D page in one top-to-bottom pass. print draws the store
 * name, address, phone, content title, number, signature, amount, two tips and an issue-date row.
 * Each row goes through the inherited drawString with a width of 210, and a running y offset then
 * moves down by the height of the font just used. Every component field drawn must be set before
 * printing, because its getter is called without a null check. All positions are relative to the
 * imageable area's origin taken from the PageFormat.
 */
package com.lorbelia.emenu.print.model.template;

import com.lorbelia.emenu.print.common.utils.DriverPrintUtil;
import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTip;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;

import io.swagger.annotations.ApiModelProperty;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

@Data
@NoArgsConstructor
@Accessors(chain = true)
public class InvoiceTemplate extends DriverPrintUtil {
    @ApiModelProperty(value = "票打分类")
    private PiaodaFenleiDTO piaodaFenleiDTO;
    /**
     * 标题
     */
    @ApiModelProperty(value = "标题")
    private PrintTitle storeName;
    /**
     * 店铺地址
     */
    @ApiModelProperty(value = "店铺地址")
    private PrintAddress printAddress;
    /**
     * 电话号码
     */
    @ApiModelProperty(value = "电话号码")
    private PrintTel printTel;
    /**
     * 内容标题
     */
    @ApiModelProperty(value = "打印文本标题")
    private PrintTitle contentTitle;
    /**
     * 日期
     */
    @ApiModelProperty(value = "日期")
    private String date;
    /**
     * 编号
     */
    @ApiModelProperty(value = "编号")
    private String no;
    /**
     * 签名
     */
    @ApiModelProperty(value = "签名")
    private PrintTitle signature;
    /**
     * 金额
     */
    @ApiModelProperty(value = "金額")
    private PrintTitle amount;
    /**
     * 提醒1
     */
    private PrintTip tip1;
    /**
     * 提醒2
     */
    private PrintTip tip2;
    /**
     * 发行日期
     */
    private PrinterLabel issueDate;

    /**
     * 主逻辑
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        Graphics2D g2d = (Graphics2D) graphics;
        // Black and a 1.0 dashed stroke are set on the shared Graphics2D before any text, so every
        // later draw call in this method runs with them.
        g2d.setColor(Color.black);
        float[] dash = {1.0f};
        //设置打印线的属性。
        // 1、线宽 2、端点样式 3、折点样式 4、折线处的线框宽度 5、虚线的显示数组 6、虚线的偏移量。
        g2d.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.0f));

        double startY = pageFormat.getImageableY();
        double startX = pageFormat.getImageableX();
        // y is the offset below startY; each drawString receives it together with startX and
        // startY, and the step after it adds the height of the font just drawn.
        float y = 0.0f;

        // 居中
        drawString(210, storeName.getTitle(), TITLE_FONT, "center", g2d, y, startX, startY, false);
        y += getHeight(TITLE_FONT); // 字体

        // 居中
        drawString(210, printAddress.getAddress(), NORMAL, "center", g2d, y, startX, startY, false);
        y += getHeight(NORMAL);

        // 居中
        drawString(210, printTel.getTel(), NORMAL, "center", g2d, y, startX, startY, false);
        y += getHeight(NORMAL);

        // 居中
        drawString(210, contentTitle.getTitle(), TITLE_FONT, "center", g2d, y, startX, startY, false);
        y += getHeight(TITLE_FONT);

        // 编号
        drawString(210, no, NORMAL, "left", g2d, y, startX, startY, false);
        // The number row advances by a fixed 65.0 rather than a font height, so the signature
        // always sits 65.0 below the number whatever NORMAL measures.
        y += 65.0f;

        // 签名
        drawString(210, signature.getTitle(), TITLE_FONT, "left", g2d, y, startX, startY, false);
        y += getHeight(TITLE_FONT);

        // 金额
        drawString(210, amount.getTitle(), TITLE_FONT, "center", g2d, y, startX, startY, false);
        y += getHeight(TITLE_FONT);

        // 提示
        drawString(210, tip1.getTip(), NORMAL, "left", g2d, y, startX, startY, false);
        y += getHeight(NORMAL);

        // 提示
        drawString(210, tip2.getTip(), NORMAL, "left", g2d, y, startX, startY, false);
        y += getHeight(NORMAL);

        // Label and value share one row: same y, left and right alignment inside the 210 width,
        // and no advance afterwards because it is the last row.
        drawString(210, issueDate.getLabel(), NORMAL, "left", g2d, y, startX, startY, false);
        drawString(210, issueDate.getValue(), NORMAL, "right", g2d, y, startX, startY, false);

        // The result does not depend on pageIndex; each call draws the same layout and reports the
        // page as existing.
        return PAGE_EXISTS;
    }
}
