/*
 * Summarises one payment method: its label, how many payments used it, and their total, kept as
 * BigDecimal so sums stay exact.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

/**
 * 支付方式统计
 */
@Data
@ApiModel("支付方式")
public class PaymentMethodDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("支付方式名称")
    private String label;

    @ApiModelProperty("笔数")
    private Integer num;

    @ApiModelProperty("金額")
    private BigDecimal amount;
}
