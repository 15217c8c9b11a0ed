/*
 * Draws a receipt layout, described as a dom4j element tree, onto a Java2D page turned a quarter
 * turn. print sets the colour and rotation, then hands the elements to printDocument.
 * printDocument walks them in document order and carries a running vertical offset, height, that
 * every branch advances and returns. Nested containers recurse with that offset, and food entries
 * pass it through printCommon for options and remarks. paperWidth and elements must be set through
 * the Lombok setters before print is called, because paperWidth drives alignment, wrapping and
 * separator placement.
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
import lombok.EqualsAndHashCode;
import org.apache.commons.lang3.StringUtils;
import org.dom4j.Attribute;
import org.dom4j.Element;

/**
 * Lombok generates getters and setters for paperWidth and elements, and equality ignores
 * superclass state.
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class LandscapeOrientationInvoice extends DriverPrintUtil {

  /**
   * Layout width used for right and centre alignment and for the wrap width of text, options and
   * remarks; separators run from paperWidth/2-113 to paperWidth/2+114, so a width of 300 gives a
   * line from 37 to 264.
   */
  private int paperWidth;

  /**
   * Top-level layout nodes; when null or empty, print draws nothing.
   */
  private List<Element> elements;

  @Override
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
    // With no elements, the page is still reported as existing but stays blank.
    if (CollectionUtil.isEmpty(elements)) {
      return PAGE_EXISTS;
    }
    Graphics2D graphics2D = (Graphics2D) graphics;
    graphics2D.setColor(Color.black);

    double x = pageFormat.getImageableX();
    double y = pageFormat.getImageableY();

    /**
     * 旋转
     */
    graphics2D.rotate(Math.toRadians(-90), 275, 275);
    // All drawing from here happens in a space rotated -90 degrees about (275, 275), while x and y
    // are the imageable origin read before the rotation.
    try {
      // Layout starts at offset 0; the final height is only logged, not used.
      float printDocument = printDocument(elements, graphics2D, x, y, 0);
      System.err.println(printDocument);

    } catch (Exception e) {
      System.err.println(e.getMessage());
      // Parse failures or missing attributes anywhere in the tree surface as a PrinterException,
      // so the print job fails instead of silently printing a partial page.
      throw new PrinterException(e.getMessage());
    }
    return PAGE_EXISTS;
  }

  /**
   * Returns the offset after the last drawn element; callers must reassign height from the return
   * value, because floats are passed by value.
   */
  public float printDocument(List<Element> elements, Graphics2D graphics2D, double x, double y, float height) {
    for (Element element : elements) {
      // A non-row element with children acts as a container. Its lineSpace, unclamped here, adds a
      // gap; without lineSpace a separator line is drawn at the current offset. Its children are
      // then laid out from there.
      if (CollectionUtil.isNotEmpty(element.elements()) && !"row".equals(element.getName())) {
        if (element.attribute("lineSpace") != null) {
          String value = element.attribute("lineSpace").getValue();
          height += Integer.parseInt(value);
        } else {
          graphics2D.drawLine(paperWidth / 2 - 113, (int) (y + height),
            paperWidth / 2 + 114, (int) (y + height));
        }
        height = printDocument(element.elements(), graphics2D, x, y, height);
        continue;
      }
      // Only a childless groups element reaches this check, and it draws nothing.
      if ("groups".equals(element.getName())) {
        continue;
      }
      if ("row".equals(element.getName())) {
        List<Element> columns = element.elements();
        // 取出最大字体，计算最大行高，确定换行距离
        int startWidth = 0;
        Font maxFont = null;
        // The tallest font in the row decides both the row height and the shared bottom line of
        // its columns.
        for (Element column : columns) {
          Font font = TemplateLoader.getCurrentFont(column);
          if (null == maxFont) {
            maxFont = font;
          }
          if (maxFont.getSize2D() < font.getSize2D()) {
            maxFont = font;
          }
        }
        float maxFontHeight = getHeight(maxFont, graphics2D);
        for (Element column : columns) {
          Font font = TemplateLoader.getCurrentFont(column);
          String value = column.attribute("value").getValue();
          // Smaller fonts are pushed down to share the tallest font's bottom; for example, a max
          // height of 24 and a font height of 16 give deltaY 8.
          float deltaY = maxFontHeight - getHeight(font, graphics2D);
          // The last column is positioned against paperWidth. Earlier columns get their own width
          // added to the width of the columns before them.
          if (column.equals(columns.get(columns.size() - 1))) {
            drawString(value, font, paperWidth, graphics2D, height + deltaY, x, y);
          } else {
            drawString(value, font, startWidth + getWidth(font, graphics2D, value), graphics2D, height + deltaY, x, y);
          }
          startWidth += getWidth(font, graphics2D, value);
        }
        // The row advances the offset once, by the tallest font's height, whatever the number of
        // columns.
        height += getHeight(maxFont, graphics2D);


        continue;
      }

      // lineSpace defaults to 1, and values outside 1 to 254 fall back to 1.
      int lineSpace = 1;
      if (element.attribute("lineSpace") != null) {
        lineSpace = Integer.parseInt(element.attribute("lineSpace").getValue());
        lineSpace = (lineSpace > 0 && lineSpace < 255) ? lineSpace : 1;
      }


      if ("barCode".equals(element.getName())) {
        Attribute width = element.attribute("width");
        Attribute barHeight = element.attribute("height");
        Attribute value = element.attribute("value");
        Attribute align = element.attribute("align");
        // Barcode module width defaults to 2 and bar height to 40.
        int w = 2;
        if (width != null) {
          w = Integer.parseInt(width.getValue());
        }
        int h = 40;
        int barcodeStartX = 0;
        if (barHeight != null) {
          h = Integer.parseInt(barHeight.getValue());
        }
        // A barcode with no value draws nothing and leaves height unchanged.
        if (value != null) {
          BufferedImage barCode = GoogleBarCodeUtils.getBarCode(value.getValue(), w, h);
          if (align != null && "center".equals(align.getValue())) {
            // Centring example: a paperWidth of 300 and an image width of 200 start the image at
            // 50.
            barcodeStartX = (paperWidth - barCode.getWidth())/2;
          }
          if (align != null && "right".equals(align.getValue())) {
            barcodeStartX = paperWidth - barCode.getWidth();
          }
          graphics2D.drawImage(barCode, (int) x + barcodeStartX, (int) (y + height), null);
          // The offset advances by the requested bar height h, not by the generated image's
          // height.
          height += h;
          height += lineSpace;
        }
        continue;
      }


      // Alignment defaults to left; it is read by the text, kitchenFood and group branches.
      String align = element.attribute("align") != null ? element.attribute("align").getValue() : "left";
      Font font = TemplateLoader.getCurrentFont(element);
      if ("text".equals(element.getName())) {
        // Text wraps to paperWidth, and each piece is drawn on its own line with the offset
        // advanced per line.
        List<String> stringList = StringCutting(element.attribute("value").getValue(), paperWidth, font, graphics2D);
        boolean whiteOnBlack = TemplateLoader.checkPropertyEquals(element, "color", "whiteOnBlack");
        for (String s : stringList) {
          drawString(paperWidth, s, font, align, graphics2D, height, x, y, whiteOnBlack);
          height += getHeight(font, graphics2D);
        }
        height += lineSpace;
      }
      if ("food".equals(element.getName())) {
        Attribute name = element.attribute("name");
        Attribute num = element.attribute("num");
        Attribute price = element.attribute("price");
        boolean color = element.attribute("color") != null && "whiteOnBlack".equals(element.attribute("color").getValue());
        List<String> stringList = null;
        try {
          // The name is wrapped to 115 so it stays left of the quantity at 150 and the
          // right-aligned price. If wrapping throws, no name lines are drawn, but options and
          // remark still follow.
          stringList = StringCutting(name.getValue(), 115, font, graphics2D);
        } catch (Exception e) {
          System.err.println(e.getMessage());
        }
        if (CollectionUtil.isNotEmpty(stringList)) {
          for (int i = 0; i < stringList.size(); i++) {
            drawString(paperWidth, stringList.get(i), font, "left", graphics2D, height, x, y, color);
            //数量和金额右对齐
            if (i == 0) {
              // Quantity and price appear only beside the first line of a wrapped name.
              drawString(num.getValue(), font, 150, graphics2D, height, x, y, color);
              drawString(paperWidth, price.getValue(), font, "right", graphics2D, height, x, y, color);
            }
            height += getHeight(font, graphics2D);
          }
        }
        height = printCommon(element, font, graphics2D, height, x, y, color);
        height += lineSpace;
      }

      if ("kitchenFood".equals(element.getName())) {
        String name = element.attribute("name").getValue();
        String num = element.attribute("num").getValue();
        if (element.attribute("price") != null) {
          String price = element.attribute("price").getValue();
          name += price;
        }
        final boolean color = element.attribute("color") != null && "whiteOnBlack".equals(element.attribute("color").getValue());
        PrinterLabel printerLabel = new PrinterLabel();
        printerLabel.setLabel(name).setValue(num);

        //确认数量是否前置
        if (TemplateLoader.checkPropertyEquals(element, "numFront", "1")) {
          // numFront=1 puts the quantity first and the name (with any price appended) second.
          printerLabel.setLabel(num).setValue(name);
        }
        //确认所有附加项是否换行
        if (TemplateLoader.checkPropertyEquals(element.getParent(), "optionNewLine", "2")) {
          String content = printerLabel.getLabel() + printerLabel.getValue();
          Attribute optionData = element.attribute("optionData");
          // The foodOption attribute is a MessageFormat pattern whose {0} receives the whole
          // optionData string.
          if (optionData != null) {
            //有选项
            content += MessageFormat.format(element.attribute("foodOption").getValue(), optionData.getValue());
          }
          List<String> options = StringCutting(content, paperWidth, font, graphics2D);
          for (String option : options) {
            drawString(paperWidth, option, font, "left", graphics2D, height, x, y, color);
            height += getHeight(font, graphics2D);
          }
        } else {
          //不换行
          height = printLabel(printerLabel, graphics2D, font, color, align, height, x, y);
          height = printCommon(element, font, graphics2D, height, x, y, color);
        }
        height += lineSpace;
      }
      if ("group".equals(element.getName()) || "paymentMethod".equals(element.getName())) {
        boolean whiteOnBlack = TemplateLoader.checkPropertyEquals(element, "color", "whiteOnBlack");
        PrinterLabel printerLabel = new PrinterLabel();
        Attribute labelLocation = element.attribute("labelLocation");
        // A missing label or value becomes an empty string, so a half-filled group still draws.
        String label = element.attribute("label") != null ? element.attribute("label").getValue() : "";
        String value = element.attribute("value") != null ? element.attribute("value").getValue() : "";

        printerLabel.setLabel(label);
        printerLabel.setValue(value);

        //是否翻转
        if (TemplateLoader.checkPropertyEquals(element, "flip", "1")) {
          // flip=1 swaps the label and value before they are positioned.
          printerLabel.setLabel(value);
          printerLabel.setValue(label);
        }
        if (labelLocation != null) {
          //计算左对齐的情况需要在多少位置上开始
          int labelLocationX = Integer.parseInt(labelLocation.getValue());
          // labelLocation marks where the label ends. With 200 and a label width of 60, the label
          // starts at 140 and the value follows it directly.
          float labelStartX = labelLocationX - getWidth(font, graphics2D, printerLabel.getLabel());
          graphics2D.setFont(font);
          // The baseline is the offset plus the font height from the one-argument getHeight
          // overload.
          graphics2D.drawString(printerLabel.getLabel() + printerLabel.getValue(),
            (float) x + labelStartX, (float) y + getHeight(font) + height);
          height += getHeight(font, graphics2D);
        } else {

          // Alignment values that none of the four cases below matches apply to both label and
          // value unchanged.
          String labelAlign = align;
          String valueAlign = align;
          //将align映射为标签和值各自的对齐方式

          //居中对齐
          if ("center".equals(align)){
            labelAlign = "center";
            valueAlign = "center";
          }
          if ("alignLabelCenterValueRight".equals(align)){
            labelAlign = "center";
            valueAlign = "right";
          }
          if ("alignLabelLeftValueCenter".equals(align)){
            labelAlign = "left";
            valueAlign = "center";
          }
          if ("alignBothSide".equals(align)){
            labelAlign = "left";
            valueAlign = "right";
          }
          // The label-drawing overload returns the advanced offset, which replaces height.
          height = printLabel(paperWidth, printerLabel, graphics2D, font, height, labelAlign, valueAlign, x, y, whiteOnBlack);
        }
        height += lineSpace;
      }
      // fixedText uses absolute coordinates that ignore x, y and the running offset, and it does
      // not advance height; y1 is the text baseline.
      if ("fixedText".equals(element.getName())) {
        int x1 = Integer.parseInt(element.attribute("x").getValue());
        int y1 = Integer.parseInt(element.attribute("y").getValue());
        Attribute value = element.attribute("value");
        if (value != null) {
          Attribute xIsTheStartingPosition = element.attribute("xIsTheStartingPosition");
          // When xIsTheStartingPosition is false, x1 is the right edge, so the text width is
          // subtracted.
          if (xIsTheStartingPosition != null && "false".equals(xIsTheStartingPosition.getValue())) {
            x1 = (int) (x1 - getWidth(font, graphics2D, value.getValue()));
          }
          graphics2D.setFont(font);
          graphics2D.drawString(value.getValue(), x1, y1);
        }
      }
      // The rectangle is drawn at absolute coordinates and leaves the running offset unchanged.
      if ("square".equals(element.getName())) {
        int x1 = Integer.parseInt(element.attribute("x").getValue());
        int y1 = Integer.parseInt(element.attribute("y").getValue());
        int width = Integer.parseInt(element.attribute("width").getValue());
        int squareHeight = Integer.parseInt(element.attribute("height").getValue());
        graphics2D.drawRect(x1, y1, width, squareHeight);
      }
    }
    return height;
  }

  /**
   * Draws a food element's options and then its remark below the current offset, and returns the
   * advanced offset. The parent's optionNewLine attribute picks the option layout.
   */
  public float printCommon(Element element, Font font, Graphics2D graphics2D, float height, double x, double y, boolean color) {
    Attribute optionData = element.attribute("optionData");
    if (optionData != null) {
      //有选项
      //每个选项单独一行
      //直接当成list
      if (TemplateLoader.checkPropertyEquals(element.getParent(), "optionNewLine", "1")) {
        // With optionNewLine=1, optionData is split on commas, and each non-blank option is
        // formatted through foodOption onto its own line; for example, "a,,b" prints two lines.
        String[] strings = optionData.getValue().split(",");
        for (String option : strings) {
          if (StringUtils.isNotBlank(option)) {
            String foodOption = MessageFormat.format(element.attribute("foodOption").getValue(), option);
            drawString(paperWidth, foodOption, font, "left", graphics2D, height, x, y, color);
            height += getHeight(font, graphics2D);
          }
        }
      } else {
        // Otherwise the whole optionData string is formatted once and wrapped to paperWidth.
        String foodOption = MessageFormat.format(element.attribute("foodOption").getValue(), optionData.getValue());
        List<String> stringList = StringCutting(foodOption, paperWidth, font, graphics2D);

        for (String s : stringList) {
          drawString(paperWidth, s, font, "left", graphics2D, height, x, y, color);
          height += getHeight(font, graphics2D);

        }
      }
    }
    //有备注
    Attribute remark = element.attribute("remark");
    // A blank or missing remark prints nothing, and a remark is always drawn without the
    // white-on-black style.
    if (remark != null && StringUtils.isNotBlank(remark.getValue())) {
      List<String> stringList = StringCutting(remark.getValue(), paperWidth, font, graphics2D);
      for (String s : stringList) {
        drawString(paperWidth, s, font, "left", graphics2D, height, x, y, false);
        height += getHeight(font, graphics2D);
      }
    }
    return height;
  }

}
