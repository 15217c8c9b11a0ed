/*
 * Chained setters let a caller fill id, dianPuId and language in one expression; language stays
 * null unless set.
 */
package com.lorbelia.emenu.print.model.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 获取订单未打印菜品的请求参数
 */
@Data
@Accessors(chain = true)
public class PrintDataParams {
    /**
     * 订单id
     */
    private Long id;

    private Long dianPuId;

    private Integer language;
}
