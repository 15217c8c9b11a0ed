/*
 * Holds one store's sales and cash summary for a business day and time range. It has paid, unpaid
 * and cancelled order counts and amounts, split into takeout and dine-in where the annotation
 * labels say so, plus per-payment-method and per-dish lists and cash-drawer figures. Values go in
 * through setters and come out through getters unchanged; no method computes or cross-checks one
 * figure from another. Bean Validation annotations state which values a request must carry, and
 * Swagger annotations document them. The equals, hashCode and toString methods each cover every
 * instance field, so all three must be updated together when a field is added or removed.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

/**
 * 点检model
 */
@ApiModel("点检")
public class StatDTO implements Serializable {
    /**
     * Pins the serialization id, so bytes written by an earlier build of this class can still be
     * read after fields change, as long as this number stays the same. Without it the JVM derives
     * an id from the class structure, and adding a field would make older serialized forms
     * unreadable. Serializing an instance also requires the referenced PiaodaFenleiDTO and list
     * elements to be Serializable, or Java throws NotSerializableException.
     */
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "收银打印机", required = true)
    @NotNull(message = "收银打印机不能为空")
    private PiaodaFenleiDTO piaodaFenleiDTO;

    /**
     * NotBlank is stricter than the NotNull used on the date fields. It rejects null, an empty
     * string and a string of only spaces, so "   " fails here but would pass a NotNull check.
     */
    @ApiModelProperty(value = "店铺名称", required = true, example = "空港店")
    @NotBlank(message = "店铺名称不能为空")
    private String storeName;

    /**
     * Phone and, below, address carry no constraints, so null or any text is accepted. Both still
     * take part in equals, hashCode and toString, so two summaries that differ only in phone
     * number are unequal.
     */
    @ApiModelProperty(value = "电话号码", example = "13000000000")
    private String tel;

    @ApiModelProperty("店铺地址")
    private String address;

    /**
     * The business day and the start and end values below are plain Strings checked only for
     * non-null. The date-time pattern shown in the example is documentation, not a rule: any text
     * passes validation. Because equals compares these as text, the same moment written in two
     * formats counts as different.
     */
    @ApiModelProperty(value = "营业日", example = "2022-11-30 11:11:11",required = true)
    @NotNull(message = "营业日不能为空")
    private String businessDay;

    @ApiModelProperty(value = "开始日期", example = "2022-11-30 11:11:11",required = true)
    @NotNull(message = "开始时间不能为空")
    private String startDate;

    /**
     * Nothing here checks that endDate comes after startDate, or that either lies on businessDay.
     * The three strings are stored and compared independently.
     */
    @ApiModelProperty(value = "结束日期", example = "2022-11-30 11:12:13",required = true)
    @NotNull(message = "结束时间不能为空")
    private String endDate;


    @ApiModelProperty(value = "已支付订单数量", example = "0",required = true)
    @NotNull(message = "paymentOrderNum不能为空")
    private Integer paymentOrderNum; //已支付订单数量.
    /**
     * The field name starts with a capital letter, unlike its getter and setter, which use the
     * usual getPaymentTakeOutOrderNum and setPaymentTakeOutOrderNum. toString prints it under the
     * capitalised name, while equals and hashCode read it through the getter.
     */
    @ApiModelProperty(value = "已支付外卖订单数量", example = "0",required = true)
    @NotNull(message = "已支付外卖订单数量不能为空")
    private Integer PaymentTakeOutOrderNum;
    @ApiModelProperty(value = "已支付外卖订单总金額", example = "0",required = true)
    @NotNull(message = "paymentTakeOutOrderAmount不能为空")
    @Digits(integer = 9 , fraction = 0 , message = "paymentTakeOutOrderAmount格式不正确")
    private BigDecimal paymentTakeOutOrderAmount;
    /**
     * Labelled as the dine-in order count. It is stored separately from the total paid count, and
     * no method checks that takeout and dine-in counts add up to paymentOrderNum.
     */
    @ApiModelProperty(value = "堂食订单数量", example = "0",required = true)
    @NotNull(message = "paymentOrderTangShiShuLiang不能为空")
    private Integer paymentOrderTangShiShuLiang;
    /**
     * Labelled as the dine-in order total. It follows the same nine-digit whole-number rule as the
     * takeout amount above.
     */
    @ApiModelProperty(value = "堂食订单总金額", example = "0",required = true)
    @NotNull(message = "paymentOrderTangShiZongE不能为空")
    @Digits(integer = 9 , fraction = 0 , message = "paymentOrderTangShiZongE格式不正确")
    private BigDecimal paymentOrderTangShiZongE;

    /**
     * Labelled as the number of customers on paid orders. It is independent of the order count, so
     * it can be larger or smaller than paymentOrderNum.
     */
    @ApiModelProperty(value = "已支付订单顾客数量", example = "0",required = true)
    @NotNull(message = "paymentOrderCustomerNum不能为空")
    private Integer paymentOrderCustomerNum; //已支付订单顾客数量
    /**
     * Labelled as the total of paid orders. The Digits message says "amount" rather than the field
     * name, so a validation error here reads the same as one on the discount field below.
     */
    @ApiModelProperty(value = "已支付订单总金額", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "amount格式不正确")
    @NotNull(message = "paymentOrderAmount不能为空")
    private BigDecimal paymentOrderAmount;
    /**
     * Labelled as the discount on paid orders. It shares the generic "amount" message with
     * paymentOrderAmount, so the failing field must be found from the violation's property path,
     * not its text.
     */
    @ApiModelProperty(value = "已支付订单折扣", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "amount格式不正确")
    @NotNull(message = "paymentOrderDiscount不能为空")
    private BigDecimal paymentOrderDiscount;//已支付订单折扣
    /**
     * Labelled as the amount actually received on paid orders. It is supplied by the caller and
     * not derived here from amount, discount, tax or reductions.
     */
    @ApiModelProperty(value = "已支付订单实收", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "paymentOrderPaidIn格式不正确")
    @NotNull(message = "paymentOrderPaidIn不能为空")
    private BigDecimal paymentOrderPaidIn;
    /**
     * Labelled as tax on paid orders. Tax values must also be whole numbers under the fraction = 0
     * rule, so a tax of 3.5 is rejected.
     */
    @ApiModelProperty(value = "已支付订单税", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "paymentTax格式不正确")
    @NotNull(message = "paymentTax不能为空")
    private BigDecimal paymentTax;
    /**
     * Labelled as the total of reductions on paid orders, with the same required, whole-number,
     * nine-digit limits as the other paid-order amounts.
     */
    @ApiModelProperty(value = "已支付订单减免合计", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "paymentFree格式不正确")
    @NotNull(message = "paymentFree不能为空")
    private BigDecimal paymentFree;


    /**
     * Unpaid-order group: a total count, customers, total amount, takeout and dine-in counts and
     * amounts, and tax. All are required. Like the paid group, the split figures are not checked
     * against the totals.
     */
    @ApiModelProperty(value = "未支付订单数量", example = "0",required = true)
    @NotNull(message = "unPaymentOrderNum不能为空")
    private Integer unPaymentOrderNum;
    @ApiModelProperty(value = "未支付订单顾客数量", example = "0",required = true)
    @NotNull(message = "unPaymentOrderCustomerNum不能为空")
    private Integer unPaymentOrderCustomerNum;
    /**
     * Unlike most amounts this one has no example value in its Swagger annotation, but validation
     * is the same as the others: required, at most nine integer digits, no fraction.
     */
    @ApiModelProperty(value = "未支付订单总金額", required = true)
    @Digits(integer = 9 , fraction = 0 , message = "unPaymentOrderAmount格式不正确")
    @NotNull(message = "unPaymentOrderAmount不能为空")
    private BigDecimal unPaymentOrderAmount;
    /**
     * Labelled as the unpaid takeout order count. It is required and, like the other counts, has
     * no lower bound.
     */
    @ApiModelProperty(value = "外卖未支付订单数量", example = "0",required = true)
    @NotNull(message = "unPaymentTakeOutOrderNum不能为空")
    private Integer unPaymentTakeOutOrderNum;
    @ApiModelProperty(value = "堂食未支付订单数量", example = "0",required = true)
    @NotNull(message = "unPaymentTangShiShuLiang不能为空")
    private Integer unPaymentTangShiShuLiang;
    /**
     * Labelled as the unpaid takeout total, with the same whole-number, nine-digit limit used
     * throughout.
     */
    @ApiModelProperty(value = "外卖订单未支付总金額", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "unPaymentTakeOutOrderAmount格式不正确")
    @NotNull(message = "unPaymentTakeOutOrderAmount不能为空")
    private BigDecimal unPaymentTakeOutOrderAmount;
    /**
     * Labelled as the unpaid dine-in total. It is required and follows the same digit limit even
     * though its annotation omits an example.
     */
    @ApiModelProperty(value = "堂食未支付订单总金額", required = true)
    @Digits(integer = 9 , fraction = 0 , message = "unPaymentTangShiJinE格式不正确")
    @NotNull(message = "unPaymentTangShiJinE不能为空")
    private BigDecimal unPaymentTangShiJinE;
    /**
     * Labelled as the total tax on unpaid orders. It is kept separate from paymentTax, and neither
     * is summed into the other here.
     */
    @ApiModelProperty(value = "未付款订单税合计", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "unPaymentOrderTax格式不正确")
    @NotNull(message = "unPaymentOrderTax不能为空")
    private BigDecimal unPaymentOrderTax;



    /**
     * Cancelled orders are counted and totalled on their own. Nothing here adds them to or
     * subtracts them from the paid or unpaid figures.
     */
    @ApiModelProperty(value = "取消订单数量", example = "0",required = true)
    @NotNull(message = "cancelOrderNum不能为空")
    private Integer cancelOrderNum;
    /**
     * Labelled as the cancelled order total. It is required and limited to nine whole-number
     * digits.
     */
    @ApiModelProperty(value = "取消订单总金額", example = "0",required = true)
    @Digits(integer = 9 , fraction = 0 , message = "cancelOrderAmount格式不正确")
    @NotNull(message = "cancelOrderAmount不能为空")
    private BigDecimal cancelOrderAmount;


    @ApiModelProperty(value = "支付方式统计")
    private List<PaymentMethodDTO> paymentMethodDTOS;


    /**
     * Labelled as per-dish statistics, with the same rules as the payment-method list: optional,
     * elements not cascaded into validation, compared in order by List.equals.
     */
    @ApiModelProperty(value = "菜品统计")
    private List<Food> foods;


    /**
     * Cash-drawer section: reserve fund, change given, cash payments, cash taken out, receivable,
     * cash actually received and cash difference. Each is required and limited to nine
     * whole-number digits. No method derives any of them from the others.
     */
    @ApiModelProperty(value = "备付金", example = "0", required = true)
    @Digits(integer = 9, fraction = 0, message = "reserves格式不正确")
    @NotNull(message = "reserves不能为空")
    private BigDecimal reserves;

    /**
     * Labelled as change given. It is required, though its Swagger annotation shows no example
     * value.
     */
    @ApiModelProperty(value = "找零", required = true)
    @Digits(integer = 9, fraction = 0, message = "giveChange格式不正确")
    @NotNull(message = "giveChange不能为空")
    private BigDecimal giveChange;

    @ApiModelProperty(value = "现金支付", example = "0", required = true)
    @Digits(integer = 9, fraction = 0, message = "cashPayment格式不正确")
    @NotNull(message = "cashPayment不能为空")
    private BigDecimal cashPayment;

    @ApiModelProperty(value = "取出", example = "0", required = true)
    @Digits(integer = 9, fraction = 0, message = "cashOut格式不正确")
    @NotNull(message = "cashOut不能为空")
    private BigDecimal cashOut;

    /**
     * Labelled as the receivable cash amount. It is supplied as is rather than computed from
     * reserves, payments and withdrawals.
     */
    @ApiModelProperty(value = "应收", example = "0", required = true)
    @Digits(integer = 9, fraction = 0, message = "cashReceivable格式不正确")
    @NotNull(message = "cashReceivable不能为空")
    private BigDecimal cashReceivable;

    @ApiModelProperty(value = "现金实收", example = "0", required = true)
    @Digits(integer = 9, fraction = 0, message = "cashPaidIn格式不正确")
    @NotNull(message = "cashPaidIn不能为空")
    private BigDecimal cashPaidIn;

    /**
     * Labelled as the cash difference. Since Digits here has no sign restriction, a negative
     * difference such as -5 passes the same rule as a positive one.
     */
    @ApiModelProperty(value = "现金差額", example = "0", required = true)
    @Digits(integer = 9, fraction = 0, message = "cashDifference格式不正确")
    @NotNull(message = "cashDifference不能为空")
    private BigDecimal cashDifference;

    /**
     * Each getter returns the stored reference as is: null when unset, and for the two lists the
     * same list object, so changes a caller makes to a returned list show up in this summary and
     * in its hashCode.
     */
    public PiaodaFenleiDTO getPiaodaFenleiDTO() {
        return piaodaFenleiDTO;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getBusinessDay() {
        return businessDay;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public Integer getPaymentOrderNum() {
        return paymentOrderNum;
    }

    public Integer getPaymentTakeOutOrderNum() {
        return PaymentTakeOutOrderNum;
    }

    public BigDecimal getPaymentTakeOutOrderAmount() {
        return paymentTakeOutOrderAmount;
    }

    public Integer getPaymentOrderTangShiShuLiang() {
        return paymentOrderTangShiShuLiang;
    }

    public BigDecimal getPaymentOrderTangShiZongE() {
        return paymentOrderTangShiZongE;
    }

    public Integer getPaymentOrderCustomerNum() {
        return paymentOrderCustomerNum;
    }

    public BigDecimal getPaymentOrderAmount() {
        return paymentOrderAmount;
    }

    public BigDecimal getPaymentOrderDiscount() {
        return paymentOrderDiscount;
    }

    public BigDecimal getPaymentOrderPaidIn() {
        return paymentOrderPaidIn;
    }

    public BigDecimal getPaymentTax() {
        return paymentTax;
    }

    public BigDecimal getPaymentFree() {
        return paymentFree;
    }

    public Integer getUnPaymentOrderNum() {
        return unPaymentOrderNum;
    }

    public Integer getUnPaymentOrderCustomerNum() {
        return unPaymentOrderCustomerNum;
    }

    public BigDecimal getUnPaymentOrderAmount() {
        return unPaymentOrderAmount;
    }

    public Integer getUnPaymentTakeOutOrderNum() {
        return unPaymentTakeOutOrderNum;
    }

    public Integer getUnPaymentTangShiShuLiang() {
        return unPaymentTangShiShuLiang;
    }

    public BigDecimal getUnPaymentTakeOutOrderAmount() {
        return unPaymentTakeOutOrderAmount;
    }

    public BigDecimal getUnPaymentTangShiJinE() {
        return unPaymentTangShiJinE;
    }

    public BigDecimal getUnPaymentOrderTax() {
        return unPaymentOrderTax;
    }

    public Integer getCancelOrderNum() {
        return cancelOrderNum;
    }

    public BigDecimal getCancelOrderAmount() {
        return cancelOrderAmount;
    }

    /**
     * Returns the stored payment-method list itself, not a copy. Adding to it changes this
     * object's equals and hashCode results.
     */
    public List<PaymentMethodDTO> getPaymentMethodDTOS() {
        return paymentMethodDTOS;
    }

    public List<Food> getFoods() {
        return foods;
    }

    public BigDecimal getReserves() {
        return reserves;
    }

    public BigDecimal getGiveChange() {
        return giveChange;
    }

    public BigDecimal getCashPayment() {
        return cashPayment;
    }

    public BigDecimal getCashOut() {
        return cashOut;
    }

    public BigDecimal getCashReceivable() {
        return cashReceivable;
    }

    public BigDecimal getCashPaidIn() {
        return cashPaidIn;
    }

    public BigDecimal getCashDifference() {
        return cashDifference;
    }

    /**
     * Setters assign without checking. Constraint annotations take effect only when a Bean
     * Validation validator is run on the object, so a setter can store null or an out-of-range
     * amount without any error at that point.
     */
    public void setPiaodaFenleiDTO(PiaodaFenleiDTO piaodaFenleiDTO) {
        this.piaodaFenleiDTO = piaodaFenleiDTO;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessDay(String businessDay) {
        this.businessDay = businessDay;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPaymentOrderNum(Integer paymentOrderNum) {
        this.paymentOrderNum = paymentOrderNum;
    }

    public void setPaymentTakeOutOrderNum(Integer PaymentTakeOutOrderNum) {
        this.PaymentTakeOutOrderNum = PaymentTakeOutOrderNum;
    }

    public void setPaymentTakeOutOrderAmount(BigDecimal paymentTakeOutOrderAmount) {
        this.paymentTakeOutOrderAmount = paymentTakeOutOrderAmount;
    }

    public void setPaymentOrderTangShiShuLiang(Integer paymentOrderTangShiShuLiang) {
        this.paymentOrderTangShiShuLiang = paymentOrderTangShiShuLiang;
    }

    public void setPaymentOrderTangShiZongE(BigDecimal paymentOrderTangShiZongE) {
        this.paymentOrderTangShiZongE = paymentOrderTangShiZongE;
    }

    public void setPaymentOrderCustomerNum(Integer paymentOrderCustomerNum) {
        this.paymentOrderCustomerNum = paymentOrderCustomerNum;
    }

    public void setPaymentOrderAmount(BigDecimal paymentOrderAmount) {
        this.paymentOrderAmount = paymentOrderAmount;
    }

    public void setPaymentOrderDiscount(BigDecimal paymentOrderDiscount) {
        this.paymentOrderDiscount = paymentOrderDiscount;
    }

    public void setPaymentOrderPaidIn(BigDecimal paymentOrderPaidIn) {
        this.paymentOrderPaidIn = paymentOrderPaidIn;
    }

    public void setPaymentTax(BigDecimal paymentTax) {
        this.paymentTax = paymentTax;
    }

    public void setPaymentFree(BigDecimal paymentFree) {
        this.paymentFree = paymentFree;
    }

    public void setUnPaymentOrderNum(Integer unPaymentOrderNum) {
        this.unPaymentOrderNum = unPaymentOrderNum;
    }

    public void setUnPaymentOrderCustomerNum(Integer unPaymentOrderCustomerNum) {
        this.unPaymentOrderCustomerNum = unPaymentOrderCustomerNum;
    }

    public void setUnPaymentOrderAmount(BigDecimal unPaymentOrderAmount) {
        this.unPaymentOrderAmount = unPaymentOrderAmount;
    }

    public void setUnPaymentTakeOutOrderNum(Integer unPaymentTakeOutOrderNum) {
        this.unPaymentTakeOutOrderNum = unPaymentTakeOutOrderNum;
    }

    public void setUnPaymentTangShiShuLiang(Integer unPaymentTangShiShuLiang) {
        this.unPaymentTangShiShuLiang = unPaymentTangShiShuLiang;
    }

    public void setUnPaymentTakeOutOrderAmount(BigDecimal unPaymentTakeOutOrderAmount) {
        this.unPaymentTakeOutOrderAmount = unPaymentTakeOutOrderAmount;
    }

    public void setUnPaymentTangShiJinE(BigDecimal unPaymentTangShiJinE) {
        this.unPaymentTangShiJinE = unPaymentTangShiJinE;
    }

    public void setUnPaymentOrderTax(BigDecimal unPaymentOrderTax) {
        this.unPaymentOrderTax = unPaymentOrderTax;
    }

    public void setCancelOrderNum(Integer cancelOrderNum) {
        this.cancelOrderNum = cancelOrderNum;
    }

    public void setCancelOrderAmount(BigDecimal cancelOrderAmount) {
        this.cancelOrderAmount = cancelOrderAmount;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list by the caller change this
     * object too.
     */
    public void setPaymentMethodDTOS(List<PaymentMethodDTO> paymentMethodDTOS) {
        this.paymentMethodDTOS = paymentMethodDTOS;
    }

    public void setFoods(List<Food> foods) {
        this.foods = foods;
    }

    public void setReserves(BigDecimal reserves) {
        this.reserves = reserves;
    }

    public void setGiveChange(BigDecimal giveChange) {
        this.giveChange = giveChange;
    }

    public void setCashPayment(BigDecimal cashPayment) {
        this.cashPayment = cashPayment;
    }

    public void setCashOut(BigDecimal cashOut) {
        this.cashOut = cashOut;
    }

    public void setCashReceivable(BigDecimal cashReceivable) {
        this.cashReceivable = cashReceivable;
    }

    public void setCashPaidIn(BigDecimal cashPaidIn) {
        this.cashPaidIn = cashPaidIn;
    }

    public void setCashDifference(BigDecimal cashDifference) {
        this.cashDifference = cashDifference;
    }

    /**
     * Two summaries are equal only when every instance field matches, read through the getters.
     * Two nulls count as a match, while a null against a non-null value does not. Fields are
     * checked counts first, then the remaining objects. The order only decides where a mismatch
     * stops the comparison, not the result.
     */
    @Override
    public boolean equals(final Object o) {
        // Same-instance shortcut: returns true without comparing any fields.
        if (o == this) return true;
        // instanceof is false for null and for unrelated types, so equals(null) returns false here
        // without a NullPointerException.
        if (!(o instanceof StatDTO)) return false;
        final StatDTO other = (StatDTO) o;
        // Asks the other object whether it accepts a StatDTO. A subclass that overrides canEqual
        // to require its own type will then refuse equality in both directions, which keeps equals
        // symmetric across the class and its subclasses.
        if (!other.canEqual(this)) return false;
        final Object this$paymentOrderNum = this.getPaymentOrderNum();
        final Object other$paymentOrderNum = other.getPaymentOrderNum();
        // Null-safe comparison used for every field: if this value is null, the fields match only
        // when the other is also null; otherwise the values' own equals decides.
        if (this$paymentOrderNum == null ? other$paymentOrderNum != null : !this$paymentOrderNum.equals(other$paymentOrderNum))
            return false;
        final Object this$paymentTakeOutOrderNum = this.getPaymentTakeOutOrderNum();
        final Object other$paymentTakeOutOrderNum = other.getPaymentTakeOutOrderNum();
        if (this$paymentTakeOutOrderNum == null ? other$paymentTakeOutOrderNum != null : !this$paymentTakeOutOrderNum.equals(other$paymentTakeOutOrderNum))
            return false;
        final Object this$paymentOrderTangShiShuLiang = this.getPaymentOrderTangShiShuLiang();
        final Object other$paymentOrderTangShiShuLiang = other.getPaymentOrderTangShiShuLiang();
        if (this$paymentOrderTangShiShuLiang == null ? other$paymentOrderTangShiShuLiang != null : !this$paymentOrderTangShiShuLiang.equals(other$paymentOrderTangShiShuLiang))
            return false;
        final Object this$paymentOrderCustomerNum = this.getPaymentOrderCustomerNum();
        final Object other$paymentOrderCustomerNum = other.getPaymentOrderCustomerNum();
        if (this$paymentOrderCustomerNum == null ? other$paymentOrderCustomerNum != null : !this$paymentOrderCustomerNum.equals(other$paymentOrderCustomerNum))
            return false;
        final Object this$unPaymentOrderNum = this.getUnPaymentOrderNum();
        final Object other$unPaymentOrderNum = other.getUnPaymentOrderNum();
        if (this$unPaymentOrderNum == null ? other$unPaymentOrderNum != null : !this$unPaymentOrderNum.equals(other$unPaymentOrderNum))
            return false;
        final Object this$unPaymentOrderCustomerNum = this.getUnPaymentOrderCustomerNum();
        final Object other$unPaymentOrderCustomerNum = other.getUnPaymentOrderCustomerNum();
        if (this$unPaymentOrderCustomerNum == null ? other$unPaymentOrderCustomerNum != null : !this$unPaymentOrderCustomerNum.equals(other$unPaymentOrderCustomerNum))
            return false;
        final Object this$unPaymentTakeOutOrderNum = this.getUnPaymentTakeOutOrderNum();
        final Object other$unPaymentTakeOutOrderNum = other.getUnPaymentTakeOutOrderNum();
        if (this$unPaymentTakeOutOrderNum == null ? other$unPaymentTakeOutOrderNum != null : !this$unPaymentTakeOutOrderNum.equals(other$unPaymentTakeOutOrderNum))
            return false;
        final Object this$unPaymentTangShiShuLiang = this.getUnPaymentTangShiShuLiang();
        final Object other$unPaymentTangShiShuLiang = other.getUnPaymentTangShiShuLiang();
        if (this$unPaymentTangShiShuLiang == null ? other$unPaymentTangShiShuLiang != null : !this$unPaymentTangShiShuLiang.equals(other$unPaymentTangShiShuLiang))
            return false;
        final Object this$cancelOrderNum = this.getCancelOrderNum();
        final Object other$cancelOrderNum = other.getCancelOrderNum();
        if (this$cancelOrderNum == null ? other$cancelOrderNum != null : !this$cancelOrderNum.equals(other$cancelOrderNum))
            return false;
        final Object this$piaodaFenleiDTO = this.getPiaodaFenleiDTO();
        final Object other$piaodaFenleiDTO = other.getPiaodaFenleiDTO();
        if (this$piaodaFenleiDTO == null ? other$piaodaFenleiDTO != null : !this$piaodaFenleiDTO.equals(other$piaodaFenleiDTO))
            return false;
        final Object this$storeName = this.getStoreName();
        final Object other$storeName = other.getStoreName();
        if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName))
            return false;
        final Object this$tel = this.getTel();
        final Object other$tel = other.getTel();
        if (this$tel == null ? other$tel != null : !this$tel.equals(other$tel)) return false;
        final Object this$address = this.getAddress();
        final Object other$address = other.getAddress();
        if (this$address == null ? other$address != null : !this$address.equals(other$address))
            return false;
        final Object this$businessDay = this.getBusinessDay();
        final Object other$businessDay = other.getBusinessDay();
        if (this$businessDay == null ? other$businessDay != null : !this$businessDay.equals(other$businessDay))
            return false;
        final Object this$startDate = this.getStartDate();
        final Object other$startDate = other.getStartDate();
        if (this$startDate == null ? other$startDate != null : !this$startDate.equals(other$startDate))
            return false;
        final Object this$endDate = this.getEndDate();
        final Object other$endDate = other.getEndDate();
        if (this$endDate == null ? other$endDate != null : !this$endDate.equals(other$endDate))
            return false;
        // Amounts are compared with BigDecimal.equals, which also compares scale. So 5 and 5.0 are
        // unequal here even though compareTo would call them the same amount.
        final Object this$paymentTakeOutOrderAmount = this.getPaymentTakeOutOrderAmount();
        final Object other$paymentTakeOutOrderAmount = other.getPaymentTakeOutOrderAmount();
        if (this$paymentTakeOutOrderAmount == null ? other$paymentTakeOutOrderAmount != null : !this$paymentTakeOutOrderAmount.equals(other$paymentTakeOutOrderAmount))
            return false;
        final Object this$paymentOrderTangShiZongE = this.getPaymentOrderTangShiZongE();
        final Object other$paymentOrderTangShiZongE = other.getPaymentOrderTangShiZongE();
        if (this$paymentOrderTangShiZongE == null ? other$paymentOrderTangShiZongE != null : !this$paymentOrderTangShiZongE.equals(other$paymentOrderTangShiZongE))
            return false;
        final Object this$paymentOrderAmount = this.getPaymentOrderAmount();
        final Object other$paymentOrderAmount = other.getPaymentOrderAmount();
        if (this$paymentOrderAmount == null ? other$paymentOrderAmount != null : !this$paymentOrderAmount.equals(other$paymentOrderAmount))
            return false;
        final Object this$paymentOrderDiscount = this.getPaymentOrderDiscount();
        final Object other$paymentOrderDiscount = other.getPaymentOrderDiscount();
        if (this$paymentOrderDiscount == null ? other$paymentOrderDiscount != null : !this$paymentOrderDiscount.equals(other$paymentOrderDiscount))
            return false;
        final Object this$paymentOrderPaidIn = this.getPaymentOrderPaidIn();
        final Object other$paymentOrderPaidIn = other.getPaymentOrderPaidIn();
        if (this$paymentOrderPaidIn == null ? other$paymentOrderPaidIn != null : !this$paymentOrderPaidIn.equals(other$paymentOrderPaidIn))
            return false;
        final Object this$paymentTax = this.getPaymentTax();
        final Object other$paymentTax = other.getPaymentTax();
        if (this$paymentTax == null ? other$paymentTax != null : !this$paymentTax.equals(other$paymentTax))
            return false;
        final Object this$paymentFree = this.getPaymentFree();
        final Object other$paymentFree = other.getPaymentFree();
        if (this$paymentFree == null ? other$paymentFree != null : !this$paymentFree.equals(other$paymentFree))
            return false;
        final Object this$unPaymentOrderAmount = this.getUnPaymentOrderAmount();
        final Object other$unPaymentOrderAmount = other.getUnPaymentOrderAmount();
        if (this$unPaymentOrderAmount == null ? other$unPaymentOrderAmount != null : !this$unPaymentOrderAmount.equals(other$unPaymentOrderAmount))
            return false;
        final Object this$unPaymentTakeOutOrderAmount = this.getUnPaymentTakeOutOrderAmount();
        final Object other$unPaymentTakeOutOrderAmount = other.getUnPaymentTakeOutOrderAmount();
        if (this$unPaymentTakeOutOrderAmount == null ? other$unPaymentTakeOutOrderAmount != null : !this$unPaymentTakeOutOrderAmount.equals(other$unPaymentTakeOutOrderAmount))
            return false;
        final Object this$unPaymentTangShiJinE = this.getUnPaymentTangShiJinE();
        final Object other$unPaymentTangShiJinE = other.getUnPaymentTangShiJinE();
        if (this$unPaymentTangShiJinE == null ? other$unPaymentTangShiJinE != null : !this$unPaymentTangShiJinE.equals(other$unPaymentTangShiJinE))
            return false;
        final Object this$unPaymentOrderTax = this.getUnPaymentOrderTax();
        final Object other$unPaymentOrderTax = other.getUnPaymentOrderTax();
        if (this$unPaymentOrderTax == null ? other$unPaymentOrderTax != null : !this$unPaymentOrderTax.equals(other$unPaymentOrderTax))
            return false;
        final Object this$cancelOrderAmount = this.getCancelOrderAmount();
        final Object other$cancelOrderAmount = other.getCancelOrderAmount();
        if (this$cancelOrderAmount == null ? other$cancelOrderAmount != null : !this$cancelOrderAmount.equals(other$cancelOrderAmount))
            return false;
        // List fields delegate to List.equals, which needs the same size and pairwise-equal
        // elements in the same order. So the same payment methods in a different order make two
        // summaries unequal.
        final Object this$paymentMethodDTOS = this.getPaymentMethodDTOS();
        final Object other$paymentMethodDTOS = other.getPaymentMethodDTOS();
        if (this$paymentMethodDTOS == null ? other$paymentMethodDTOS != null : !this$paymentMethodDTOS.equals(other$paymentMethodDTOS))
            return false;
        final Object this$foods = this.getFoods();
        final Object other$foods = other.getFoods();
        if (this$foods == null ? other$foods != null : !this$foods.equals(other$foods))
            return false;
        final Object this$reserves = this.getReserves();
        final Object other$reserves = other.getReserves();
        if (this$reserves == null ? other$reserves != null : !this$reserves.equals(other$reserves))
            return false;
        final Object this$giveChange = this.getGiveChange();
        final Object other$giveChange = other.getGiveChange();
        if (this$giveChange == null ? other$giveChange != null : !this$giveChange.equals(other$giveChange))
            return false;
        final Object this$cashPayment = this.getCashPayment();
        final Object other$cashPayment = other.getCashPayment();
        if (this$cashPayment == null ? other$cashPayment != null : !this$cashPayment.equals(other$cashPayment))
            return false;
        final Object this$cashOut = this.getCashOut();
        final Object other$cashOut = other.getCashOut();
        if (this$cashOut == null ? other$cashOut != null : !this$cashOut.equals(other$cashOut))
            return false;
        final Object this$cashReceivable = this.getCashReceivable();
        final Object other$cashReceivable = other.getCashReceivable();
        if (this$cashReceivable == null ? other$cashReceivable != null : !this$cashReceivable.equals(other$cashReceivable))
            return false;
        final Object this$cashPaidIn = this.getCashPaidIn();
        final Object other$cashPaidIn = other.getCashPaidIn();
        if (this$cashPaidIn == null ? other$cashPaidIn != null : !this$cashPaidIn.equals(other$cashPaidIn))
            return false;
        final Object this$cashDifference = this.getCashDifference();
        final Object other$cashDifference = other.getCashDifference();
        if (this$cashDifference == null ? other$cashDifference != null : !this$cashDifference.equals(other$cashDifference))
            return false;
        // Reached only when all instance fields matched.
        return true;
    }

    /**
     * Lets a subclass narrow which objects it will compare equal to. Here it accepts any StatDTO,
     * including subclasses that do not override it.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof StatDTO;
    }

    /**
     * Combines the same fields that equals compares, so equal objects always get equal hash codes.
     * Because every field has a setter, changing a value after the object is placed in a HashSet
     * or used as a HashMap key changes its hash, and the entry can no longer be found.
     */
    @Override
    public int hashCode() {
        // Each step multiplies the running result by 59 and adds the next field's hash, with 43
        // standing in for null so that null fields still change the result.
        final int PRIME = 59;
        int result = 1;
        final Object $paymentOrderNum = this.getPaymentOrderNum();
        // Worked start: result is 1. If paymentOrderNum is 0, Integer's hash is 0, giving 1 * 59 +
        // 0 = 59. If PaymentTakeOutOrderNum is then null, the next step gives 59 * 59 + 43 = 3524.
        result = result * PRIME + ($paymentOrderNum == null ? 43 : $paymentOrderNum.hashCode());
        final Object $paymentTakeOutOrderNum = this.getPaymentTakeOutOrderNum();
        result = result * PRIME + ($paymentTakeOutOrderNum == null ? 43 : $paymentTakeOutOrderNum.hashCode());
        final Object $paymentOrderTangShiShuLiang = this.getPaymentOrderTangShiShuLiang();
        result = result * PRIME + ($paymentOrderTangShiShuLiang == null ? 43 : $paymentOrderTangShiShuLiang.hashCode());
        final Object $paymentOrderCustomerNum = this.getPaymentOrderCustomerNum();
        result = result * PRIME + ($paymentOrderCustomerNum == null ? 43 : $paymentOrderCustomerNum.hashCode());
        final Object $unPaymentOrderNum = this.getUnPaymentOrderNum();
        result = result * PRIME + ($unPaymentOrderNum == null ? 43 : $unPaymentOrderNum.hashCode());
        final Object $unPaymentOrderCustomerNum = this.getUnPaymentOrderCustomerNum();
        result = result * PRIME + ($unPaymentOrderCustomerNum == null ? 43 : $unPaymentOrderCustomerNum.hashCode());
        final Object $unPaymentTakeOutOrderNum = this.getUnPaymentTakeOutOrderNum();
        result = result * PRIME + ($unPaymentTakeOutOrderNum == null ? 43 : $unPaymentTakeOutOrderNum.hashCode());
        final Object $unPaymentTangShiShuLiang = this.getUnPaymentTangShiShuLiang();
        result = result * PRIME + ($unPaymentTangShiShuLiang == null ? 43 : $unPaymentTangShiShuLiang.hashCode());
        final Object $cancelOrderNum = this.getCancelOrderNum();
        result = result * PRIME + ($cancelOrderNum == null ? 43 : $cancelOrderNum.hashCode());
        final Object $piaodaFenleiDTO = this.getPiaodaFenleiDTO();
        result = result * PRIME + ($piaodaFenleiDTO == null ? 43 : $piaodaFenleiDTO.hashCode());
        final Object $storeName = this.getStoreName();
        result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
        final Object $tel = this.getTel();
        result = result * PRIME + ($tel == null ? 43 : $tel.hashCode());
        final Object $address = this.getAddress();
        result = result * PRIME + ($address == null ? 43 : $address.hashCode());
        final Object $businessDay = this.getBusinessDay();
        result = result * PRIME + ($businessDay == null ? 43 : $businessDay.hashCode());
        final Object $startDate = this.getStartDate();
        result = result * PRIME + ($startDate == null ? 43 : $startDate.hashCode());
        final Object $endDate = this.getEndDate();
        result = result * PRIME + ($endDate == null ? 43 : $endDate.hashCode());
        final Object $paymentTakeOutOrderAmount = this.getPaymentTakeOutOrderAmount();
        result = result * PRIME + ($paymentTakeOutOrderAmount == null ? 43 : $paymentTakeOutOrderAmount.hashCode());
        final Object $paymentOrderTangShiZongE = this.getPaymentOrderTangShiZongE();
        result = result * PRIME + ($paymentOrderTangShiZongE == null ? 43 : $paymentOrderTangShiZongE.hashCode());
        final Object $paymentOrderAmount = this.getPaymentOrderAmount();
        result = result * PRIME + ($paymentOrderAmount == null ? 43 : $paymentOrderAmount.hashCode());
        final Object $paymentOrderDiscount = this.getPaymentOrderDiscount();
        result = result * PRIME + ($paymentOrderDiscount == null ? 43 : $paymentOrderDiscount.hashCode());
        // Reads paymentOrderPaidIn. The local name differs but the value mixed in is that field's.
        final Object $paymentOrPaidIn = this.getPaymentOrderPaidIn();
        result = result * PRIME + ($paymentOrPaidIn == null ? 43 : $paymentOrPaidIn.hashCode());
        final Object $paymentTax = this.getPaymentTax();
        result = result * PRIME + ($paymentTax == null ? 43 : $paymentTax.hashCode());
        final Object $paymentFree = this.getPaymentFree();
        result = result * PRIME + ($paymentFree == null ? 43 : $paymentFree.hashCode());
        final Object $unPaymentOrderAmount = this.getUnPaymentOrderAmount();
        result = result * PRIME + ($unPaymentOrderAmount == null ? 43 : $unPaymentOrderAmount.hashCode());
        final Object $unPaymentTakeOutOrderAmount = this.getUnPaymentTakeOutOrderAmount();
        result = result * PRIME + ($unPaymentTakeOutOrderAmount == null ? 43 : $unPaymentTakeOutOrderAmount.hashCode());
        final Object $unPaymentTangShiJinE = this.getUnPaymentTangShiJinE();
        result = result * PRIME + ($unPaymentTangShiJinE == null ? 43 : $unPaymentTangShiJinE.hashCode());
        final Object $unPaymentOrderTax = this.getUnPaymentOrderTax();
        result = result * PRIME + ($unPaymentOrderTax == null ? 43 : $unPaymentOrderTax.hashCode());
        final Object $cancelOrderAmount = this.getCancelOrderAmount();
        result = result * PRIME + ($cancelOrderAmount == null ? 43 : $cancelOrderAmount.hashCode());
        final Object $paymentMethodDTOS = this.getPaymentMethodDTOS();
        result = result * PRIME + ($paymentMethodDTOS == null ? 43 : $paymentMethodDTOS.hashCode());
        final Object $foods = this.getFoods();
        result = result * PRIME + ($foods == null ? 43 : $foods.hashCode());
        final Object $reserves = this.getReserves();
        result = result * PRIME + ($reserves == null ? 43 : $reserves.hashCode());
        final Object $giveChange = this.getGiveChange();
        result = result * PRIME + ($giveChange == null ? 43 : $giveChange.hashCode());
        final Object $cashPayment = this.getCashPayment();
        result = result * PRIME + ($cashPayment == null ? 43 : $cashPayment.hashCode());
        final Object $cashOut = this.getCashOut();
        result = result * PRIME + ($cashOut == null ? 43 : $cashOut.hashCode());
        final Object $cashReceivable = this.getCashReceivable();
        result = result * PRIME + ($cashReceivable == null ? 43 : $cashReceivable.hashCode());
        final Object $cashPaidIn = this.getCashPaidIn();
        result = result * PRIME + ($cashPaidIn == null ? 43 : $cashPaidIn.hashCode());
        final Object $cashDifference = this.getCashDifference();
        result = result * PRIME + ($cashDifference == null ? 43 : $cashDifference.hashCode());
        // The int arithmetic overflows and wraps silently after a few fields. That is expected:
        // the result need only be consistent, not unique or positive.
        return result;
    }

    /**
     * Builds the text from the fields directly rather than through the getters. Null fields print
     * as "null", and the lists and PiaodaFenleiDTO print using their own toString. The output
     * includes phone and address, so anything logging this object writes them too.
     */
    @Override
    public String toString() {
        return "StatDTO(piaodaFenleiDTO=" + this.piaodaFenleiDTO + ", storeName=" + this.storeName + ", tel=" + this.tel + ", address=" + this.address + ", businessDay=" + this.businessDay + ", startDate=" + this.startDate + ", endDate=" + this.endDate + ", paymentOrderNum=" + this.paymentOrderNum + ", PaymentTakeOutOrderNum=" + this.PaymentTakeOutOrderNum + ", paymentTakeOutOrderAmount=" + this.paymentTakeOutOrderAmount + ", paymentOrderTangShiShuLiang=" + this.paymentOrderTangShiShuLiang + ", paymentOrderTangShiZongE=" + this.paymentOrderTangShiZongE + ", paymentOrderCustomerNum=" + this.paymentOrderCustomerNum + ", paymentOrderAmount=" + this.paymentOrderAmount + ", paymentOrderDiscount=" + this.paymentOrderDiscount + ", paymentOrderPaidIn=" + this.paymentOrderPaidIn + ", paymentTax=" + this.paymentTax + ", paymentFree=" + this.paymentFree + ", unPaymentOrderNum=" + this.unPaymentOrderNum + ", unPaymentOrderCustomerNum=" + this.unPaymentOrderCustomerNum + ", unPaymentOrderAmount=" + this.unPaymentOrderAmount + ", unPaymentTakeOutOrderNum=" + this.unPaymentTakeOutOrderNum + ", unPaymentTangShiShuLiang=" + this.unPaymentTangShiShuLiang + ", unPaymentTakeOutOrderAmount=" + this.unPaymentTakeOutOrderAmount + ", unPaymentTangShiJinE=" + this.unPaymentTangShiJinE + ", unPaymentOrderTax=" + this.unPaymentOrderTax + ", cancelOrderNum=" + this.cancelOrderNum + ", cancelOrderAmount=" + this.cancelOrderAmount + ", paymentMethodDTOS=" + this.paymentMethodDTOS + ", foods=" + this.foods + ", reserves=" + this.reserves + ", giveChange=" + this.giveChange + ", cashPayment=" + this.cashPayment + ", cashOut=" + this.cashOut + ", cashReceivable=" + this.cashReceivable + ", cashPaidIn=" + this.cashPaidIn + ", cashDifference=" + this.cashDifference + ")";
    }
}
