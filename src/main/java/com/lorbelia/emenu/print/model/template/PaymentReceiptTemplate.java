/*
 * Draws a customer payment receipt onto one Java2D page from the label objects held in its fields,
 * which a caller fills through the Lombok-generated chained setters before the print framework
 * calls print. print walks down the page once, keeping a running vertical offset h from the
 * imageable top. Each section is drawn at the current h and then h grows by a font height plus
 * padding. Horizontal rules separate the header, food list, tax lines, totals, payments, cash and
 * tax-base blocks. Rows whose value string equals a zero literal are skipped, so the receipt's
 * length depends on the data.
 */
package com.lorbelia.emenu.print.model.template;

import cn.hutool.core.collection.CollectionUtil;

import com.lorbelia.emenu.print.common.utils.DriverPrintUtil;
import com.lorbelia.emenu.print.helper.PrintHelper;
import com.lorbelia.emenu.print.model.component.FoodOption;
import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintDetail;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.component.PrintTag;
import com.lorbelia.emenu.print.model.component.PrintTax;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrintTotal;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.io.Serializable;
import java.util.List;

/**
 * @Desctiption 会计清单
 */
@Data
@Accessors(chain = true)
public class PaymentReceiptTemplate extends DriverPrintUtil implements Serializable {
    private static final  long serialVersionUID = 1L;
    //票据类型，为1时不打印轻减税率说明和致谢语
    private Integer type;
    //账单id
    private Long zhangDanId;
    //店铺ID
    @ApiModelProperty("店铺id")
    private Long dianPuId;
    @ApiModelProperty("票打分类")
    private PiaodaFenleiDTO piaodaFenleiDTO;
    //标题（店铺名称）
    @ApiModelProperty("标题")
    private PrintTitle printTitle;
    //地址
    @ApiModelProperty("店铺地址")
    private PrintAddress printAddress;
    //人数、时间信息
    @ApiModelProperty("人数、时间信息")
    private PrintDetail printDetail;
    //电话号
    @ApiModelProperty("电话号码")
    private PrintTel printTel;
    //打印标记
    @ApiModelProperty("打印标记")
    private PrintTag printTag;
    //菜单
    private List<PrintFood> printFoods;
    //税额
    private PrintTax printTax;
    //合计
    private PrintTotal printTotal;
    //支付方式
    private List<PrinterLabel> paymentMethod;
    //实收
    private PrinterLabel shiShou;
    //找零
    private PrinterLabel giveChange;
    //优惠
    private PrinterLabel preferential;
    //减免
    private PrinterLabel discount;
    //应收款
    private PrinterLabel accountsReceivable;
    //10%外税对象额
    private PrinterLabel baiFenZhiShiWaiShuiDuiXiangE;
    //消费税外10%
    private PrinterLabel xiaoFeiShuiWaiBaiFenZhiShi;
    //10%内税对象额
    private PrinterLabel baiFenZhiShiNeiShuiDuiXiangE;
    //消费税内10%
    private PrinterLabel xiaoFeiShuiNeiBaiFenZhiShi;
    //8%外税对象额
    private PrinterLabel baiFenZhiBaWaiShuiDuiXiangE;
    //消费税外8%
    private PrinterLabel xiaoFeiShuiWaiBaiFenZhiBa;
    //8%内税对象额
    private PrinterLabel baiFenZhiBaNeiShuiDuiXiangE;
    //消费税内8%
    private PrinterLabel xiaoFeiShuiNeiBaiFenZhiBa;
    //收银员
    private String cashierName;

