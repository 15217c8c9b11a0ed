/*
 * Holds everything needed to print one checkout receipt: the cashier printer, the store header,
 * the order's seat and time, the food list, the money totals with a per-rate tax breakdown, the
 * payments taken and the cashier's name. The annotated fields are checked by Bean Validation only
 * when a validator is run on the object. Nothing in the class starts that check, and every setter
 * stores its value with no check at all. The setters return this, so a caller can fill the whole
 * object in one chained expression before passing it on. equals, hashCode and toString read every
 * field through its getter, so two receipts are equal only when all fields match, including the
 * tax breakdown and zhangDanId.
 */
package com.lorbelia.emenu.print.model.dto;

import com.lorbelia.emenu.print.model.component.PrintFood;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * 结账单数据
 * */
@ApiModel("结账单数据")
public class PaymentReceiptDTO implements Serializable {

	/**
	 * Fixed serialization version for Java serialization. A stream written with a different value
	 * fails to deserialize with InvalidClassException. Serializing a whole receipt also needs the
	 * nested PiaodaFenleiDTO, PrintFood and PaymentMethodDTO values and the list implementations
	 * to be serializable; otherwise a NotSerializableException is thrown.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "收银打印机")
	@NotNull(message = "收银打印机不能为空")
	private PiaodaFenleiDTO piaodaFenleiDTO;

	@ApiModelProperty(value ="店铺名称")
	@NotBlank(message = "storeName不能为空")
	private String storeName;

	@ApiModelProperty(value ="地址")
	@NotBlank(message = "address不能为空")
	private String address;

	/**
	 * zipCode and tel have no constraints, so either may be null or empty and still pass
	 * validation. toString prints such a value as null.
	 */
	@ApiModelProperty(value ="邮编")
	private String zipCode;

	@ApiModelProperty(value ="店铺电话号码")
	private String tel;

	/**
	 * Only null is rejected. The constraint does not limit the value to the two codes in the
	 * Swagger description, so 0 or 3 would pass validation. Because the type is Integer, an unset
	 * value stays null instead of defaulting to 0.
	 */
	@ApiModelProperty("就餐方式:1 外带 2店食")
	@NotNull(message = "订单就餐方式不能为空!")
	private Integer jiuCanFangShi;

	@ApiModelProperty(value ="席位名称或订单号")
	@NotBlank(message = "seatName不能为空")
	private String seatName;

	/**
	 * The Date is stored by reference and java.util.Date is mutable, so changing the Date object
	 * after passing it to setCreateDate also changes this receipt. equals compares the two dates
	 * by their millisecond instant.
	 */
	@ApiModelProperty(value ="订单创建时间")
	@NotNull(message = "创建时间不能为空")
	private Date createDate;

	@ApiModelProperty(value ="菜品列表")
	@NotEmpty(message = "foods不能为空")
	@Size(min = 1, message = "foods不能为空")
	private List<PrintFood> foods;

	@ApiModelProperty(value ="小计")
	@Digits(integer = 9, fraction = 0, message = "xiaoJi格式不正确")
	@NotNull(message = "xiaoJi不能为空")
	private BigDecimal xiaoJi;

	@ApiModelProperty(value ="内税")
	@Digits(integer = 9, fraction = 0, message = "innerTax格式不正确")
	@NotNull(message = "innerTax不能为空")
	private BigDecimal innerTax;

	@ApiModelProperty(value ="外税")
	@Digits(integer = 9, fraction = 0, message = "outTax格式不正确")
	@NotNull(message = "outTax不能为空")
	private BigDecimal outTax;

	@ApiModelProperty(value ="合计")
	@Digits(integer = 9, fraction = 0, message = "sum格式不正确")
	@NotNull(message = "sum不能为空")
	private BigDecimal sum;

	@ApiModelProperty(value ="支付方式统计")
	@NotEmpty(message = "paymentMethodDTOS不能为空")
	@Size(min = 1, message = "paymentMethodDTOS不能为空")
	private List<PaymentMethodDTO> paymentMethodDTOS;

	 /* 10%外税项的对象额 */
	private BigDecimal baiFenZhiShiWaiShuiDuiXiangE;

	/* 10%外税项的消费税 */
	private BigDecimal xiaoFeiShuiWaiBaiFenZhiShi;

	/* 10%内税项的对象额 */
	private BigDecimal baiFenZhiShiNeiShuiDuiXiangE;

	/* 10%内税项的消费税 */
	private BigDecimal xiaoFeiShuiNeiBaiFenZhiShi;

	/* 8%外税项的对象额 */
	private BigDecimal baiFenZhiBaWaiShuiDuiXiangE;

	/* 8%外税项的消费税 */
	private BigDecimal xiaoFeiShuiWaiBaiFenZhiBa;

	/* 8%内税项的对象额 */
	private BigDecimal baiFenZhiBaNeiShuiDuiXiangE;

	/* 8%内税项的消费税 */
	private BigDecimal xiaoFeiShuiNeiBaiFenZhiBa;

	/* 8%的对象额 */
	private BigDecimal baiFenZhiBaDuiXiangE = BigDecimal.ZERO;

	/* 8%的税 */
	private BigDecimal baiFenZhiBaShui = BigDecimal.ZERO;

