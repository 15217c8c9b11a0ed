/*
 * Describes one dish line with its name, quantity, optional option text, amount, shiYongFangShi
 * and isHasTax, and Bean Validation requires every field except optionName. The two Integer fields
 * carry no range constraint, so any non-null integer passes. Because of @Accessors(chain = true),
 * Lombok's setters return this, so a Food can be filled in one chained expression.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 菜品信息
 */
@ApiModel("菜品统计")
@Data
@Accessors(chain = true)
public class Food implements Serializable {
    /**
     * A fixed version id lets serialized instances still deserialize after compatible changes to
     * the class.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 菜品
     */
    @ApiModelProperty(value = "菜品名称", example = "回锅肉")
    @NotBlank(message = "菜品名称不能为空!")
    private String foodName;


    /**
     * 数量
     */
    @ApiModelProperty(value = "数量", example = "3")
    @NotNull(message = "菜品数量不能为空!")
    private Integer foodNum;

    /**
     * 可选项
     */
    @ApiModelProperty(value = "可选项名称", example = "--大份\n--小份")
    private String optionName;

    /**
     * 金额
     */
    @ApiModelProperty(value = "金額")
    @NotNull(message = "菜品金額不能为空!")
    private BigDecimal amount;

    /**
     * 食用方式
     */
    @ApiModelProperty(value = "食用方式")
    @NotNull(message = "菜品食用方式不能为空!")
    private Integer shiYongFangShi;

    /**
     * 是否含税
     */
    @ApiModelProperty(value = "是否含税")
    @NotNull(message = "菜品是否含税不能为空!")
    private Integer isHasTax;
}
