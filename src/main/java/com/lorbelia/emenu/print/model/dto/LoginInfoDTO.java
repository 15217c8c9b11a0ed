/*
 * Carries the logged-in shop's deptId; Lombok generates accessors, equals, hashCode and toString.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 登录用户信息
 */
@Data
@ApiModel("登录用户信息")
public class LoginInfoDTO {

    @ApiModelProperty("店铺id")
    private Long deptId;
}
