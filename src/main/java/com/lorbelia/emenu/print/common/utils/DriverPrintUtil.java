/*
 * Base for Printable receipt renderers: it measures text with AWT font metrics and draws it at
 * coordinates offset by xLeft and yTop, where y is a line's top edge. The printLabel variants
 * resolve an alignment, lay a label and a value on one line through drawString, and return the
 * next line's y. Callers chain calls by feeding each result into the next, and
 * drawPrintPrinterLabels does that for a list.
 */
package com.lorbelia.emenu.print.common.utils;

import com.lorbelia.emenu.print.model.component.PrinterLabel;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.List;

/**
 * 驱动打印基类：字体与按行绘制文本。
 * 纵坐标 y 为行的上沿，横向坐标以 xLeft 为原点，宽度按小票的可打印宽度计算
 */
public abstract class DriverPrintUtil implements Printable {

    public static final Font TITLE_FONT = new Font("微软雅黑", Font.BOLD, 12);

    public static final Font NORMAL = new Font("微软雅黑", Font.PLAIN, 8);

    public static final Font FOOD_FONT = new Font("微软雅黑", Font.BOLD, 10);

    public static final Font OPTION_FONT = new Font("微软雅黑", Font.PLAIN, 9);

    /**
     * Scratch graphics on a 1×1 image, shared by every instance, for measuring heights without a
     * real page.
     */
    private static final Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    public float getHeight(Font font) {
        return getHeight(font, MEASURE);
    }

    public float getHeight(Font font, Graphics2D graphics) {
        return graphics.getFontMetrics(font).getHeight();
    }

    public float getWidth(Font font, Graphics2D graphics, String text) {
        // A null text measures as zero width.
        return graphics.getFontMetrics(font).stringWidth(text == null ? "" : text);
    }

    /**
     * 文本右端对齐到 right
     */
    public void drawString(String text, Font font, float right, Graphics2D graphics, float y, double xLeft, double yTop) {
        drawString(text, font, right, graphics, y, xLeft, yTop, false);
    }

    public void drawString(String text, Font font, float right, Graphics2D graphics, float y, double xLeft, double yTop, boolean whiteOnBlack) {
        // Right-aligns the text: with xLeft 10, right 210 and a text 50 wide, drawing starts at x
        // 170.
        draw(text, font, xLeft + right - getWidth(font, graphics, text), graphics, y, yTop, whiteOnBlack);
    }

    /**
     * 在宽度 width 内按 align（left、center、right）绘制文本
     */
    public void drawString(int width, String text, Font font, String align, Graphics2D graphics, float y, double xLeft, double yTop, boolean whiteOnBlack) {
        float textWidth = getWidth(font, graphics, text);
        double x = xLeft;
        if ("center".equals(align)) {
            // Float division: a width of 210 and a text 60 wide put the text at xLeft plus 75; any
            // other align value draws from xLeft.
            x += (width - textWidth) / 2;
        } else if ("right".equals(align)) {
            x += width - textWidth;
        }
        draw(text, font, x, graphics, y, yTop, whiteOnBlack);
    }

    private void draw(String text, Font font, double x, Graphics2D graphics, float y, double yTop, boolean whiteOnBlack) {
        if (text == null) {
            return;
        }
        graphics.setFont(font);
        FontMetrics metrics = graphics.getFontMetrics(font);
        if (whiteOnBlack) {
            // The backing box is filled with the current color, which every draw leaves as black.
            graphics.fillRect((int) x, (int) (yTop + y), metrics.stringWidth(text), metrics.getHeight());
            graphics.setColor(Color.white);
        }
        // Adds the ascent because y marks the line's top while drawString takes the baseline.
        graphics.drawString(text, (float) x, (float) (yTop + y + metrics.getAscent()));
        // Resets the color so white text does not carry over to later draws.
        graphics.setColor(Color.black);
    }

    /**
     * 按宽度把文本切成多行
     */
    public List<String> StringCutting(String text, int maxWidth, Font font, Graphics2D graphics) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (char c : (text == null ? "" : text).toCharArray()) {
            // Splits greedily, one character at a time; the length check puts a single character
            // wider than maxWidth on its own line instead of emitting an empty one. With maxWidth
            // 20 and characters 8 wide, "abcde" becomes "ab", "cd", "e".
            if (line.length() > 0 && getWidth(font, graphics, line.toString() + c) > maxWidth) {
                lines.add(line.toString());
                line.setLength(0);
            }
            line.append(c);
        }
        // The last line is always added, so null or empty text yields one empty line.
        lines.add(line.toString());
        return lines;
    }

    /**
     * 标签居左、数值居右，返回下一行的 y
     */
    public float printLabel(PrinterLabel printerLabel, Graphics2D graphics, float y, double xLeft, double yTop) {
        return printLabel(printerLabel, graphics, TITLE_FONT, y, xLeft, yTop);
    }

    public float printLabel(PrinterLabel printerLabel, Graphics2D graphics, Font font, float y, double xLeft, double yTop) {
        return printLabel(210, printerLabel, graphics, font, y, "left", "right", xLeft, yTop, false);
    }

    /**
     * 按模板的 align 绘制标签与数值
     */
    public float printLabel(PrinterLabel printerLabel, Graphics2D graphics, Font font, boolean whiteOnBlack, String align, float y, double xLeft, double yTop) {
        switch (align) {
            case "left":
            case "center":
            case "right":
                return printLabel(210, printerLabel, graphics, font, y, align, align, xLeft, yTop, whiteOnBlack);
            case "alignLabelLeftValueCenter":
                return printLabel(210, printerLabel, graphics, font, y, "left", "center", xLeft, yTop, whiteOnBlack);
            case "alignLabelCenterValueRight":
                return printLabel(210, printerLabel, graphics, font, y, "center", "right", xLeft, yTop, whiteOnBlack);
            // Any unlisted align falls back to label on the left, value on the right.
            default:
                return printLabel(210, printerLabel, graphics, font, y, "left", "right", xLeft, yTop, whiteOnBlack);
        }
    }

    /**
     * 标签与数值各按自己的对齐方式绘制在同一行，对齐方式相同时连成一段文本
     */
    public float printLabel(int width, PrinterLabel printerLabel, Graphics2D graphics, Font font, float y, String labelAlign, String valueAlign,
                            double xLeft, double yTop, boolean whiteOnBlack) {
        String label = printerLabel.getLabel() == null ? "" : printerLabel.getLabel();
        String value = printerLabel.getValue() == null ? "" : printerLabel.getValue();
        // When both alignments match, one joined string is drawn so the label and value do not
        // overlap.
        if (labelAlign.equals(valueAlign)) {
            drawString(width, label + value, font, labelAlign, graphics, y, xLeft, yTop, whiteOnBlack);
        } else {
            drawString(width, label, font, labelAlign, graphics, y, xLeft, yTop, whiteOnBlack);
            drawString(width, value, font, valueAlign, graphics, y, xLeft, yTop, whiteOnBlack);
        }
        // Advances by the font's line height, measured on the given graphics.
        return y + getHeight(font, graphics);
    }

    /**
     * 逐行绘制标签列表，返回下一行的 y
     */
    public float drawPrintPrinterLabels(List<PrinterLabel> printerLabels, float y, Graphics2D graphics, double xLeft, double yTop) {
        for (PrinterLabel printerLabel : printerLabels) {
            // Each label uses the NORMAL font and starts where the previous one ended.
            y = printLabel(printerLabel, graphics, NORMAL, y, xLeft, yTop);
        }
        return y;
    }
}
