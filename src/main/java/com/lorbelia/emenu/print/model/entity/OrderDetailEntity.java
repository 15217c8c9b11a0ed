/*
 * Maps order_detail rows linked to an order by orderId; price is kept as a String, not a number,
 * and num is a boxed count that may be null.
 */
package com.lorbelia.emenu.print.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import java.util.Date;

import lombok.Data;

/**
 * 已打印的订单菜品
 */
@Data
@TableName("order_detail")
public class OrderDetailEntity {

    @TableId
    private Long id;

    private Long orderId;

    private String foodName;

    private String optionName;

    private String price;

    private Integer num;

    private Date createDate;
}
