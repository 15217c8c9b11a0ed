/*
 * One shop configuration entry as a code-value pair tied to a shop by deptId; when Bean Validation
 * runs, it rejects blank strings or a null id.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * <p>
 * 店铺配置表
 * </p>
 */
@Data
public class ShopConfigDTO implements Serializable {
    private static final long serialVersionUID = 1L;


    /**
     * NotBlank rejects null, empty and whitespace-only codes, unlike NotNull on deptId.
     */
    @ApiModelProperty(value = "参数编码")
    @NotBlank(message = "参数编码不能为空")
    private String paramCode;

    @ApiModelProperty(value = "参数值")
    @NotBlank(message = "参数值不能为空")
    private String paramValue;

    @ApiModelProperty(value = "店铺id")
    @NotNull(message = "店铺id不能为空")
    private Long deptId;
}
