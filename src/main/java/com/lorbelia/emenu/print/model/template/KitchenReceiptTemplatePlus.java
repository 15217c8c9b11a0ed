/*
 * Prints one kitchen ticket that gathers several KitchenReceiptTemplate items onto a single page
 * through the print callback inherited from DriverPrintUtil. print draws the first template's
 * title and a dashed divider. For each item it draws the wrapped food title, an optional remark
 * and the options, then a divider. After the items it draws the first template's printer label and
 * a serial number. getPageHeight walks the same items with the same spacing to total the page
 * height, which print uses as the pivot when the ticket is flipped, so both methods must change
 * together. printConfig and incrementNum must be set before printing, and the list must hold at
 * least one item.
 */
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

        // The first item supplies the title, printer label and tip for the whole ticket; an empty
        // list makes get(0) throw.
        KitchenReceiptTemplate firstTemplate = this.kitchenReceiptTemplates.get(0);

        Graphics2D g2d = (Graphics2D) graphics;
        g2d.setColor(Color.black);

        float[] dash = {1f};
        // A dash array of {1f} alternates one unit drawn and one unit skipped, so every divider
        // below comes out dotted.
        g2d.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, dash, 0f));

        double x = pageFormat.getImageableX();
        double y = pageFormat.getImageableY();

        // 厨房小票是否倒置
        if ("1".equals(printConfig.getKitchenReceiptUpsideDown())) {
            // Turns the page 180 degrees about the point (96, half the page height); the pivot
            // comes from getPageHeight, so the flip only lines up if that method counts exactly
            // the rows drawn here.
            g2d.rotate(Math.toRadians(180), 96, getPageHeight() / 2);
        }

        // 加入 标题
        drawString(210, firstTemplate.getPrintTitle().getTitle(), TITLE_FONT, "left", g2d, 0, x, y, false);
        // Four extra units separate the title from the divider drawn under it.
        float titleHeight = getHeight(TITLE_FONT) + 4;

        int lineY = (int) (y + titleHeight);

        g2d.drawLine((int) x, lineY, (int) x + 227, lineY);

        // offsetY is the running distance below the imageable top; every row passes it to
        // drawString together with x and y.
        float offsetY = titleHeight + getHeight(NORMAL);

        for (KitchenReceiptTemplate kitchenReceiptTemplate : kitchenReceiptTemplates) {

            PrintTitle remark = kitchenReceiptTemplate.getRemark();
            String optionName = kitchenReceiptTemplate.getOptionName();

            List<String> kitchenFoodTitleList = null;
            try {
                // The helper gets a limit of 33 and the GB18030 charset; if it throws, the message
                // goes to stderr and the list stays null, so this item's food rows are skipped
                // while its other rows still print.
                kitchenFoodTitleList = PrintHelper.splitStringToListByByte(kitchenReceiptTemplate.getPrintFood().getTitle(), 33, "GB18030");
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }

            if (CollectionUtil.isNotEmpty(kitchenFoodTitleList)) {
                for (String kitchenFoodTitle : kitchenFoodTitleList) {
                    drawString(210, kitchenFoodTitle, FOOD_FONT, "left", g2d, offsetY, x, y, kitchenReceiptTemplate.isRefundFood());
                    offsetY += getHeight(FOOD_FONT);
                }
            }

            if (remark != null) {

                if (kitchenReceiptTemplate.isRefundFood()) {
                    // Refund items get 2 extra units before each remark or option row, and
                    // getPageHeight adds the same 2.
                    offsetY += 2;
                }

                drawString(210, remark.getTitle(), OPTION_FONT, "left", g2d, offsetY, x, y, kitchenReceiptTemplate.isRefundFood());
                // The remark is drawn in OPTION_FONT but advances by the TITLE_FONT height, the
                // same amount getPageHeight adds.
                offsetY += getHeight(TITLE_FONT);
            }

            if (StringUtils.isNotBlank(optionName)) {

                // With "0", each comma-separated option gets its own row and blank entries are
                // dropped, so "Spicy,,Large" gives " --Spicy" and " --Large"; any other value,
                // null included, prints the whole string on one row.
                if ("0".equals(printConfig.getOptionNewLine())) {
                    // 单独一行
                    String[] optionNames = optionName.split(",");
                    for (String s : optionNames) {
                        if (StringUtils.isNotBlank(s)) {
                            if (kitchenReceiptTemplate.isRefundFood()) {
                                offsetY += 2;
                            }
                            drawString(210, " --" + s, OPTION_FONT, "left", g2d, offsetY, x, y, kitchenReceiptTemplate.isRefundFood());
                            offsetY += getHeight(OPTION_FONT);
                        }
                    }
                } else {
                    if (kitchenReceiptTemplate.isRefundFood()) {
                        offsetY += 2;
                    }

                    drawString(210, " --" + optionName, OPTION_FONT, "left", g2d, offsetY, x, y, kitchenReceiptTemplate.isRefundFood());
                    offsetY += getHeight(OPTION_FONT);
                }

            }

            // The item divider sits one NORMAL height below the last row, and offsetY then moves
            // by that same height, so the next item starts at the divider.
            float lineOffsetY = offsetY + getHeight(NORMAL);

            g2d.drawLine((int) x, (int) (y + lineOffsetY), (int) x + 227, (int) (y + lineOffsetY));

            offsetY += getHeight(NORMAL);
        }

        offsetY += getHeight(NORMAL);

        // 打印标签
        printLabel(firstTemplate.getPrintDetail().getPrinterLabel(), g2d, NORMAL, offsetY, x, y);

        offsetY += getHeight(NORMAL);

        // Writes the serial number into the first template's tip on every call, replacing whatever
        // label it held.
        firstTemplate.getPrintTip().setLabel(incrementNum);
        // 打印标签 流水号
        printLabel(firstTemplate.getPrintTip(), g2d, NORMAL, offsetY, x, y);

        g2d.dispose();
        return PAGE_EXISTS;
    }

    public float getPageHeight() {
        float height = getHeight(TITLE_FONT) + 4;
        height += getHeight(NORMAL);

        for (KitchenReceiptTemplate kitchenReceiptTemplate : kitchenReceiptTemplates) {

            PrintTitle remark = kitchenReceiptTemplate.getRemark();
            String optionName = kitchenReceiptTemplate.getOptionName();

            List<String> kitchenFoodTitleList = null;
            try {
                kitchenFoodTitleList = PrintHelper.splitStringToListByByte(kitchenReceiptTemplate.getPrintFood().getTitle(), 33, "GB18030");
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }

            // Only null is checked here; an empty list adds nothing because size() is 0.
            if (kitchenFoodTitleList != null) {
                height += (float) getHeight(FOOD_FONT) * kitchenFoodTitleList.size();
            }

            if (remark != null) {

                if (kitchenReceiptTemplate.isRefundFood()) {
                    height += 2;
                }

                height += getHeight(TITLE_FONT);
            }

            if (StringUtils.isNotBlank(optionName)) {

                if ("0".equals(printConfig.getOptionNewLine())) {
                    // 单独一行
                    String[] optionNames = optionName.split(",");
                    for (String s : optionNames) {
                        if (StringUtils.isNotBlank(s)) {
                            if (kitchenReceiptTemplate.isRefundFood()) {
                                height += 2;
                            }
                            height += getHeight(OPTION_FONT);
                        }
                    }
                } else {
                    if (kitchenReceiptTemplate.isRefundFood()) {
                        height += 2;
                    }

                    height += getHeight(OPTION_FONT);
                }
            }

            height += getHeight(NORMAL);
        }

        // These three NORMAL heights cover the gap after the items plus the printer-label and
        // serial-number rows that print draws after its loop.
        height += getHeight(NORMAL);
        height += getHeight(NORMAL);

        height += getHeight(NORMAL);

        return height;
    }

}