	/* 10%的对象额 */
	private BigDecimal baiFenZhiShiDuiXiangE = BigDecimal.ZERO;

	/* 10%的税 */
	private BigDecimal baiFenZhiShiShui = BigDecimal.ZERO;

	/**
	 * The money fields below follow the nine-digit whole-number rule, like xiaoJi. Each is stored
	 * exactly as given: the class never works out giveChange from shouKuan, or any total from
	 * another, so the caller must keep them consistent.
	 */
	@ApiModelProperty(value ="收款")
	@Digits(integer = 9, fraction = 0, message = "shouKuan格式不正确")
	@NotNull(message = "shouKuan不能为空")
	private BigDecimal shouKuan;

	@ApiModelProperty(value ="找零")
	@Digits(integer = 9, fraction = 0, message = "giveChange格式不正确")
	@NotNull(message = "giveChange不能为空")
	private BigDecimal giveChange;

	/**
	 * Only the format is validated, meaning a whole number of up to nine digits. Nothing here
	 * checks the value's range or its link to discountAmount, preferential or accountsReceivable.
	 */
	@ApiModelProperty(value ="折扣(1-(折扣)/100)")
	@Digits(integer = 9, fraction = 0, message = "preferential格式不正确")
	@NotNull(message = "preferential不能为空")
	private BigDecimal discount;

	@ApiModelProperty(value ="折扣减免金额")
	@Digits(integer = 9, fraction = 0, message = "discountAmount格式不正确")
	@NotNull(message = "discountAmount不能为空")
	private BigDecimal discountAmount;

	@ApiModelProperty(value ="请求金额")
	@Digits(integer = 9, fraction = 0, message = "accountsReceivable格式不正确")
	@NotNull(message = "accountsReceivable不能为空")
	private BigDecimal accountsReceivable;

	@ApiModelProperty(value ="优惠金额")
	@Digits(integer = 9, fraction = 0, message = "preferential格式不正确")
	@NotNull(message = "preferential不能为空")
	private BigDecimal preferential;

	/**
	 * Like storeName, this must contain a non-whitespace character, and it appears as plain text
	 * in toString output.
	 */
	@ApiModelProperty(value ="收银员姓名")
	@NotBlank(message = "cashierName不能为空")
	private String cashierName;

	/**
	 * Has no Swagger description and no constraint, so it may be null. It still takes part in
	 * equals and hashCode, where it is compared second, and toString prints it last.
	 */
	private Long zhangDanId;

	/**
	 * The getters return the stored reference with no defensive copy. A caller that changes a
	 * returned list, Date or nested DTO therefore changes this receipt too.
	 */
	public PiaodaFenleiDTO getPiaodaFenleiDTO() {
		return piaodaFenleiDTO;
	}

	public String getStoreName() {
		return storeName;
	}

