/*
 * Carries receipt data for printing: store details, order identity, amount, payment methods and
 * tax breakdown, with Lombok generating accessors, toString, and equals/hashCode over every
 * instance field. The Bean Validation constraints only take effect when a validator checks the
 * object. The four 8% and 10% tax fields start at zero, so they are non-null even if never set.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.validation.constraints.DecimalMin;
import javax.validation.constraints.Digits;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * @ClassName InvoiceDTO
 * @Description 领收書
 */

@Getter
@Setter
@ToString
@EqualsAndHashCode
@ApiModel("领收書")
public class InvoiceDTO implements Serializable {
    /**
     * Fixed version id keeps serialized instances readable across builds until it is changed.
     */
    private static final long serialVersionUID = 1L;
    @ApiModelProperty("订单id")
    private Long id;
    /**
     * No constraint here, so a null or zero copy count passes validation.
     */
    @ApiModelProperty("打印份数")
    private Integer count;
    @ApiModelProperty("收银打印机")
    @NotNull(message="收银打印机不能为空")
    private PiaodaFenleiDTO piaodaFenleiDTO;
    @ApiModelProperty("店铺名称")
    @NotBlank(message="店铺名称不能为空")
    private String storeName;
    @ApiModelProperty("店铺地址")
    @NotBlank(message="店铺地址不能为空")
    private String address;
    /**
     * Digits allows whole numbers of up to nine integer digits, so 123456789 passes while 12.5 or
     * 1000000000 fail; DecimalMin is inclusive by default, so 0 is accepted.
     */
    @ApiModelProperty("金額")
    @Digits(integer = 9, fraction = 0, message = "amount格式不正确")
    @DecimalMin(value = "0", message = "金額最小值不能为0")
    @NotNull(message="amount不能为空")
    private BigDecimal amount;
    @ApiModelProperty("支付方式")
    private List<PaymentMethodDTO> paymentMethodDTOS;
    @ApiModelProperty("内税")
    private BigDecimal innerTax;
    @ApiModelProperty("外税")
    private BigDecimal outTax;
    @ApiModelProperty("消費税合计(内税+外税)")
    private BigDecimal sumTax;
    //8%对象额
    private BigDecimal baiFenZhiBaDuiXiangE=BigDecimal.ZERO;
    //8%税
    private BigDecimal baiFenZhiBaShui=BigDecimal.ZERO;
    //10%对象额
    private BigDecimal baiFenZhiShiDuiXiangE=BigDecimal.ZERO;
    //10%税
    private BigDecimal baiFenZhiShiShui=BigDecimal.ZERO;
    @ApiModelProperty("邮编")
    private String zipCode;
    @ApiModelProperty("电话号码")
    private String tel;
    @ApiModelProperty("登录番号")
    private String loginNumber;
    @ApiModelProperty(value = "创建时间", example = "2022-03-26")
    @NotNull(message="createDate不能为空")
    private Date createDate;
    /**
     * Unlike createDate, this has no Swagger description and no null check.
     */
    private Date printTime;
    @ApiModelProperty("订单号")
    private String orderNo;
    @ApiModelProperty("收银员名称")
    @NotBlank(message="收银员名称不能为空")
    private String cashierName;

}
