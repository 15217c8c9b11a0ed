package com.lorbelia.emenu.print.async;

import com.lorbelia.emenu.print.common.utils.IncrementHelper;

import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时任务
 */
@Component
public class PrintScheduler {

    /**
     * 每天零点重置后厨小票序列号
     */
    @Scheduled(cron = "0 0 0 * * ?")
    public void resetKitchenReceiptNo() {
        IncrementHelper.reset();
    }
}
