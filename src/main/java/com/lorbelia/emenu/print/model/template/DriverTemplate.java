/*
 * Renders a parsed XML receipt template onto a Java2D page. print sets the start offset and an
 * optional 180-degree flip, then hands the element list to printDocument. printDocument walks the
 * list recursively and threads a running vertical offset y through every call, returning the new
 * value to its caller. Container elements recurse, row elements place their children side by side,
 * and leaf elements (barCode, text, food, kitchenFood, group, paymentMethod) draw themselves and
 * move y down by their height plus a line space. printCommon adds option and remark lines below
 * food entries. Drawing, measuring and StringCutting come from the DriverPrintUtil base, and fonts
 * and attribute checks come from TemplateLoader.
 */
package com.lorbelia.emenu.print.model.template;

import cn.hutool.core.collection.CollectionUtil;

import com.lorbelia.emenu.print.common.utils.DriverPrintUtil;
import com.lorbelia.emenu.print.common.utils.GoogleBarCodeUtils;
import com.lorbelia.emenu.print.common.utils.TemplateLoader;
import com.lorbelia.emenu.print.model.component.PrinterLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.text.MessageFormat;
import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * 推送打印
 *
 */
@Data
public class DriverTemplate extends DriverPrintUtil {

    /**
     * Top-level template nodes; when null or empty, print draws nothing but still returns
     * PAGE_EXISTS.
     */
    private List<Element> elements;

    /**
     * Used only as the rotation pivot height; zero turns off the upside-down flip even when
     * upsidedown is set.
     */
    private float receiptHeight;

    private boolean upsidedown = false;

    /**
     * Extra horizontal shift added to the page's imageable X; every element moves with it, since
     * all drawing takes xLeft from it.
     */
    private Integer selfX = 0;

    /**
     * Draws the whole template for any pageIndex and returns PAGE_EXISTS; an exception from
     * printDocument is printed to stderr and rethrown as a PrinterException that carries only its
     * message.
     */
    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (CollectionUtil.isEmpty(elements)) {
            return PAGE_EXISTS;
        }
        Graphics2D gp = (Graphics2D) graphics;
        gp.setColor(Color.black);

        // 绘制打印内容
        double xLeft = pageFormat.getImageableX() + selfX;
        double yTop = pageFormat.getImageableY();

        /*
         * 绘制前旋转打印内容
         */
        if (upsidedown && receiptHeight != 0) {
            // Rotating 180 degrees about (102, receiptHeight / 2) maps (x, y) to (204 - x,
            // receiptHeight - y), so with receiptHeight 400 the origin lands at (204, 400); it
            // must come before drawing because a Graphics2D transform only affects later
            // operations.
            gp.rotate(Math.toRadians(180), 102, receiptHeight / 2);
        }

        try {
            // The walk starts with y at 0, so every y below is an offset from the imageable top.
            printDocument(elements, gp, xLeft, yTop, 0);
        } catch (Exception e) {
            System.err.println(e.getMessage());
            throw new PrinterException(e.getMessage());
        }

