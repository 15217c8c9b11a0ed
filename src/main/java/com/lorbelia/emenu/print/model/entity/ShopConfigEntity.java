/*
 * Maps shop_config rows as key-value pairs: paramCode names a setting and paramValue holds it as
 * text, scoped by deptId; chained setters allow fluent building.
 */
package com.lorbelia.emenu.print.model.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 门店配置表，dept_id 为 0 的是系统参数
 */
@Data
@Accessors(chain = true)
@TableName("shop_config")
public class ShopConfigEntity {

    @TableId
    private Long id;

    private Long deptId;

    private String paramCode;

    private String paramValue;
}
