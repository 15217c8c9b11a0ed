package com.lorbelia.emenu.print.model.template;

import cn.hutool.core.collection.CollectionUtil;

import com.lorbelia.emenu.print.common.utils.DriverPrintUtil;
import com.lorbelia.emenu.print.helper.PrintHelper;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.printconfig.PrintConfig;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class KitchenReceiptTemplatePlus extends DriverPrintUtil {
    private List<KitchenReceiptTemplate> kitchenReceiptTemplates;
    private String incrementNum;
    private PrintConfig printConfig;

    public KitchenReceiptTemplatePlus(List<KitchenReceiptTemplate> kitchenReceiptTemplates) {
        this.kitchenReceiptTemplates = kitchenReceiptTemplates;
    }

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {

        KitchenReceiptTemplate kitchenReceiptTemplate0 = this.kitchenReceiptTemplates.get(0);

        Graphics2D g2d = (Graphics2D) graphics;
        g2d.setColor(Color.black);

        float[] dash1 = {1f};
        g2d.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash1, 0f));

        double x = pageFormat.getImageableX();
        double y = pageFormat.getImageableY();

        // 厨房小票是否倒置
        if ("1".equals(printConfig.getKitchenReceiptUpsideDown())) {
            g2d.rotate(Math.toRadians(180), 96, getPageHeight() / 2);
        }

        // 加入 标题
        drawString(210, kitchenReceiptTemplate0.getPrintTitle().getTitle(), TITLE_FONT, "left", g2d, 0, x, y, false);
        float y1 = getHeight(TITLE_FONT) + 4;

        int linY = (int) (y + y1);

        g2d.drawLine((int) x, linY, (int) x + 227, linY);

        float y2 = y1 + getHeight(NORMAL);

        for (KitchenReceiptTemplate kitchenReceiptTemplate : kitchenReceiptTemplates) {

            PrintTitle remark = kitchenReceiptTemplate.getRemark();
            String optionName = kitchenReceiptTemplate.getOptionName();

            List<String> kitchenFoodTitleList = null;
            try {
                kitchenFoodTitleList = PrintHelper.splitStringToListByByte(kitchenReceiptTemplate.getPrintFood().getTitle(), 33, "GB18030");
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }

            if (CollectionUtil.isNotEmpty(kitchenFoodTitleList)) {
                for (String kitchenFoodTitle : kitchenFoodTitleList) {
                    drawString(210, kitchenFoodTitle, FOOD_FONT, "left", g2d, y2, x, y, kitchenReceiptTemplate.isRefundFood());
                    y2 += getHeight(FOOD_FONT);
                }
            }

            if (remark != null) {

                if (kitchenReceiptTemplate.isRefundFood()) {
                    y2 += 2;
                }

                drawString(210, remark.getTitle(), OPTION_FONT, "left", g2d, y2, x, y, kitchenReceiptTemplate.isRefundFood());
                y2 += getHeight(TITLE_FONT);
            }

            if (StringUtils.isNotBlank(optionName)) {

                if ("0".equals(printConfig.getOptionNewLine())) {
                    // 单独一行
                    String[] optionNames = optionName.split(",");
                    for (String s : optionNames) {
                        if (StringUtils.isNotBlank(s)) {
                            if (kitchenReceiptTemplate.isRefundFood()) {
                                y2 += 2;
                            }
                            drawString(210, " --" + s, OPTION_FONT, "left", g2d, y2, x, y, kitchenReceiptTemplate.isRefundFood());
                            y2 += getHeight(OPTION_FONT);
                        }
                    }
                } else {
                    if (kitchenReceiptTemplate.isRefundFood()) {
                        y2 += 2;
                    }

                    drawString(210, " --" + optionName, OPTION_FONT, "left", g2d, y2, x, y, kitchenReceiptTemplate.isRefundFood());
                    y2 += getHeight(OPTION_FONT);
                }

            }

            float y21 = y2 + getHeight(NORMAL);

            g2d.drawLine((int) x, (int) (y + y21), (int) x + 227, (int) (y + y21));

            y2 += getHeight(NORMAL);
        }

        y2 += getHeight(NORMAL);

        // 打印标签
        printLabel(kitchenReceiptTemplate0.getPrintDetail().getPrinterLabel(), g2d, NORMAL, y2, x, y);

        y2 += getHeight(NORMAL);

        kitchenReceiptTemplate0.getPrintTip().setLabel(incrementNum);
        // 打印标签 流水号
        printLabel(kitchenReceiptTemplate0.getPrintTip(), g2d, NORMAL, y2, x, y);

        g2d.dispose();
        return PAGE_EXISTS;
    }

    public float getPageHeight() {
        float y2 = getHeight(TITLE_FONT) + 4;
        y2 += getHeight(NORMAL);

        for (KitchenReceiptTemplate kitchenReceiptTemplate : kitchenReceiptTemplates) {

            PrintTitle remark = kitchenReceiptTemplate.getRemark();
            String optionName = kitchenReceiptTemplate.getOptionName();

            List<String> kitchenFoodTitleList = null;
            try {
                kitchenFoodTitleList = PrintHelper.splitStringToListByByte(kitchenReceiptTemplate.getPrintFood().getTitle(), 33, "GB18030");
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }

            if (kitchenFoodTitleList != null) {
                y2 += (float) getHeight(FOOD_FONT) * kitchenFoodTitleList.size();
            }

            if (remark != null) {

                if (kitchenReceiptTemplate.isRefundFood()) {
                    y2 += 2;
                }

                y2 += getHeight(TITLE_FONT);
            }

            if (StringUtils.isNotBlank(optionName)) {

                if ("0".equals(printConfig.getOptionNewLine())) {
                    // 单独一行
                    String[] optionNames = optionName.split(",");
                    for (String s : optionNames) {
                        if (StringUtils.isNotBlank(s)) {
                            if (kitchenReceiptTemplate.isRefundFood()) {
                                y2 += 2;
                            }
                            y2 += getHeight(OPTION_FONT);
                        }
                    }
                } else {
                    if (kitchenReceiptTemplate.isRefundFood()) {
                        y2 += 2;
                    }

                    y2 += getHeight(OPTION_FONT);
                }
            }

            y2 += getHeight(NORMAL);
        }

        y2 += getHeight(NORMAL);
        y2 += getHeight(NORMAL);

        y2 += getHeight(NORMAL);

        return y2;
    }

}
