/*
 * Renders a kitchen ticket for one ordered item. It draws a title row and a rule, the item text
 * split over several lines, an optional remark and option lines, a second rule, then two label
 * rows. getPageHeight repeats print's y arithmetic without drawing. print uses that height as the
 * rotation centre when the config asks for an upside-down ticket, so the two methods must change
 * together. refundFood is passed to each item, remark and option drawString call, and it adds a
 * 2.0 gap before the remark and before each option line.
 */
package com.lorbelia.emenu.print.model.template;

import cn.hutool.core.collection.CollectionUtil;

import com.lorbelia.emenu.print.common.utils.DriverPrintUtil;
import com.lorbelia.emenu.print.helper.PrintHelper;
import com.lorbelia.emenu.print.model.component.PrintDetail;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.printconfig.PrintConfig;

import io.swagger.annotations.ApiModelProperty;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import org.apache.commons.lang3.StringUtils;

@NoArgsConstructor
@Data
@Accessors(chain = true)
public class KitchenReceiptTemplate extends DriverPrintUtil implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "票打分类")
    private PiaodaFenleiDTO piaodaFenleiDTO;

    @ApiModelProperty(value = "店铺id")
    private Long dianPuId;

    @ApiModelProperty(value = "テ-ブル01 [新規]")
    private PrintTitle printTitle;

    @ApiModelProperty(value = "刘老三刀削面 x1")
    private PrintTitle printFood;

    private PrintTitle remark;

    private String optionName;

    @ApiModelProperty(value = "customer 2022/03/15 11:21:52")
    private PrintDetail printDetail;

    @ApiModelProperty(value = "印刷時間:2022/03/15 11:21")
    private PrinterLabel printTip;

    /**
     * May be null; then the ticket is drawn upright and any options go on a single line.
     */
    private PrintConfig printConfig;

    private boolean refundFood;

    /**
     * 主逻辑
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        Graphics2D g2d = (Graphics2D) graphics;
        g2d.setColor(Color.black);
        float[] dash = {1.0f};
        //设置打印线的属性。
        // 1、线宽 2、端点样式 3、折点样式 4、折线处的线框宽度 5、虚线的显示数组 6、虚线的偏移量。
        g2d.setStroke(
                new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1.0f, dash, 0.0f));

        double startY = pageFormat.getImageableY();
        double startX = pageFormat.getImageableX();
        float y = 0.0f;

        // When kitchenReceiptUpsideDown is "1", the canvas turns 180 degrees about x 96.0 and half
        // the computed ticket height before anything is drawn, so every later call is rotated. Any
        // other value, or a null config, leaves the ticket upright.
        if (printConfig != null && "1".equals(printConfig.getKitchenReceiptUpsideDown())) {
            g2d.rotate(Math.toRadians(180), 96.0, getPageHeight() / 2);
        }

        // 居左
        drawString(210, printTitle.getTitle(), TITLE_FONT, "left", g2d, y, startX, startY, false);
        y += getHeight(TITLE_FONT) + 4.0f;
        // Horizontal rule 227 wide at the current y, with coordinates truncated to int.
        g2d.drawLine((int) startX, (int) (startY + y),
                (int) startX + 227, (int) (startY + y));

        y += getHeight(NORMAL);
        List<String> foodList = null;
        try {
            // The item title is split by PrintHelper with a limit of 33 under the GB18030 charset.
            // If that throws, the message goes to stderr and foodList stays null, so no item lines
            // are drawn but the rest of the ticket still prints.
            foodList = PrintHelper.splitStringToListByByte(printFood.getTitle(), 33, "GB18030");
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        if (CollectionUtil.isNotEmpty(foodList)) {
            for (String txt : foodList) {
                drawString(210, txt, FOOD_FONT, "left", g2d, y, startX, startY, refundFood);
                y += getHeight(FOOD_FONT);
            }
        }

        if (Objects.nonNull(remark)) {
            // 备注 居左
            y = refundFood ? y + 2.0f : y;
            drawString(210, remark.getTitle(), OPTION_FONT, "left", g2d, y, startX, startY, refundFood);
            y += getHeight(OPTION_FONT);
        }

        if (StringUtils.isNotBlank(optionName)) {
            // 自选 [自选],[分割] 居左
            if (printConfig != null && "0".equals(printConfig.getOptionNewLine())) {
                String[] optionStr = optionName.split(",");
                for (String opt : optionStr) {
                    if (StringUtils.isNotBlank(opt)) {
                        y = refundFood ? y + 2.0f : y;
                        drawString(210, " --" + opt, OPTION_FONT, "left", g2d, y, startX, startY, refundFood);
                        y += getHeight(OPTION_FONT);
                    }
                }
            } else {
                y = refundFood ? y + 2.0f : y;
                drawString(210, " --" + optionName, OPTION_FONT, "left", g2d, y, startX, startY, refundFood);
                y += getHeight(OPTION_FONT);
            }
        }


        // One NORMAL-high gap above the second rule and one below it, before the label rows.
        y += getHeight(NORMAL);
        g2d.drawLine((int) startX, (int) (startY + y),
                (int) startX + 227, (int) (startY + y));
        y += getHeight(NORMAL);
        // 左右
        printLabel(printDetail.getPrinterLabel(), g2d, NORMAL, y, startX, startY);
        y += getHeight(NORMAL);
        printLabel(printTip, g2d, NORMAL, y, startX, startY);

        return PAGE_EXISTS;
    }

    /**
     * Sums the same increments as print in the same order, so it must be edited alongside print.
     * At the end it adds four NORMAL heights and 2.0, where print advances only three NORMAL
     * before its last row, so the total also covers that last row. Example with refundFood false,
     * one food line and no remark or option: TITLE_FONT height + 4 + NORMAL + FOOD_FONT + 4 ×
     * NORMAL + 2.0.
     */
    public float getPageHeight() {
        float y = 0.0f;
        y += getHeight(TITLE_FONT) + 4.0f;
        y += getHeight(NORMAL);
        List<String> foodList = null;
        try {
            // Same split as in print; on failure foodList stays null and no food height is
            // counted, matching print drawing no item lines.
            foodList = PrintHelper.splitStringToListByByte(printFood.getTitle(), 33, "GB18030");
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        // An empty list adds nothing, so this nonNull check gives the same count as print's
        // isNotEmpty loop.
        if (Objects.nonNull(foodList)) {
            y += getHeight(FOOD_FONT) * foodList.size();
        }

        if (Objects.nonNull(remark)) {
            // 备注 居左
            y = refundFood ? y + 2.0f : y;
            y += getHeight(OPTION_FONT);
        }

        if (StringUtils.isNotBlank(optionName)) {
            // 自选 [自选],[分割] 居左
            if (printConfig != null && "0".equals(printConfig.getOptionNewLine())) {
                String[] optionStr = optionName.split(",");
                for (String opt : optionStr) {
                    if (StringUtils.isNotBlank(opt)) {
                        y = refundFood ? y + 2.0f : y;
                        y += getHeight(OPTION_FONT);
                    }
                }
            } else {
                y = refundFood ? y + 2.0f : y;
                y += getHeight(OPTION_FONT);
            }
        }


        y += getHeight(NORMAL);
        y += getHeight(NORMAL);
        // 左右
        y += getHeight(NORMAL);
        y += getHeight(NORMAL);
        y += 2.0f;
        return y;
    }
}
