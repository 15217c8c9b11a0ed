/*
 * Logs the connection lifecycle of a TSPL label printer client: established, lost and failing
 * events, each with the client. For failures only the exception message is written, at info level
 * like the others.
 */
package com.lorbelia.emenu.print.listener;

import org.fintrace.core.drivers.tspl.connection.TSPLConnectionClient;
import org.fintrace.core.drivers.tspl.listeners.ClientListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TagPrinterClientListener implements ClientListener {
    private static final Logger log = LoggerFactory.getLogger(TagPrinterClientListener.class);

    @Override
    public void connectionEstablished(TSPLConnectionClient tsplConnectionClient) {
        log.info("标签打印机建立连接:{}", tsplConnectionClient);
    }

    @Override
    public void connectionLost(TSPLConnectionClient tsplConnectionClient) {
        log.info("标签打印机连接丢失:{}", tsplConnectionClient);
    }

    @Override
    public void connectionIsFailing(TSPLConnectionClient tsplConnectionClient, Exception e) {
        log.info("标签打印机连接失败:{}, {}", tsplConnectionClient, e.getMessage());
    }
}
