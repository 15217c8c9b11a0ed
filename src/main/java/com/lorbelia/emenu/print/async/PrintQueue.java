/*
 * Buffers orders in a static unbounded queue filled through add, and drains it on one daemon
 * thread started after Spring startup. The thread passes each order to placeOrderPrint one at a
 * time, in arrival order. Orders added before the thread starts wait in the queue.
 */
package com.lorbelia.emenu.print.async;

import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.service.PrintTaskService;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import lombok.extern.slf4j.Slf4j;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

/**
 * 下单打印队列：随服务启动的消费线程把每个订单交给 PrintTaskService.placeOrderPrint
 */
@Component
@Slf4j
public class PrintQueue implements ApplicationRunner {

    private static final BlockingQueue<PrintDataDTO> QUEUE = new LinkedBlockingQueue<>();

    @Autowired
    private PrintTaskService printTaskService;

    public static boolean add(PrintDataDTO printData) {
        // Never blocks, and LinkedBlockingQueue rejects null with an exception.
        return QUEUE.offer(printData);
    }

    @Override
    public void run(ApplicationArguments args) {
        Thread consumer = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    printTaskService.placeOrderPrint(QUEUE.take());
                } catch (InterruptedException e) {
                    // Restores the flag that take cleared, so the loop condition ends the thread.
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    // Logs the error and keeps looping, so one failing order does not stop the
                    // orders after it.
                    log.error("place order print error:{}", e.getMessage(), e);
                }
            }
        }, "print-queue");
        consumer.setDaemon(true);
        consumer.start();
    }
}
