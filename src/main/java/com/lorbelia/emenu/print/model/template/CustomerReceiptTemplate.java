/*
 * Draws a customer receipt onto a Java2D page when a print job calls print, stacking blocks top to
 * bottom: the header, the tag and cloud receipt number, the detail line, the food rows, the tax
 * labels, an optional total, the footer tax and an optional appended amount. One running offsetY,
 * measured from the imageable origin, is the vertical cursor that every block draws at and then
 * moves down, so the order of the blocks decides the layout. Every component read by print except
 * printConfig has its getter called, so those fields must be set first through the chained Lombok
 * setters. printConfig may be null, and then zero-price foods print, options stay on one line, and
 * both the total and the appended amount are skipped.
 */
package com.lorbelia.emenu.print.model.template;

import cn.hutool.core.collection.CollectionUtil;

import com.lorbelia.emenu.print.common.utils.BigDecimalFormatUtil;
import com.lorbelia.emenu.print.common.utils.DriverPrintUtil;
import com.lorbelia.emenu.print.helper.PrintHelper;
import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintDetail;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.component.PrintFooterTax;
import com.lorbelia.emenu.print.model.component.PrintTag;
import com.lorbelia.emenu.print.model.component.PrintTax;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTip;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrintTotal;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.printconfig.PrintConfig;

import io.swagger.annotations.ApiModelProperty;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import org.apache.commons.lang3.StringUtils;

/**
 * 顾客收据模板
 *
 */