        return PAGE_EXISTS;
    }

    /**
     * Draws items top to bottom; each branch moves y by what it drew, and the returned y lets a
     * recursive caller continue below nested content.
     */
    public float printDocument(List<Element> items, Graphics2D gp, double xLeft, double yTop, float y) {
        for (Element first : items) {
            // Any element with children except row is a container: its lineSpace (not
            // range-checked here) adds a gap, otherwise a 227-wide rule is drawn at the current y
            // without moving it; then the children are drawn. A groups element with children also
            // lands here.
            if (CollectionUtil.isNotEmpty(first.elements()) && !"row".equals(first.getName())) {
                if (first.attribute("lineSpace") != null) {
                    String lineSpace = first.attribute("lineSpace").getValue();
                    y += Integer.parseInt(lineSpace);
                } else {
                    gp.drawLine((int) xLeft, (int) (yTop + y), (int) xLeft + 227, (int) (yTop + y));
                }
                y = printDocument(first.elements(), gp, xLeft, yTop, y);
            } else if ("groups".equals(first.getName())) {
                continue;
            } else if ("row".equals(first.getName())) {
                List<Element> rowCurrent = first.elements();
                // Running sum of the widths of the children already placed, used for the next
                // child's x argument.
                int rowX = 0;
                // The largest font by size sets the row height, and each smaller item is pushed
                // down by the height difference.
                Font biggestFont = null;
                for (Element rowElement : rowCurrent) {
                    Font rowFont = TemplateLoader.getCurrentFont(rowElement);
                    if (null == biggestFont) {
                        biggestFont = rowFont;
                    }
                    if (biggestFont.getSize2D() < rowFont.getSize2D()) {
                        biggestFont = rowFont;
                    }
                }
                float offsetY = getHeight(biggestFont, gp);
                for (Element rowElement : rowCurrent) {
                    Font rowFont = TemplateLoader.getCurrentFont(rowElement);
                    String rowValue = rowElement.attribute("value").getValue();
                    float deltaY = offsetY - getHeight(rowFont, gp);
                    // The last child gets a fixed x argument of 205; e.g. children 40 and 30 wide
                    // followed by a third give x arguments 40, 70 and 205.
                    if (rowElement.equals(rowCurrent.get(rowCurrent.size() - 1))) {
                        drawString(rowValue, rowFont, 205, gp, y + deltaY, xLeft, yTop);
                    } else {
                        drawString(rowValue, rowFont, rowX + getWidth(rowFont, gp, rowValue), gp, y + deltaY, xLeft, yTop);
                    }
                    rowX += getWidth(rowFont, gp, rowValue);
                }
                // The row moves y by the tallest font's height only; rows get no line space.
                y += getHeight(biggestFont, gp);
            } else {
                // 默认一行间距为1
                int lineSpace = 1;

                // Values outside 1..254 fall back to 1, so "0" and "300" become 1 while "5" stays
                // 5; a non-numeric value throws, which print turns into a PrinterException.
                if (first.attribute("lineSpace") != null) {
                    lineSpace = Integer.parseInt(first.attribute("lineSpace").getValue());
                    if (lineSpace <= 0 || lineSpace >= 255) {
                        lineSpace = 1;
                    }
                }

                if ("barCode".equals(first.getName())) {
                    // 宽度
                    Attribute width = first.attribute("width");
                    // 高度
                    Attribute height = first.attribute("height");
                    // 条形码的数值
                    Attribute value = first.attribute("value");
                    // 条形码的方向
                    Attribute align = first.attribute("align");

                    // Defaults are a width argument of 2 and a height of 40 when those attributes
                    // are absent.
                    int w = 2;
                    if (width != null) {
                        w = Integer.parseInt(width.getValue());
                    }

                    int h = 40;
                    int left = 0;
                    if (height != null) {
                        h = Integer.parseInt(height.getValue());
                    }

                    // Without a value nothing is drawn and y does not move; the continue below
                    // keeps barcodes out of the later branches either way.
                    if (value != null) {
                        BufferedImage image = GoogleBarCodeUtils.getBarCode(value.getValue(), w, h);
                        if (align != null && "center".equals(align.getValue())) {
                            // Alignment is within a 210-wide area: an image 150 wide gets left 30
                            // when centred and 60 when right-aligned.
                            left = (210 - image.getWidth()) / 2;
                        }

                        if (align != null && "right".equals(align.getValue())) {
                            left = 210 - image.getWidth();
                        }
                        gp.drawImage(image, (int) xLeft + left, (int) (yTop + y), null);
                        // y moves by the requested h, not the image's own height, and then by the
                        // line space.
                        y += h;

                        y += lineSpace;
                    }

                    continue;
                }

                // Left is the default; group and paymentMethod turn this value into a separate
                // label and value alignment.
                String align = "left";
                if (first.attribute("align") != null) {
                    align = first.attribute("align").getValue();
                }
                Font font = TemplateLoader.getCurrentFont(first);
                if ("text".equals(first.getName())) {
                    // Each string returned for the 200 argument is drawn as its own line, moving y
                    // by the font height each time.
                    List<String> textValues = StringCutting(first.attribute("value").getValue(), 200, font, gp);
                    // 判断是否白字黑底
                    boolean color = TemplateLoader.checkPropertyEquals(first, "color", "whiteOnBlack");
                    for (String str : textValues) {
                        drawString(210, str, font, align, gp, y, xLeft, yTop, color);
                        y += getHeight(font, gp);
                    }

                    y += lineSpace;
                }
                // num (x argument 150) and the right-aligned price are drawn only beside the first
                // name line, so when no name lines come back neither is drawn.
                if ("food".equals(first.getName())) {
                    Attribute name = first.attribute("name");
                    Attribute num = first.attribute("num");
                    Attribute price = first.attribute("price");
                    // 判断是否白字黑底
                    boolean color = first.attribute("color") != null && "whiteOnBlack".equals(first.attribute("color").getValue());
                    List<String> foodNameValues = null;
                    // A failure while reading or cutting the name, including a missing name
                    // attribute, is only logged; the entry then still gets its options, remark and
                    // line space.
                    try {
                        // 菜品名称
                        foodNameValues = StringCutting(name.getValue(), 115, font, gp);
                    } catch (Exception e) {
                        // 暂时吐掉不抛异常
                        System.err.println(e.getMessage());
                    }
                    if (CollectionUtil.isNotEmpty(foodNameValues)) {
                        for (int i = 0; i < foodNameValues.size(); i++) {
                            // 左边部分（名称）
                            drawString(210, foodNameValues.get(i), font, "left", gp, y, xLeft, yTop, color);
                            if (i == 0) {
                                // 中间部分（数量）
                                drawString(num.getValue(), font, 150, gp, y, xLeft, yTop, color);
                                // 右边部分（价格）
                                drawString(210, price.getValue(), font, "right", gp, y, xLeft, yTop, color);
                            }
                            y += getHeight(font, gp);
                        }
                    }

                    // 是否有选项
                    y = printCommon(first, font, gp, y, xLeft, yTop, color);

                    y += lineSpace;
                }
                // Any price is appended to the name, and numFront="1" swaps the pair so the
                // quantity becomes the label.
                if ("kitchenFood".equals(first.getName())) {
                    String name = first.attribute("name").getValue();
                    String num = first.attribute("num").getValue();

                    if (first.attribute("price") != null) {
                        String price = first.attribute("price").getValue();
                        name += price;
                    }
                    // 判断是否白字黑底
                    boolean color = first.attribute("color") != null && "whiteOnBlack".equals(first.attribute("color").getValue());

                    PrinterLabel printerLabel = new PrinterLabel();
                    printerLabel.setLabel(name).setValue(num);

                    // 判断菜品数量是否在前面
                    if (TemplateLoader.checkPropertyEquals(first, "numFront", "1")) {
                        printerLabel.setLabel(num).setValue(name);
                    }

                    // 判断选项是否单独一行
                    if (TemplateLoader.checkPropertyEquals(first.getParent(), "optionNewLine", "2")) {
                        String foodValue = printerLabel.getLabel() + printerLabel.getValue();
                        Attribute optionData = first.attribute("optionData");
                        // 是否有选项
                        if (optionData != null) {
                            // optionData fills argument {0} of the foodOption pattern, so
                            // foodOption must exist whenever optionData does.
                            foodValue += MessageFormat.format(first.attribute("foodOption").getValue(), optionData.getValue());
                        }
                        List<String> foodNameValues = StringCutting(foodValue, 200, font, gp);
                        for (String value : foodNameValues) {
                            drawString(210, value, font, "left", gp, y, xLeft, yTop, color);
                            y += getHeight(font, gp);
                        }
                    } else {
                        // 名称、数量
                        y = printLabel(printerLabel, gp, font, color, align, y, xLeft, yTop);

                        // 是否有选项
                        y = printCommon(first, font, gp, y, xLeft, yTop, color);
                    }

                    y += lineSpace;
                }
                if ("group".equals(first.getName()) || "paymentMethod".equals(first.getName())) {
                    // 判断是否白字黑底
                    boolean color = TemplateLoader.checkPropertyEquals(first, "color", "whiteOnBlack");
                    // 标线+数值（标线是有长度，差值，不设置左右对齐问题）
                    PrinterLabel printerLabel = new PrinterLabel();

                    Attribute labelLocation = first.attribute("labelLocation");
                    // A missing label or value becomes an empty string, and flip="1" swaps the
                    // two.
                    String labelValue = first.attribute("label") != null ? first.attribute("label").getValue() : "";
                    String numValue = first.attribute("value") != null ? first.attribute("value").getValue() : "";
                    printerLabel.setLabel(labelValue);
                    printerLabel.setValue(numValue);

                    if (TemplateLoader.checkPropertyEquals(first, "flip", "1")) {
                        printerLabel.setLabel(numValue);
                        printerLabel.setValue(labelValue);
                    }

                    // labelLocation right-aligns the label at that x: with 100 and a label 40
                    // wide, drawing starts at 60 and the value begins at 100. Label and value go
                    // out as one string straight on gp, ignoring color.
                    if (labelLocation != null) {
                        int labelLocationX = Integer.parseInt(labelLocation.getValue());
                        float labelStartX = labelLocationX - getWidth(font, gp, printerLabel.getLabel());

                        gp.setFont(font);
                        gp.drawString(printerLabel.getLabel() + printerLabel.getValue(), (float) xLeft + labelStartX, (float) yTop + getHeight(font) + y);

                        y += getHeight(font, gp);
                    } else {
                        // align picks the pair: center centres both, alignLabelCenterValueRight
                        // gives centre and right, alignLabelLeftValueCenter left and centre,
                        // alignBothSide left and right, and any other value applies to both.
                        String labelAlign = align;
                        String valueAlign = align;
                        // 默认左右居中对齐
                        if ("center".equals(align)) {
                            labelAlign = "center";
                            valueAlign = "center";
                        }
                        // 标签居中，数值居右
                        if ("alignLabelCenterValueRight".equals(align)) {
                            labelAlign = "center";
                            valueAlign = "right";
                        }
                        // 标签居左，数值居中
                        if ("alignLabelLeftValueCenter".equals(align)) {
                            labelAlign = "left";
                            valueAlign = "center";
                        }
                        // 标签居左，数值居右
                        if ("alignBothSide".equals(align)) {
                            labelAlign = "left";
                            valueAlign = "right";
                        }
                        y = printLabel(210, printerLabel, gp, font, y, labelAlign, valueAlign, xLeft, yTop, color);
                    }

                    y += lineSpace;
                }
            }
        }
        return y;
    }

    /**
     * Draws options and then the remark below an entry and returns the offset after the last line;
     * y comes back unchanged when there is no optionData and the remark is missing or blank.
     */
    public float printCommon(Element element, Font currentFont, Graphics2D gp, float y, double xLeft, double yTop,
            boolean color) {
        Attribute optionDataAttr = element.attribute("optionData");
        // 是否有选项
        if (optionDataAttr != null) {
            // 判断是否选项换行
            if (TemplateLoader.checkPropertyEquals(element.getParent(), "optionNewLine", "1")) {
                String[] optionDatas = optionDataAttr.getValue().split(",");
                for (String option : optionDatas) {
                    if (StringUtils.isNotBlank(option)) {
                        // 选项
                        String foodOption = MessageFormat.format(element.attribute("foodOption").getValue(), option);
                        drawString(210, foodOption, currentFont, "left", gp, y, xLeft, yTop, color);
                        y += getHeight(currentFont, gp);
                    }
                }
            } else {
                // 选项
                String foodOption = MessageFormat.format(element.attribute("foodOption").getValue(), optionDataAttr.getValue());
                List<String> foodNameValues = StringCutting(foodOption, 195, currentFont, gp);
                for (String value : foodNameValues) {
                    drawString(210, value, currentFont, "left", gp, y, xLeft, yTop, color);
                    y += getHeight(currentFont, gp);
                }
            }
        }

        // 备注
        Attribute remark = element.attribute("remark");
        if (remark != null && StringUtils.isNotBlank(remark.getValue())) {
            // Remarks are cut with the 210 argument and always drawn with color false, whatever
            // the entry's color setting.
            List<String> remarkValues = StringCutting(remark.getValue(), 210, currentFont, gp);
            for (String str : remarkValues) {
                drawString(210, str, currentFont, "left", gp, y, xLeft, yTop, false);
                y += getHeight(currentFont, gp);
            }
        }
        return y;
    }

}
