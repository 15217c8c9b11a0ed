/*
 * Maps print_log rows recording a job's store, printer, content sent, an Integer status code and
 * any error text; createDate stamps the row.
 */
package com.lorbelia.emenu.print.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 打印日志表
 */
@Data
@TableName("print_log")
public class PrintLogEntity {

    @TableId
    private Long id;

    /**
     * 订单id
     */
    private Long dataId;

    private Long storeId;

    private Long printerId;

    private String printContent;

    private Integer status;

    private String errorInfo;

    private Date createDate;
}
