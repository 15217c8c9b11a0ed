/*
 * Holds the printable pieces of a statistics receipt as one mutable object with no behaviour of
 * its own. Single headings are PrintTitle values, and the rows beneath them are PrinterLabel
 * values. Header parts such as the address and telephone use their own component types. Two list
 * fields carry table rows whose column order is given in their field comments. Every field starts
 * null and is filled through setters before the template is handed on.
 */
package com.lorbelia.emenu.print.model.template;

import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrinterLabel;

import lombok.Data;
import lombok.experimental.Accessors;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString, and chain = true makes each
 * setter return this. A template can therefore be built as new
 * StatTemplate().setStoreName(a).setPrintTel(b). No constructor or setter checks its value, so any
 * field left unset stays null. Each list setter stores the reference it is given.
 */
@Data
@Accessors(chain = true)
public class StatTemplate {

    /**
     * 店名
     */
    private PrintTitle storeName;
    /**
     * 地址
     */
    private PrintAddress printAddress;
    /**
     * 营业日
     */
    private PrintTitle businessDay;
    /**
     * 电话号码
     */
    private PrintTel printTel;
    /**
     * 时间段
     */
    private PrintTitle periodOfTime;
    /**
     * 内容标题
     */
    private PrintTitle contentTitle;
    /**
     * 订单
     */
    private PrintTitle orderTitle;
    /**
     * 已付款订单
     */
    private PrinterLabel paymentOrder;
    /**
     * 客数
     */
    private PrinterLabel customerNum;
    /**
     * 受取金合计
     */
    private PrinterLabel totalAmount;
    /**
     * 受取金合计 (包含未付款)
     */
    private PrinterLabel totalAmountAndUnPaymentAmount;
    /**
     * 免费
     */
    private PrinterLabel free;
    /**
     * 实收
     */
    private PrinterLabel shiShou;
    /**
     * 消费税
     */
    private PrinterLabel tax;
    /**
     * 优惠
     */
    private PrinterLabel discount;
    /**
     * 未付款订单
     */
    private PrinterLabel unPaymentOrder;
    /**
     * 客数
     */
    private PrinterLabel unPaymentCustomer;
    /**
     * 受取合计
     */
    private PrinterLabel unPaymentTotalAmount;
    /**
     * 消费税
     */
    private PrinterLabel unPaymentTax;
    /**
     * 取消订单
     */
    private PrinterLabel cancelOrder;
    /**
     * 总数
     */
    private PrinterLabel cancelOrderAmount;
    /**
     * 收入
     */
    private PrintTitle shouRu;
    /**
     * 从左边依次：额度，件数，金额，构成比
     */
    private List<PrinterLabel> printerLabels;
    /**
     * 菜品统计
     */
    private PrintTitle caiPinStat;
    /**
     * 从左边依次：菜品，件数，总金额，构成比
     */
    private List<PrinterLabel> caiPinDetail;
    /**
     * 现金统计
     */
    private PrintTitle cashStat;
    /**
     * 备付金
     */
    private PrinterLabel beiFuJin;
    /**
     * 找零
     */
    private PrinterLabel zhaoLing;
    /**
     * 取出
     */
    private PrinterLabel quchu;
    /**
     * 现金结账
     */
    private PrinterLabel xianJinJieZhang;
    /**
     * 应收
     */
    private PrinterLabel yingShou;
    /**
     * 实收
     */
    private PrinterLabel xianJinShiShou;
    /**
     * 差额
     */
    private PrinterLabel chaE;

}
