/*
 * MyBatis-Plus service for order detail rows that stores print foods under an order id, either as
 * a list or one at a time.
 */
package com.lorbelia.emenu.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.entity.OrderDetailEntity;

import java.util.List;

public interface OrderDetailService extends IService<OrderDetailEntity> {
    void savePrintFoods(List<PrintFood> printFoods, Long orderId);

    void save(PrintFood printFood,Long orderId);
}
