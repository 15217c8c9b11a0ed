/*
 * Runs two timed jobs: a midnight reset of the IncrementHelper counter, and a repeating job that
 * prints reservation slips for the dept of one fixed login record.
 */
package com.lorbelia.emenu.print.async;

import com.lorbelia.emenu.print.common.utils.IncrementHelper;
import com.lorbelia.emenu.print.dao.LoginInfoDao;
import com.lorbelia.emenu.print.model.entity.LoginInfoEntity;
import com.lorbelia.emenu.print.service.PrintService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

/**
 * 定时任务
 */
@Component
public class PrintScheduler {

    @Autowired
    private LoginInfoDao loginInfoDao;

    @Autowired
    private PrintService printService;

    /**
     * 每天零点重置后厨小票序列号
     */
    @Scheduled(cron = "0 0 0 * * ?")
    public void resetKitchenReceiptNo() {
        IncrementHelper.reset();
    }

    /**
     * 为已登录的店铺打印预约单
     */
    @Scheduled(fixedDelayString = "${schedule.yuYueInterval}")
    public void printYuYue() {
        // With a fixed delay, the next run is timed from the end of the previous one, so runs
        // never overlap; the record id is fixed in code.
        LoginInfoEntity loginInfo = loginInfoDao.selectById("1518108856461819904");
        // When no login record exists, nothing is printed until a later run finds one.
        if (loginInfo != null) {
            printService.printYuYueTask(loginInfo.getDeptId());
        }
    }
}
