/*
 * Contract for order printing: placeOrderPrint reports success and may be interrupted while
 * waiting, and distinguishFood sorts print foods for a printer group.
 */
package com.lorbelia.emenu.print.service;

import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;

import java.util.List;

public interface PrintTaskService {

    /**
     * 下单打印
     */
    boolean placeOrderPrint(PrintDataDTO printData) throws InterruptedException;

    /**
     * 菜品分类
     */
    void distinguishFood(List<PrintFood> printFoods, PiaodaFenleiDTO printer);
}
