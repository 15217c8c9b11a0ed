/*
 * Maps login_info rows: a MyBatis-Plus primary key id and the deptId of the logged-in shop.
 */
package com.lorbelia.emenu.print.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

/**
 * 登录信息表
 */
@Data
@TableName("login_info")
public class LoginInfoEntity {

    @TableId
    private Long id;

    private Long deptId;
}