	public String getAddress() {
		return address;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getTel() {
		return tel;
	}

	public Integer getJiuCanFangShi() {
		return jiuCanFangShi;
	}

	public String getSeatName() {
		return seatName;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Returns the live list, so adding or removing items through it changes what equals, hashCode
	 * and toString see afterwards.
	 */
	public List<PrintFood> getFoods() {
		return foods;
	}

	public BigDecimal getXiaoJi() {
		return xiaoJi;
	}

	public BigDecimal getInnerTax() {
		return innerTax;
	}

	public BigDecimal getOutTax() {
		return outTax;
	}

	public BigDecimal getSum() {
		return sum;
	}

	public List<PaymentMethodDTO> getPaymentMethodDTOS() {
		return paymentMethodDTOS;
	}

	/**
	 * The eight per-rate inner and outer tax values have no validation and no initializer. They
	 * read as null until set, and equals treats a null field as equal only to another null.
	 */
	public BigDecimal getBaiFenZhiShiWaiShuiDuiXiangE() {
		return baiFenZhiShiWaiShuiDuiXiangE;
	}

	public BigDecimal getXiaoFeiShuiWaiBaiFenZhiShi() {
		return xiaoFeiShuiWaiBaiFenZhiShi;
	}

	public BigDecimal getBaiFenZhiShiNeiShuiDuiXiangE() {
		return baiFenZhiShiNeiShuiDuiXiangE;
	}

	public BigDecimal getXiaoFeiShuiNeiBaiFenZhiShi() {
		return xiaoFeiShuiNeiBaiFenZhiShi;
	}

	public BigDecimal getBaiFenZhiBaWaiShuiDuiXiangE() {
		return baiFenZhiBaWaiShuiDuiXiangE;
	}

	public BigDecimal getXiaoFeiShuiWaiBaiFenZhiBa() {
		return xiaoFeiShuiWaiBaiFenZhiBa;
	}

	public BigDecimal getBaiFenZhiBaNeiShuiDuiXiangE() {
		return baiFenZhiBaNeiShuiDuiXiangE;
	}

	public BigDecimal getXiaoFeiShuiNeiBaiFenZhiBa() {
		return xiaoFeiShuiNeiBaiFenZhiBa;
	}

	/**
	 * These four rate totals start at BigDecimal.ZERO. An object built without setting them
	 * reports 0, and hashCode uses ZERO's hash for them rather than the 43 used for null.
	 */
	public BigDecimal getBaiFenZhiBaDuiXiangE() {
		return baiFenZhiBaDuiXiangE;
	}

	public BigDecimal getBaiFenZhiBaShui() {
		return baiFenZhiBaShui;
	}

	public BigDecimal getBaiFenZhiShiDuiXiangE() {
		return baiFenZhiShiDuiXiangE;
	}

	public BigDecimal getBaiFenZhiShiShui() {
		return baiFenZhiShiShui;
	}

	public BigDecimal getShouKuan() {
		return shouKuan;
	}

	public BigDecimal getGiveChange() {
		return giveChange;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public BigDecimal getDiscountAmount() {
		return discountAmount;
	}

	public BigDecimal getAccountsReceivable() {
		return accountsReceivable;
	}

	public BigDecimal getPreferential() {
		return preferential;
	}

	public String getCashierName() {
		return cashierName;
	}

	public Long getZhangDanId() {
		return zhangDanId;
	}

	/**
	 * Each setter assigns its argument with no null or format check and returns this for chaining,
	 * for example new PaymentReceiptDTO().setStoreName(name).setAddress(addr). Constraint
	 * violations surface only when a validator is later run on the finished object.
	 */
	public PaymentReceiptDTO setPiaodaFenleiDTO(PiaodaFenleiDTO piaodaFenleiDTO) {
		this.piaodaFenleiDTO = piaodaFenleiDTO;
		return this;
	}

	public PaymentReceiptDTO setStoreName(String storeName) {
		this.storeName = storeName;
		return this;
	}

	public PaymentReceiptDTO setAddress(String address) {
		this.address = address;
		return this;
	}

	public PaymentReceiptDTO setZipCode(String zipCode) {
		this.zipCode = zipCode;
		return this;
	}

	public PaymentReceiptDTO setTel(String tel) {
		this.tel = tel;
		return this;
	}

	public PaymentReceiptDTO setJiuCanFangShi(Integer jiuCanFangShi) {
		this.jiuCanFangShi = jiuCanFangShi;
		return this;
	}

	public PaymentReceiptDTO setSeatName(String seatName) {
		this.seatName = seatName;
		return this;
	}

	public PaymentReceiptDTO setCreateDate(Date createDate) {
		this.createDate = createDate;
		return this;
	}

	/**
	 * The list is kept by reference, so later changes to the caller's list show up in this receipt
	 * and in its hash.
	 */
	public PaymentReceiptDTO setFoods(List<PrintFood> foods) {
		this.foods = foods;
		return this;
	}

	public PaymentReceiptDTO setXiaoJi(BigDecimal xiaoJi) {
		this.xiaoJi = xiaoJi;
		return this;
	}

	public PaymentReceiptDTO setInnerTax(BigDecimal innerTax) {
		this.innerTax = innerTax;
		return this;
	}

	public PaymentReceiptDTO setOutTax(BigDecimal outTax) {
		this.outTax = outTax;
		return this;
	}

	public PaymentReceiptDTO setSum(BigDecimal sum) {
		this.sum = sum;
		return this;
	}

	public PaymentReceiptDTO setPaymentMethodDTOS(List<PaymentMethodDTO> paymentMethodDTOS) {
		this.paymentMethodDTOS = paymentMethodDTOS;
		return this;
	}

	public PaymentReceiptDTO setBaiFenZhiShiWaiShuiDuiXiangE(BigDecimal baiFenZhiShiWaiShuiDuiXiangE) {
		this.baiFenZhiShiWaiShuiDuiXiangE = baiFenZhiShiWaiShuiDuiXiangE;
		return this;
	}

	public PaymentReceiptDTO setXiaoFeiShuiWaiBaiFenZhiShi(BigDecimal xiaoFeiShuiWaiBaiFenZhiShi) {
		this.xiaoFeiShuiWaiBaiFenZhiShi = xiaoFeiShuiWaiBaiFenZhiShi;
		return this;
	}

	public PaymentReceiptDTO setBaiFenZhiShiNeiShuiDuiXiangE(BigDecimal baiFenZhiShiNeiShuiDuiXiangE) {
		this.baiFenZhiShiNeiShuiDuiXiangE = baiFenZhiShiNeiShuiDuiXiangE;
		return this;
	}

	public PaymentReceiptDTO setXiaoFeiShuiNeiBaiFenZhiShi(BigDecimal xiaoFeiShuiNeiBaiFenZhiShi) {
		this.xiaoFeiShuiNeiBaiFenZhiShi = xiaoFeiShuiNeiBaiFenZhiShi;
		return this;
	}

	public PaymentReceiptDTO setBaiFenZhiBaWaiShuiDuiXiangE(BigDecimal baiFenZhiBaWaiShuiDuiXiangE) {
		this.baiFenZhiBaWaiShuiDuiXiangE = baiFenZhiBaWaiShuiDuiXiangE;
		return this;
	}

	public PaymentReceiptDTO setXiaoFeiShuiWaiBaiFenZhiBa(BigDecimal xiaoFeiShuiWaiBaiFenZhiBa) {
		this.xiaoFeiShuiWaiBaiFenZhiBa = xiaoFeiShuiWaiBaiFenZhiBa;
		return this;
	}

	public PaymentReceiptDTO setBaiFenZhiBaNeiShuiDuiXiangE(BigDecimal baiFenZhiBaNeiShuiDuiXiangE) {
		this.baiFenZhiBaNeiShuiDuiXiangE = baiFenZhiBaNeiShuiDuiXiangE;
		return this;
	}

	public PaymentReceiptDTO setXiaoFeiShuiNeiBaiFenZhiBa(BigDecimal xiaoFeiShuiNeiBaiFenZhiBa) {
		this.xiaoFeiShuiNeiBaiFenZhiBa = xiaoFeiShuiNeiBaiFenZhiBa;
		return this;
	}

	/**
	 * Passing null here replaces the BigDecimal.ZERO default, and the getter then returns null.
	 * This applies to all four rate-total setters.
	 */
	public PaymentReceiptDTO setBaiFenZhiBaDuiXiangE(BigDecimal baiFenZhiBaDuiXiangE) {
		this.baiFenZhiBaDuiXiangE = baiFenZhiBaDuiXiangE;
		return this;
	}

	public PaymentReceiptDTO setBaiFenZhiBaShui(BigDecimal baiFenZhiBaShui) {
		this.baiFenZhiBaShui = baiFenZhiBaShui;
		return this;
	}

	public PaymentReceiptDTO setBaiFenZhiShiDuiXiangE(BigDecimal baiFenZhiShiDuiXiangE) {
		this.baiFenZhiShiDuiXiangE = baiFenZhiShiDuiXiangE;
		return this;
	}

	public PaymentReceiptDTO setBaiFenZhiShiShui(BigDecimal baiFenZhiShiShui) {
		this.baiFenZhiShiShui = baiFenZhiShiShui;
		return this;
	}

	public PaymentReceiptDTO setShouKuan(BigDecimal shouKuan) {
		this.shouKuan = shouKuan;
		return this;
	}

	public PaymentReceiptDTO setGiveChange(BigDecimal giveChange) {
		this.giveChange = giveChange;
		return this;
	}

	public PaymentReceiptDTO setDiscount(BigDecimal discount) {
		this.discount = discount;
		return this;
	}

	public PaymentReceiptDTO setDiscountAmount(BigDecimal discountAmount) {
		this.discountAmount = discountAmount;
		return this;
	}

	public PaymentReceiptDTO setAccountsReceivable(BigDecimal accountsReceivable) {
		this.accountsReceivable = accountsReceivable;
		return this;
	}

	public PaymentReceiptDTO setPreferential(BigDecimal preferential) {
		this.preferential = preferential;
		return this;
	}

	public PaymentReceiptDTO setCashierName(String cashierName) {
		this.cashierName = cashierName;
		return this;
	}

	public PaymentReceiptDTO setZhangDanId(Long zhangDanId) {
		this.zhangDanId = zhangDanId;
		return this;
	}

	/**
	 * Compares every instance field in turn and returns false at the first mismatch. Two nulls
	 * count as equal, and a null against a non-null counts as unequal. BigDecimal.equals takes
	 * scale into account, so a sum of 100 and a sum of 100.00 make two receipts unequal, and the
	 * same applies to every money field.
	 */
	@Override
	public boolean equals(final Object o) {
		// When both references are the same object, the method returns true without walking the
		// fields.
		if (o == this) return true;
		// instanceof is false for null, so equals(null) returns false rather than throwing
		// NullPointerException.
		if (!(o instanceof PaymentReceiptDTO)) return false;
		final PaymentReceiptDTO other = (PaymentReceiptDTO)o;
		// Asking the other object's canEqual lets a subclass that overrides it refuse equality
		// with a plain PaymentReceiptDTO. This keeps the result the same whichever side equals is
		// called on.
		if (!other.canEqual(this)) return false;
		// jiuCanFangShi and zhangDanId are compared before the rest. The order only decides which
		// mismatch ends the walk, not the final result.
		final Object this$jiuCanFangShi = this.getJiuCanFangShi();
		final Object other$jiuCanFangShi = other.getJiuCanFangShi();
		if (this$jiuCanFangShi == null ? other$jiuCanFangShi != null : !this$jiuCanFangShi.equals(other$jiuCanFangShi)) return false;
		final Object this$zhangDanId = this.getZhangDanId();
		final Object other$zhangDanId = other.getZhangDanId();
		if (this$zhangDanId == null ? other$zhangDanId != null : !this$zhangDanId.equals(other$zhangDanId)) return false;
		final Object this$piaodaFenleiDTO = this.getPiaodaFenleiDTO();
		final Object other$piaodaFenleiDTO = other.getPiaodaFenleiDTO();
		if (this$piaodaFenleiDTO == null ? other$piaodaFenleiDTO != null : !this$piaodaFenleiDTO.equals(other$piaodaFenleiDTO)) return false;
		final Object this$storeName = this.getStoreName();
		final Object other$storeName = other.getStoreName();
		if (this$storeName == null ? other$storeName != null : !this$storeName.equals(other$storeName)) return false;
		final Object this$address = this.getAddress();
		final Object other$address = other.getAddress();
		if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
		final Object this$zipCode = this.getZipCode();
		final Object other$zipCode = other.getZipCode();
		if (this$zipCode == null ? other$zipCode != null : !this$zipCode.equals(other$zipCode)) return false;
		final Object this$tel = this.getTel();
		final Object other$tel = other.getTel();
		if (this$tel == null ? other$tel != null : !this$tel.equals(other$tel)) return false;
		final Object this$seatName = this.getSeatName();
		final Object other$seatName = other.getSeatName();
		if (this$seatName == null ? other$seatName != null : !this$seatName.equals(other$seatName)) return false;
		final Object this$createDate = this.getCreateDate();
		final Object other$createDate = other.getCreateDate();
		if (this$createDate == null ? other$createDate != null : !this$createDate.equals(other$createDate)) return false;
		final Object this$foods = this.getFoods();
		final Object other$foods = other.getFoods();
		// List.equals compares the sizes first and then the elements pairwise in order, using each
		// element's own equals. The same foods in a different order therefore make two receipts
		// unequal.
		if (this$foods == null ? other$foods != null : !this$foods.equals(other$foods)) return false;
		final Object this$xiaoJi = this.getXiaoJi();
		final Object other$xiaoJi = other.getXiaoJi();
		if (this$xiaoJi == null ? other$xiaoJi != null : !this$xiaoJi.equals(other$xiaoJi)) return false;
		final Object this$innerTax = this.getInnerTax();
		final Object other$innerTax = other.getInnerTax();
		if (this$innerTax == null ? other$innerTax != null : !this$innerTax.equals(other$innerTax)) return false;
		final Object this$outTax = this.getOutTax();
		final Object other$outTax = other.getOutTax();
		if (this$outTax == null ? other$outTax != null : !this$outTax.equals(other$outTax)) return false;
		final Object this$sum = this.getSum();
		final Object other$sum = other.getSum();
		if (this$sum == null ? other$sum != null : !this$sum.equals(other$sum)) return false;
		final Object this$paymentMethodDTOS = this.getPaymentMethodDTOS();
		final Object other$paymentMethodDTOS = other.getPaymentMethodDTOS();
		if (this$paymentMethodDTOS == null ? other$paymentMethodDTOS != null : !this$paymentMethodDTOS.equals(other$paymentMethodDTOS)) return false;
		final Object this$baiFenZhiShiWaiShuiDuiXiangE = this.getBaiFenZhiShiWaiShuiDuiXiangE();
		final Object other$baiFenZhiShiWaiShuiDuiXiangE = other.getBaiFenZhiShiWaiShuiDuiXiangE();
		if (this$baiFenZhiShiWaiShuiDuiXiangE == null ? other$baiFenZhiShiWaiShuiDuiXiangE != null : !this$baiFenZhiShiWaiShuiDuiXiangE.equals(other$baiFenZhiShiWaiShuiDuiXiangE)) return false;
		final Object this$xiaoFeiShuiWaiBaiFenZhiShi = this.getXiaoFeiShuiWaiBaiFenZhiShi();
		final Object other$xiaoFeiShuiWaiBaiFenZhiShi = other.getXiaoFeiShuiWaiBaiFenZhiShi();
		if (this$xiaoFeiShuiWaiBaiFenZhiShi == null ? other$xiaoFeiShuiWaiBaiFenZhiShi != null : !this$xiaoFeiShuiWaiBaiFenZhiShi.equals(other$xiaoFeiShuiWaiBaiFenZhiShi)) return false;
		final Object this$baiFenZhiShiNeiShuiDuiXiangE = this.getBaiFenZhiShiNeiShuiDuiXiangE();
		final Object other$baiFenZhiShiNeiShuiDuiXiangE = other.getBaiFenZhiShiNeiShuiDuiXiangE();
		if (this$baiFenZhiShiNeiShuiDuiXiangE == null ? other$baiFenZhiShiNeiShuiDuiXiangE != null : !this$baiFenZhiShiNeiShuiDuiXiangE.equals(other$baiFenZhiShiNeiShuiDuiXiangE)) return false;
		final Object this$xiaoFeiShuiNeiBaiFenZhiShi = this.getXiaoFeiShuiNeiBaiFenZhiShi();
		final Object other$xiaoFeiShuiNeiBaiFenZhiShi = other.getXiaoFeiShuiNeiBaiFenZhiShi();
		if (this$xiaoFeiShuiNeiBaiFenZhiShi == null ? other$xiaoFeiShuiNeiBaiFenZhiShi != null : !this$xiaoFeiShuiNeiBaiFenZhiShi.equals(other$xiaoFeiShuiNeiBaiFenZhiShi)) return false;
		final Object this$baiFenZhiBaWaiShuiDuiXiangE = this.getBaiFenZhiBaWaiShuiDuiXiangE();
		final Object other$baiFenZhiBaWaiShuiDuiXiangE = other.getBaiFenZhiBaWaiShuiDuiXiangE();
		if (this$baiFenZhiBaWaiShuiDuiXiangE == null ? other$baiFenZhiBaWaiShuiDuiXiangE != null : !this$baiFenZhiBaWaiShuiDuiXiangE.equals(other$baiFenZhiBaWaiShuiDuiXiangE)) return false;
		final Object this$xiaoFeiShuiWaiBaiFenZhiBa = this.getXiaoFeiShuiWaiBaiFenZhiBa();
		final Object other$xiaoFeiShuiWaiBaiFenZhiBa = other.getXiaoFeiShuiWaiBaiFenZhiBa();
		if (this$xiaoFeiShuiWaiBaiFenZhiBa == null ? other$xiaoFeiShuiWaiBaiFenZhiBa != null : !this$xiaoFeiShuiWaiBaiFenZhiBa.equals(other$xiaoFeiShuiWaiBaiFenZhiBa)) return false;
		final Object this$baiFenZhiBaNeiShuiDuiXiangE = this.getBaiFenZhiBaNeiShuiDuiXiangE();
		final Object other$baiFenZhiBaNeiShuiDuiXiangE = other.getBaiFenZhiBaNeiShuiDuiXiangE();
		if (this$baiFenZhiBaNeiShuiDuiXiangE == null ? other$baiFenZhiBaNeiShuiDuiXiangE != null : !this$baiFenZhiBaNeiShuiDuiXiangE.equals(other$baiFenZhiBaNeiShuiDuiXiangE)) return false;
		final Object this$xiaoFeiShuiNeiBaiFenZhiBa = this.getXiaoFeiShuiNeiBaiFenZhiBa();
		final Object other$xiaoFeiShuiNeiBaiFenZhiBa = other.getXiaoFeiShuiNeiBaiFenZhiBa();
		if (this$xiaoFeiShuiNeiBaiFenZhiBa == null ? other$xiaoFeiShuiNeiBaiFenZhiBa != null : !this$xiaoFeiShuiNeiBaiFenZhiBa.equals(other$xiaoFeiShuiNeiBaiFenZhiBa)) return false;
		final Object this$baiFenZhiBaDuiXiangE = this.getBaiFenZhiBaDuiXiangE();
		final Object other$baiFenZhiBaDuiXiangE = other.getBaiFenZhiBaDuiXiangE();
		if (this$baiFenZhiBaDuiXiangE == null ? other$baiFenZhiBaDuiXiangE != null : !this$baiFenZhiBaDuiXiangE.equals(other$baiFenZhiBaDuiXiangE)) return false;
		final Object this$baiFenZhiBaShui = this.getBaiFenZhiBaShui();
		final Object other$baiFenZhiBaShui = other.getBaiFenZhiBaShui();
		if (this$baiFenZhiBaShui == null ? other$baiFenZhiBaShui != null : !this$baiFenZhiBaShui.equals(other$baiFenZhiBaShui)) return false;
		final Object this$baiFenZhiShiDuiXiangE = this.getBaiFenZhiShiDuiXiangE();
		final Object other$baiFenZhiShiDuiXiangE = other.getBaiFenZhiShiDuiXiangE();
		if (this$baiFenZhiShiDuiXiangE == null ? other$baiFenZhiShiDuiXiangE != null : !this$baiFenZhiShiDuiXiangE.equals(other$baiFenZhiShiDuiXiangE)) return false;
		final Object this$baiFenZhiShiShui = this.getBaiFenZhiShiShui();
		final Object other$baiFenZhiShiShui = other.getBaiFenZhiShiShui();
		if (this$baiFenZhiShiShui == null ? other$baiFenZhiShiShui != null : !this$baiFenZhiShiShui.equals(other$baiFenZhiShiShui)) return false;
		final Object this$shouKuan = this.getShouKuan();
		final Object other$shouKuan = other.getShouKuan();
		if (this$shouKuan == null ? other$shouKuan != null : !this$shouKuan.equals(other$shouKuan)) return false;
		final Object this$giveChange = this.getGiveChange();
		final Object other$giveChange = other.getGiveChange();
		if (this$giveChange == null ? other$giveChange != null : !this$giveChange.equals(other$giveChange)) return false;
		final Object this$discount = this.getDiscount();
		final Object other$discount = other.getDiscount();
		if (this$discount == null ? other$discount != null : !this$discount.equals(other$discount)) return false;
		final Object this$discountAmount = this.getDiscountAmount();
		final Object other$discountAmount = other.getDiscountAmount();
		if (this$discountAmount == null ? other$discountAmount != null : !this$discountAmount.equals(other$discountAmount)) return false;
		final Object this$accountsReceivable = this.getAccountsReceivable();
		final Object other$accountsReceivable = other.getAccountsReceivable();
		if (this$accountsReceivable == null ? other$accountsReceivable != null : !this$accountsReceivable.equals(other$accountsReceivable)) return false;
		final Object this$preferential = this.getPreferential();
		final Object other$preferential = other.getPreferential();
		if (this$preferential == null ? other$preferential != null : !this$preferential.equals(other$preferential)) return false;
		final Object this$cashierName = this.getCashierName();
		final Object other$cashierName = other.getCashierName();
		if (this$cashierName == null ? other$cashierName != null : !this$cashierName.equals(other$cashierName)) return false;
		return true;
	}

	/**
	 * A subclass that adds fields should override this to accept only its own type. Otherwise a
	 * base instance could equal a subclass instance that carries extra data.
	 */
	protected boolean canEqual(final Object other) {
		return other instanceof PaymentReceiptDTO;
	}

	/**
	 * Uses the same fields as equals, so receipts that are equal always get equal hashes. Every
	 * field is mutable, so changing one after the object is placed in a HashSet or used as a
	 * HashMap key leaves it stored under its old hash, and lookups no longer find it.
	 */
	@Override
	public int hashCode() {
		// 59 is the multiplier applied to the running result before each field's hash is added. 43
		// stands in for a null field so that nulls still shift the result.
		final int PRIME = 59;
		int result = 1;
		final Object $jiuCanFangShi = this.getJiuCanFangShi();
		// Worked start: result is 1, and a jiuCanFangShi of 2 (Integer hash 2) gives 1 * 59 + 2 =
		// 61. A null zhangDanId on the next line then gives 61 * 59 + 43 = 3642. Later steps
		// overflow int and wrap around silently, which is harmless for hashing.
		result = result * PRIME + ($jiuCanFangShi == null ? 43 : $jiuCanFangShi.hashCode());
		final Object $zhangDanId = this.getZhangDanId();
		result = result * PRIME + ($zhangDanId == null ? 43 : $zhangDanId.hashCode());
		final Object $piaodaFenleiDTO = this.getPiaodaFenleiDTO();
		result = result * PRIME + ($piaodaFenleiDTO == null ? 43 : $piaodaFenleiDTO.hashCode());
		final Object $storeName = this.getStoreName();
		result = result * PRIME + ($storeName == null ? 43 : $storeName.hashCode());
		final Object $address = this.getAddress();
		result = result * PRIME + ($address == null ? 43 : $address.hashCode());
		final Object $zipCode = this.getZipCode();
		result = result * PRIME + ($zipCode == null ? 43 : $zipCode.hashCode());
		final Object $tel = this.getTel();
		result = result * PRIME + ($tel == null ? 43 : $tel.hashCode());
		final Object $seatName = this.getSeatName();
		result = result * PRIME + ($seatName == null ? 43 : $seatName.hashCode());
		final Object $createDate = this.getCreateDate();
		result = result * PRIME + ($createDate == null ? 43 : $createDate.hashCode());
		final Object $foods = this.getFoods();
		result = result * PRIME + ($foods == null ? 43 : $foods.hashCode());
		final Object $xiaoJi = this.getXiaoJi();
		result = result * PRIME + ($xiaoJi == null ? 43 : $xiaoJi.hashCode());
		final Object $innerTax = this.getInnerTax();
		result = result * PRIME + ($innerTax == null ? 43 : $innerTax.hashCode());
		final Object $outTax = this.getOutTax();
		result = result * PRIME + ($outTax == null ? 43 : $outTax.hashCode());
		final Object $sum = this.getSum();
		result = result * PRIME + ($sum == null ? 43 : $sum.hashCode());
		final Object $paymentMethodDTOS = this.getPaymentMethodDTOS();
		result = result * PRIME + ($paymentMethodDTOS == null ? 43 : $paymentMethodDTOS.hashCode());
		final Object $baiFenZhiShiWaiShuiDuiXiangE = this.getBaiFenZhiShiWaiShuiDuiXiangE();
		result = result * PRIME + ($baiFenZhiShiWaiShuiDuiXiangE == null ? 43 : $baiFenZhiShiWaiShuiDuiXiangE.hashCode());
		final Object $xiaoFeiShuiWaiBaiFenZhiShi = this.getXiaoFeiShuiWaiBaiFenZhiShi();
		result = result * PRIME + ($xiaoFeiShuiWaiBaiFenZhiShi == null ? 43 : $xiaoFeiShuiWaiBaiFenZhiShi.hashCode());
		final Object $baiFenZhiShiNeiShuiDuiXiangE = this.getBaiFenZhiShiNeiShuiDuiXiangE();
		result = result * PRIME + ($baiFenZhiShiNeiShuiDuiXiangE == null ? 43 : $baiFenZhiShiNeiShuiDuiXiangE.hashCode());
		final Object $xiaoFeiShuiNeiBaiFenZhiShi = this.getXiaoFeiShuiNeiBaiFenZhiShi();
		result = result * PRIME + ($xiaoFeiShuiNeiBaiFenZhiShi == null ? 43 : $xiaoFeiShuiNeiBaiFenZhiShi.hashCode());
		final Object $baiFenZhiBaWaiShuiDuiXiangE = this.getBaiFenZhiBaWaiShuiDuiXiangE();
		result = result * PRIME + ($baiFenZhiBaWaiShuiDuiXiangE == null ? 43 : $baiFenZhiBaWaiShuiDuiXiangE.hashCode());
		final Object $xiaoFeiShuiWaiBaiFenZhiBa = this.getXiaoFeiShuiWaiBaiFenZhiBa();
		result = result * PRIME + ($xiaoFeiShuiWaiBaiFenZhiBa == null ? 43 : $xiaoFeiShuiWaiBaiFenZhiBa.hashCode());
		final Object $baiFenZhiBaNeiShuiDuiXiangE = this.getBaiFenZhiBaNeiShuiDuiXiangE();
		result = result * PRIME + ($baiFenZhiBaNeiShuiDuiXiangE == null ? 43 : $baiFenZhiBaNeiShuiDuiXiangE.hashCode());
		final Object $xiaoFeiShuiNeiBaiFenZhiBa = this.getXiaoFeiShuiNeiBaiFenZhiBa();
		result = result * PRIME + ($xiaoFeiShuiNeiBaiFenZhiBa == null ? 43 : $xiaoFeiShuiNeiBaiFenZhiBa.hashCode());
		final Object $baiFenZhiBaDuiXiangE = this.getBaiFenZhiBaDuiXiangE();
		result = result * PRIME + ($baiFenZhiBaDuiXiangE == null ? 43 : $baiFenZhiBaDuiXiangE.hashCode());
		final Object $baiFenZhiBaShui = this.getBaiFenZhiBaShui();
		result = result * PRIME + ($baiFenZhiBaShui == null ? 43 : $baiFenZhiBaShui.hashCode());
		final Object $baiFenZhiShiDuiXiangE = this.getBaiFenZhiShiDuiXiangE();
		result = result * PRIME + ($baiFenZhiShiDuiXiangE == null ? 43 : $baiFenZhiShiDuiXiangE.hashCode());
		final Object $baiFenZhiShiShui = this.getBaiFenZhiShiShui();
		result = result * PRIME + ($baiFenZhiShiShui == null ? 43 : $baiFenZhiShiShui.hashCode());
		final Object $shouKuan = this.getShouKuan();
		result = result * PRIME + ($shouKuan == null ? 43 : $shouKuan.hashCode());
		final Object $giveChange = this.getGiveChange();
		result = result * PRIME + ($giveChange == null ? 43 : $giveChange.hashCode());
		final Object $discount = this.getDiscount();
		result = result * PRIME + ($discount == null ? 43 : $discount.hashCode());
		final Object $discountAmount = this.getDiscountAmount();
		result = result * PRIME + ($discountAmount == null ? 43 : $discountAmount.hashCode());
		final Object $accountsReceivable = this.getAccountsReceivable();
		result = result * PRIME + ($accountsReceivable == null ? 43 : $accountsReceivable.hashCode());
		final Object $preferential = this.getPreferential();
		result = result * PRIME + ($preferential == null ? 43 : $preferential.hashCode());
		final Object $cashierName = this.getCashierName();
		result = result * PRIME + ($cashierName == null ? 43 : $cashierName.hashCode());
		// The result depends on the scale of each BigDecimal, in line with equals. Values 5 and
		// 5.0 hash differently, just as they compare unequal.
		return result;
	}

	/**
	 * Builds a one-line text of every field through its getter, in declaration order. Null fields
	 * print as null, and nested DTOs, lists and dates print in their own toString forms. The text
	 * includes the store address, phone number and cashier name, so anything that logs this object
	 * writes those values out as well.
	 */
	@Override
	public String toString() {
		// Unlike equals and hashCode, which check jiuCanFangShi and zhangDanId first, this lists
		// the fields in declaration order and puts zhangDanId at the end.
		return "PaymentReceiptDTO(piaodaFenleiDTO=" + this.getPiaodaFenleiDTO() + ", storeName=" + this.getStoreName() + ", address=" + this.getAddress() + ", zipCode=" + this.getZipCode() + ", tel=" + this.getTel() + ", jiuCanFangShi=" + this.getJiuCanFangShi() + ", seatName=" + this.getSeatName() + ", createDate=" + this.getCreateDate() + ", foods=" + this.getFoods() + ", xiaoJi=" + this.getXiaoJi() + ", innerTax=" + this.getInnerTax() + ", outTax=" + this.getOutTax() + ", sum=" + this.getSum() + ", paymentMethodDTOS=" + this.getPaymentMethodDTOS() + ", baiFenZhiShiWaiShuiDuiXiangE=" + this.getBaiFenZhiShiWaiShuiDuiXiangE() + ", xiaoFeiShuiWaiBaiFenZhiShi=" + this.getXiaoFeiShuiWaiBaiFenZhiShi() + ", baiFenZhiShiNeiShuiDuiXiangE=" + this.getBaiFenZhiShiNeiShuiDuiXiangE() + ", xiaoFeiShuiNeiBaiFenZhiShi=" + this.getXiaoFeiShuiNeiBaiFenZhiShi() + ", baiFenZhiBaWaiShuiDuiXiangE=" + this.getBaiFenZhiBaWaiShuiDuiXiangE() + ", xiaoFeiShuiWaiBaiFenZhiBa=" + this.getXiaoFeiShuiWaiBaiFenZhiBa() + ", baiFenZhiBaNeiShuiDuiXiangE=" + this.getBaiFenZhiBaNeiShuiDuiXiangE() + ", xiaoFeiShuiNeiBaiFenZhiBa=" + this.getXiaoFeiShuiNeiBaiFenZhiBa() + ", baiFenZhiBaDuiXiangE=" + this.getBaiFenZhiBaDuiXiangE() + ", baiFenZhiBaShui=" + this.getBaiFenZhiBaShui() + ", baiFenZhiShiDuiXiangE=" + this.getBaiFenZhiShiDuiXiangE() + ", baiFenZhiShiShui=" + this.getBaiFenZhiShiShui() + ", shouKuan=" + this.getShouKuan() + ", giveChange=" + this.getGiveChange() + ", discount=" + this.getDiscount() + ", discountAmount=" + this.getDiscountAmount() + ", accountsReceivable=" + this.getAccountsReceivable() + ", preferential=" + this.getPreferential() + ", cashierName=" + this.getCashierName() + ", zhangDanId=" + this.getZhangDanId() + ")";
	}
}
