/*
 * Converts print food lines into order detail rows tied to one order and stores them through
 * MyBatis-Plus save-or-update. Both methods are @Async, so when called through the Spring proxy
 * they run on another thread and the caller returns before anything is written. Storage errors are
 * only logged.
 */
package com.lorbelia.emenu.print.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.lorbelia.emenu.print.dao.OrderDetailDao;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.entity.OrderDetailEntity;
import com.lorbelia.emenu.print.service.OrderDetailService;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.BeanUtils;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

/**
 * @description: OrderDetailService
 */
@Service
public class OrderDetailServiceImpl extends ServiceImpl<OrderDetailDao, OrderDetailEntity> implements OrderDetailService{

    /**
     * Builds every entity first and then writes them in a single batch call, so the batch is
     * attempted only if every line converts.
     */
    @Override
    @Async
    public void savePrintFoods(List<PrintFood> printFoods,Long orderId) {
        List<OrderDetailEntity> entities=new ArrayList<>();
        for (PrintFood printFood : printFoods) {
            OrderDetailEntity orderDetailEntity = new OrderDetailEntity();
            // The food line's id becomes the row id, so calling again with the same ids updates
            // those rows instead of inserting new ones.
            orderDetailEntity.setId(printFood.getId());
            orderDetailEntity.setFoodName(printFood.getFoodName());
            orderDetailEntity.setOptionName(printFood.getOptionName());
            orderDetailEntity.setPrice(printFood.getPrice());
            // Quantity arrives as text. A non-numeric value throws here, outside the try, so no
            // row of the batch is saved. Negative quantities are stored as they are.
            orderDetailEntity.setNum(Integer.parseInt(printFood.getNum()));
            orderDetailEntity.setOrderId(orderId);
            entities.add(orderDetailEntity);
        }
        try {
            saveOrUpdateBatch(entities);
        } catch (Exception e) {
            log.error("batchSave printFood error:"+e.getMessage());
        }
    }
    @Override
    @Async
    public void save(PrintFood printFood,Long orderId) {
        OrderDetailEntity entity=new OrderDetailEntity();
        // copyProperties copies same-named properties whose types match. Quantity is set
        // explicitly next because it is text on the food line and a number on the entity.
        BeanUtils.copyProperties(printFood,entity);
        entity.setNum(Integer.parseInt(printFood.getNum()));
        entity.setOrderId(orderId);
        try {
            saveOrUpdate(entity);
        } catch (Exception e) {
            log.error("save printFood error:"+e.getMessage());
        }
    }
}
