/*
 * Pairs an order id with dianPuId; chained setters return this for fluent construction.
 */
package com.lorbelia.emenu.print.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 快餐店打印任务
 */
@Data
@Accessors(chain = true)
public class SchedulingPrintDTO {
    /**
     * 订单id
     */
    private Long id;

    private Long dianPuId;
}
