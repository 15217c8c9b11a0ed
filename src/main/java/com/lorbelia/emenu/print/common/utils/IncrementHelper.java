/*
 * Keeps a process-wide sequence counter in a static AtomicInteger and hands out numbers through
 * static methods. When this bean initializes, the counter is seeded with the number of order
 * detail rows created on or after the start of the current day. The static methods need that
 * initialization to have run first.
 */
package com.lorbelia.emenu.print.common.utils;

import cn.hutool.core.date.DateUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorbelia.emenu.print.model.entity.OrderDetailEntity;
import com.lorbelia.emenu.print.service.OrderDetailService;

import java.util.concurrent.atomic.AtomicInteger;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.sql.init.dependency.DependsOnDatabaseInitialization;
import org.springframework.stereotype.Component;

/**
 * 自增序列号
 */
@Component
@Slf4j
@DependsOnDatabaseInitialization
public class IncrementHelper implements InitializingBean {

    /**
     * Null until afterPropertiesSet assigns it, so it is shared by every caller of the static
     * methods.
     */
    private static AtomicInteger atomicInteger;

    @Autowired
    private OrderDetailService orderDetailService;

    public synchronized static Integer increment() {

        // Returns the current value and then advances it: seeded with 5, the calls return 5, then
        // 6.
        return atomicInteger.getAndIncrement();
    }

    public synchronized static Integer increment(int init) {

        // Adds init and returns the new total, unlike increment(): with a value of 5, increment(3)
        // returns 8.
        return atomicInteger.addAndGet(init);
    }

    /**
     * 序列号重置
     */
    public static void reset() {

        atomicInteger.set(0);
    }

    @Override
    public void afterPropertiesSet() {

        // The date is formatted as yyyy-MM-dd, so the ge condition counts rows from midnight of
        // the current day onward.
        long count = orderDetailService.count(new QueryWrapper<OrderDetailEntity>().lambda().ge(OrderDetailEntity::getCreateDate, DateUtil.format(DateUtil.date(), "yyyy-MM-dd")));
        log.info("初始化当天自增序列号开始:{}", count);
        atomicInteger = new AtomicInteger((int) count);
    }
}