@Data
@Accessors(chain = true)
@ToString(callSuper = false)
@EqualsAndHashCode(callSuper = false)
public class CustomerReceiptTemplate extends  DriverPrintUtil implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("店铺id")
    private Long dianPuId;

    @ApiModelProperty(value = "票打分类")
    private PiaodaFenleiDTO piaodaFenleiDTO;

    @ApiModelProperty("标题")
    private PrintTitle printTitle;

    @ApiModelProperty("店铺地址")
    private PrintAddress printAddress;

    @ApiModelProperty("人数、时间信息")
    private PrintDetail printDetail;

    @ApiModelProperty("电话号码")
    private PrintTel printTel;

    /**
     * Besides being drawn, its label text also decides whether the appended-amount block at the
     * end is printed.
     */
    @ApiModelProperty("打印标记")
    private PrintTag printTag;

    @ApiModelProperty("云票号")
    private PrinterLabel cloudReceiptNum;

    /**
     * Each entry's price is a decimal string, because print parses it with new BigDecimal.
     */
    private List<PrintFood> printFoods;

    private PrintTax printTax;

    private PrintTotal printTotal;

    private PrintFooterTax footerTax;

    private PrinterLabel reason;

    private PrinterLabel operation;

    private PrinterLabel id;

    private Integer zhuangTai;

    /**
     * Drawn only inside the appended-amount block at the end of print.
     */
    private PrinterLabel totalAmount;

    private PrintTip printTip;

    @ApiModelProperty("餐具数量")
    private PrintTel canJuShuLiang;

    @ApiModelProperty("注文")
    private PrintTel zhuWen;

    @ApiModelProperty("配送时间")
    private PrintTel peiSongShiJian;

    @ApiModelProperty("配送地址")
    private PrintTitle peiSongDiZhi;

    @ApiModelProperty("客人信息")
    private PrinterLabel customer;

    @ApiModelProperty("模板类型")
    private Integer templateType;

    /**
     * Sets which foods, options and amount blocks are printed; print compares its flags with the
     * string codes "0", "1" and "2".
     */
    private PrintConfig printConfig;

    @Override
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        Graphics2D g2d = (Graphics2D) graphics;
        g2d.setColor(Color.black);
        // Width-1 stroke with the dash array {1}, so each separator line is drawn as alternating
        // one-unit dashes and gaps.
        g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{1}, 0));

        // The imageable origin is added to every coordinate, so content starts inside the
        // printable margins.
        double x = pageFormat.getImageableX();
        double y = pageFormat.getImageableY();

        float offsetY = 0;

        // 标题
        drawString(210, printTitle.getTitle(), TITLE_FONT, "center", g2d, offsetY, x, y, false);
        // Moves down one title-font line plus a 2-unit gap before the address.
        offsetY += getHeight(TITLE_FONT) + 2;

        // 地址
        drawString(210, printAddress.getAddress(), NORMAL, "center", g2d, offsetY, x, y, false);
        offsetY += getHeight(NORMAL) + 2;

        // TEL
        drawString(210, printTel.getTel(), NORMAL, "center", g2d, offsetY, x, y, false);
        offsetY += getHeight(NORMAL) + 2;

        // 票据标记
        offsetY = printLabel(printTag.getPrinterLabel(), g2d, offsetY, x, y);

        // The returned offset comes from printLabel; 5 extra units separate the tag from the cloud
        // receipt number.
        offsetY+=5;
        // 云票号
        offsetY = printLabel(cloudReceiptNum, g2d,NORMAL, offsetY, x, y);
        // Moves down a further normal line plus 5 units below the cloud receipt number.
        offsetY +=getHeight(NORMAL) + 5;

        // Table number  客人数  时间 等
        offsetY = printLabel(printDetail.getPrinterLabel(), g2d, NORMAL,offsetY, x, y);

        // 横线
        offsetY += 2;
        // Every separator runs 227 units right from the left margin.
        g2d.drawLine((int) x, (int) (y + offsetY), (int) x + 227, (int) (y + offsetY));
        offsetY += getHeight(NORMAL);

        for (PrintFood printFood : printFoods) {
            // Hides a food only when the flag is "0" and the price string is exactly "0.00", so a
            // price written as "0" still prints.
            if(printConfig!=null&& "0".equals(printConfig.getIsShowZeroPriceFood()) && "0.00".equals(printFood.getPrice())){
                continue;
            }


            List<String> foodNameList = null;
            // Wraps the name into chunks of at most 20 bytes in GB18030. If splitting throws, only
            // the message goes to stderr and the list stays null, so the name, quantity and price
            // are skipped but the options still print.
            try {
                // 按字节长度拆分菜名
                foodNameList = PrintHelper.splitStringToListByByte(printFood.getFoodName(), 20, "GB18030");
            } catch (Exception e) {
                System.err.println(e.getMessage());
            }

            // Only the first name line carries the quantity at x 150 and the price right-aligned.
            // For example, num 2 with a usage type other than 1 prints "×2", and usage type 1
            // prints "※ 2".
            if (CollectionUtil.isNotEmpty(foodNameList)) {
                // 逐行打印菜名
                for (int i = 0; i < foodNameList.size(); ++i) {
                    // 打印food_name
                    drawString(210, foodNameList.get(i), FOOD_FONT, "left", g2d, offsetY, x, y, false);
                    // 数量
                    if (i == 0) {
                        // 打印num
                        drawString((printFood.getShiYongFangShi()==1?"※ ":"×") + printFood.getNum(), FOOD_FONT, 150, g2d, offsetY, x, y);
                        // 价格 打印price
                        drawString(210, "￥"+BigDecimalFormatUtil.format(new BigDecimal(printFood.getPrice())) + " ", FOOD_FONT, "right", g2d, offsetY, x, y, false);
                    }
                    // Each wrapped name line moves the cursor down by one food-font height.
                    offsetY += getHeight(FOOD_FONT);
                }
            }

            if(StringUtils.isNotBlank(printFood.getOptionName())){
                // With flag "0", the option string is split on commas and each non-blank part gets
                // its own "  --" line, so "Large,,Spicy" prints two lines. Any other flag, or no
                // config, prints the whole string on one line.
                if(printConfig!=null&& "0".equals(printConfig.getOptionNewLine())){
                    String []options = printFood.getOptionName().split(",");
                    for (String option : options) {
                        if(StringUtils.isNotBlank(option)){
                            drawString(210, "  --" + option, OPTION_FONT, "left", g2d, offsetY, x, y, false);
                            offsetY += getHeight(OPTION_FONT);
                        }
                    }
                }else {
                    drawString(210, "  --"+printFood.getOptionName(), OPTION_FONT, "left", g2d, offsetY, x, y, false);
                    offsetY += getHeight(OPTION_FONT);
                }
            }

            // 4-unit gap between food entries.
            offsetY += 4;
        }

        // 横线
        g2d.drawLine((int) x, (int) (y + offsetY), (int) x + 227, (int) (y + offsetY));
        offsetY += 5;

        offsetY =  drawPrintPrinterLabels(printTax.getPrinterLabels(), offsetY, g2d, x, y);

        // The total block prints for amount type "0" or "2"; type "1" and a null config skip it.
        if(printConfig!=null &&("0".equals(printConfig.getPrintAmountType()) || "2".equals(printConfig.getPrintAmountType()))){
            // 横线
            g2d.drawLine((int) x, (int) (y + offsetY), (int) x + 227, (int) (y + offsetY));
            offsetY += 5;

            offsetY =  printLabel(printTotal.getPrinterLabel(),g2d,TITLE_FONT,offsetY,x,y);
            offsetY += 5;
        }
        // 横线
        g2d.drawLine((int) x, (int) (y + offsetY), (int) x + 227, (int) (y + offsetY));

        drawPrintPrinterLabels(footerTax.getPrinterLabels(), offsetY, g2d, x, y);

        // Moves the cursor one normal line plus 2 below the last separator.
        offsetY +=getHeight(NORMAL) + 2;
        // 追加
        if("[追加]".equals(printTag.getPrinterLabel().getLabel()) && printConfig!=null && ("2".equals(printConfig.getPrintAmountType()) || "1".equals(printConfig.getPrintAmountType()))){

            offsetY +=getHeight(NORMAL) + 10;
            // 横线
            g2d.drawLine((int) x, (int) (y + offsetY), (int) x + 227, (int) (y + offsetY));
            offsetY +=getHeight(NORMAL);

            printLabel(totalAmount, g2d,TITLE_FONT, offsetY, x, y);
        }


        return Printable.PAGE_EXISTS;
    }

}
