/*
 * Maps system_log rows: free-form content text with its createDate, keyed by a MyBatis-Plus id.
 */
package com.lorbelia.emenu.print.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 系统日志表
 */
@Data
@TableName("system_log")
public class SystemLogEntity {

    @TableId
    private Long id;

    private String content;

    private Date createDate;
}