    /**
     * The result is always PAGE_EXISTS. The whole layout is drawn at every call, so every label
     * object it reads (title, address, tel, detail, foods, tax, total, discount, preferential,
     * receivable, payments, cash, change and the eight tax-base labels) must be non-null, and type
     * must be non-null because it is unboxed in the type != 1 checks.
     */
    @Override
    public int print(Graphics grap, PageFormat pf, int pageIndex) throws PrinterException {
        Graphics2D g = (Graphics2D) grap;
        // The stroke is a 1-unit line with a one-element dash array {1f}, so rules drawn later
        // come out as a fine dotted pattern rather than a solid line.
        g.setColor(Color.black);
        //设置笔触    轮廓笔划宽度   线条端点的装饰    连接处，设置连接时所使用装饰    虚线（实线）     警戒线     相位开始
        g.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,1f,new float[]{1f},0));
        //最以左边x坐标
        double x = pf.getImageableX();
        //最上边的y坐标
        double y = pf.getImageableY();
        // h is the offset below the imageable top y; every draw call receives h, x and y, and the
        // layout depends on each section advancing h before the next one draws.
        float h = 0;
        // Row advance is the font height plus 5; for example, if the title font measured 20 the
        // address would be drawn at h = 25.
        float size = getHeight(TITLE_FONT) + 5.0F;
        //店铺名称
        drawString(210, printTitle.getTitle(), TITLE_FONT, "center", g, h, x, y,false);
        //店铺地址
        h += size;
        size = getHeight(NORMAL) + 5.0F;
        drawString(210, printAddress.getAddress(), NORMAL, "center", g, h, x, y,false);
        //电话
        h += size;
        size = getHeight(NORMAL) + 5.0F;
        drawString(210, printTel.getTel(), NORMAL, "center", g, h, x, y,false);
        // The detail label row is drawn here, after the tel row's advance, so it sits on its own
        // line.
        h += size;
        //人数、时间信息
        printLabel(printDetail.getPrinterLabel(), g, NORMAL, h, x, y);
        h += getHeight(NORMAL) + 5.0F;
        // Separator from x to x + 227 at the current h; the extra NORMAL height added next leaves
        // a gap before the first food row.
        g.drawLine((int) x, (int) (y + h), (int) x + 227, (int) (y + h));
        h += getHeight(NORMAL);
        for (PrintFood printFood: printFoods) {
            //价格为0.00的菜品跳过
            if ( "0.00".equals(printFood.getPrice()) ){
                // Only an exact "0.00" price string is skipped; other zero spellings are still
                // printed.
                continue;
            }
            List<String> foodNameList = null;
            try {
                // Long names are split into several lines by PrintHelper using a limit of 30 and
                // the GB18030 encoding.
                foodNameList = PrintHelper.splitStringToListByByte(printFood.getFoodName(),  30, "GB18030");
            } catch (Exception e) {
                // On failure the list stays null, so no name lines are drawn for this food, but
                // its options below are still printed.
                System.err.println(e.getMessage());
            }
            if ( CollectionUtil.isNotEmpty(foodNameList) ){
                for (int i = 0; i < foodNameList.size(); i++) {
                    drawString(210, foodNameList.get(i), NORMAL, "left", g, h, x, y,false);
                    // Quantity and price go only on the first name line, so wrapped continuation
                    // lines carry just the name.
                    if ( i == 0){
                            //数量
                            drawString("x" + printFood.getNum(), NORMAL, 145, g, h, x, y);
                            //金额右对齐
                            drawString(210, "￥" + printFood.getPrice() + "  ", NORMAL, "right", g, h, x, y,false);
                    }
                    // Name lines advance by plain font height with no padding, packing wrapped
                    // lines tightly.
                    h += getHeight(NORMAL);
                }
            }
            if ( CollectionUtil.isNotEmpty(printFood.getFoodOptions()) ){
                //打印规格或配料
                for (FoodOption foodOption : printFood.getFoodOptions()) {
                    // Each option is printed on its own indented line prefixed by "--".
                    drawString(210, "  --" + foodOption.getOptionName(), NORMAL, "left", g, h, x, y,false);
                    h += getHeight(NORMAL);
                }
            }
            //菜品间隔
            h += 2;
        }
        //行间距
        h += getHeight(NORMAL);
        g.drawLine((int) x, (int) (y + h), (int) x + 227, (int) (y + h));
        //税
        for (PrinterLabel printerLabel : printTax.getPrinterLabels()) {
            //跳过0.00的
            if ("￥0.00".equals(printerLabel.getValue())) {
                // Tax rows are skipped only when the value is exactly "￥0.00", a different literal
                // from the "￥0" used for the sections below.
                continue;
            }
            //文本
            drawString(210, printerLabel.getLabel(), NORMAL, "left", g, h, x, y,false);
            //值
            drawString(210, printerLabel.getValue(), NORMAL, "right", g, h, x, y,false);
            //行高
            h += getHeight(NORMAL) + 5.0F;
        }
        g.drawLine((int) x, (int) (y + h), (int) x + 227, (int) (y + h));

        //合计
        drawString(210, printTotal.getPrinterLabel().getLabel(), TITLE_FONT, "left", g, h, x, y,false);
        // The total row uses the title font, so the advance after it uses the title font height to
        // keep rows from overlapping.
        drawString(210, printTotal.getPrinterLabel().getValue(), TITLE_FONT, "right", g, h, x, y,false);
        h += getHeight(TITLE_FONT) + 5.0F;
        //折扣前面不为0时才显示折扣
        if ( ! "￥0".equals(discount.getValue())) {
            //折扣
            drawString(210, discount.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, discount.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //优惠前面不为0时才显示
        if ( ! "￥0".equals(preferential.getValue())) {
            // Preferential uses the same rule as discount: drawn only when its value differs from
            // "￥0".
            drawString(210, preferential.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, preferential.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //应收款折扣优惠全为0时才不显示
        if ( ! "￥0".equals(discount.getValue()) || ! "￥0".equals(preferential.getValue())){
            //应收款
            drawString(210, accountsReceivable.getLabel(), NORMAL, "left", g, h, x, y,false);
            // Receivable is shown when either discount or preferential is nonzero; with both at
            // "￥0" it matches the total and is left out.
            drawString(210, accountsReceivable.getValue(), NORMAL, "right", g, h, x, y,false);
            // This row is drawn in NORMAL but advances by the title font height, leaving a wider
            // gap before the rule.
            h += getHeight(TITLE_FONT) + 5.0F;
        }
        g.drawLine((int) x, (int) (y + h), (int) x + 227, (int) (y + h));
        //支付方式
        for (PrinterLabel printerLabel : paymentMethod) {
            // Each payment method is one title-font row; an empty list draws nothing, and the two
            // rules then sit one above the other.
            drawString(210, printerLabel.getLabel(), TITLE_FONT, "left", g, h, x, y,false);
            drawString(210, printerLabel.getValue(), TITLE_FONT, "right", g, h, x, y,false);
            h += getHeight(TITLE_FONT) + 5.0F;
        }
        g.drawLine((int) x, (int) (y + h), (int) x + 227, (int) (y + h));
        //实收
        drawString(210, shiShou.getLabel(), TITLE_FONT, "left", g, h, x, y,false);
        drawString(210, shiShou.getValue(), TITLE_FONT, "right", g, h, x, y,false);
        h += getHeight(TITLE_FONT) + 5.0F;

        // Change is drawn even when zero, unlike the discount and tax-base rows.
        drawString(210, giveChange.getLabel(), TITLE_FONT, "left", g, h, x, y,false);
        drawString(210, giveChange.getValue(), TITLE_FONT, "right", g, h, x, y,false);
        // The padding is 3 here instead of 5, so the following rule sits closer to the change row.
        h += getHeight(TITLE_FONT) + 3;
        g.drawLine((int) x, (int) (y + h), (int) x + 227, (int) (y + h));
        //10%外税对象额不为0时才显示
        if ( ! "￥0".equals(baiFenZhiShiWaiShuiDuiXiangE.getValue())) {
            //10%外税对象額
            drawString(210, baiFenZhiShiWaiShuiDuiXiangE.getLabel(), NORMAL, "left", g, h, x, y,false);
            // The eight tax-base rows below share one pattern: each is drawn only when its value
            // is not exactly "￥0", and each shown row advances h by NORMAL height plus 5.
            drawString(210, baiFenZhiShiWaiShuiDuiXiangE.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //消费税（外）10%不为0时才显示
        if ( ! "￥0".equals(xiaoFeiShuiWaiBaiFenZhiShi.getValue())) {
            //消费税（外）10%
            drawString(210, xiaoFeiShuiWaiBaiFenZhiShi.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, xiaoFeiShuiWaiBaiFenZhiShi.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //10%内税对象额不为0时才显示
        if ( ! "￥0".equals(baiFenZhiShiNeiShuiDuiXiangE.getValue())) {
            //10%内税対象額
            drawString(210, baiFenZhiShiNeiShuiDuiXiangE.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, baiFenZhiShiNeiShuiDuiXiangE.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //消费税（内）10%不为0时才显示
        if ( ! "￥0".equals(xiaoFeiShuiNeiBaiFenZhiShi.getValue())) {
            //消费税（内）10%
            drawString(210, xiaoFeiShuiNeiBaiFenZhiShi.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, xiaoFeiShuiNeiBaiFenZhiShi.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //8%外税对象额不为0时才显示
        if ( ! "￥0".equals(baiFenZhiBaWaiShuiDuiXiangE.getValue())) {
            //8%外税对象額
            drawString(210, baiFenZhiBaWaiShuiDuiXiangE.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, baiFenZhiBaWaiShuiDuiXiangE.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //消费税（外）8%不为0时才显示
        if ( ! "￥0".equals(xiaoFeiShuiWaiBaiFenZhiBa.getValue())) {
            //消费税（外）8%
            drawString(210, xiaoFeiShuiWaiBaiFenZhiBa.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, xiaoFeiShuiWaiBaiFenZhiBa.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //8%内税对象额不为0时才显示
        if ( ! "￥0".equals(baiFenZhiBaNeiShuiDuiXiangE.getValue())) {
            //8%内税対象額
            drawString(210, baiFenZhiBaNeiShuiDuiXiangE.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, baiFenZhiBaNeiShuiDuiXiangE.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //消费税（内）8%不为0时才显示
        if ( ! "￥0".equals(xiaoFeiShuiNeiBaiFenZhiBa.getValue())) {
            //消费税（内）8%
            drawString(210, xiaoFeiShuiNeiBaiFenZhiBa.getLabel(), NORMAL, "left", g, h, x, y,false);
            drawString(210, xiaoFeiShuiNeiBaiFenZhiBa.getValue(), NORMAL, "right", g, h, x, y,false);
            h += getHeight(NORMAL) + 5.0F;
        }
        //8%或10%内税对象额不为0时才显示
        if ( ! "￥0".equals(baiFenZhiBaNeiShuiDuiXiangE.getValue()) || ! "￥0".equals(baiFenZhiShiNeiShuiDuiXiangE.getValue())){
                        // The note is printed when either inclusive base (8% or 10%) is nonzero;
                        // it is drawn at the current h without advancing first.
                        drawString(210, "<内>は税込商品または一部の税込商品含む対象", NORMAL, "right", g, h, x, y,false);
                            // With type 1 only the first note line is printed; otherwise h
                            // advances and the reduced-rate marker note goes on a second line.
                            if ( type != 1){
                               h += getHeight(NORMAL);
                            drawString(210, "※印は軽減税率適用商品", NORMAL, "right", g, h, x, y,false);
                            }
            // This final advance puts the cashier line below the notes; when neither inclusive
            // base is shown, the cashier line sits directly under the last tax row.
            h += getHeight(NORMAL);
        }
        //收银员
        drawString(210, "担当:" + cashierName, NORMAL, "left", g, h, x, y,false);
        // The thank-you text is drawn at the same h as the cashier line, right-aligned, so both
        // share one row; a null cashierName would print as the text "null" through string
        // concatenation.
        if ( type != 1){
            drawString(210, "ありがとうございました", NORMAL, "right", g, h, x, y,false);
        }

        // Nothing advances h after the last row, so no extra space follows the footer.
        return PAGE_EXISTS;
    }
}
