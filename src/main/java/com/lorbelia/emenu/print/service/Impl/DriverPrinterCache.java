/*
 * Resolves a printer name to a javax.print PrintService, caching each successful lookup by exact
 * name in a static map for the life of the JVM.
 */
package com.lorbelia.emenu.print.service.Impl;

import java.awt.print.PrinterJob;
import java.util.HashMap;
import java.util.Map;

import javax.print.PrintService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DriverPrinterCache {
    private static final Logger log = LoggerFactory.getLogger(DriverPrinterCache.class);
    private static final Map<String, PrintService> PRINTER_CACHE = new HashMap<>();

    /**
     * Synchronized on the class, so the shared HashMap is read and filled under one lock. On a
     * miss, it rescans all installed services. If none matches, it logs every installed name and
     * throws RuntimeException. Misses are not cached, so a printer installed later is found on the
     * next call.
     */
    public static synchronized PrintService getPrintService(String name) {
        log.info("开始查找打印机:{}", name);
        PrintService printService = PRINTER_CACHE.get(name);
        if (printService != null) {
            log.info("已从缓存中获取打印机:{}", printService);
            return printService;
        }
        PrintService[] printServices = PrinterJob.lookupPrintServices();
        for (PrintService service : printServices) {
            if (name.equals(service.getName())) {
                printService = service;
                log.info("已从系统中获取打印机:{}", printService);
                PRINTER_CACHE.put(name, printService);
                break;
            }
        }
        if (printService == null) {
            log.info("{}:找不到", name);
            if (printServices.length > 0) {
                for (PrintService service : printServices) {
                    log.info("已安装打印机:{}", service.getName());
                }
            }
            throw new RuntimeException("无法找到指定打印机");
        }
        return printService;
    }
}
