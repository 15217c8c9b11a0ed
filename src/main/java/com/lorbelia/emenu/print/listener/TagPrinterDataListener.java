/*
 * Logs the text exchanged with a TSPL label printer: data sent, data received, and data whose send
 * failed together with the exception message. All of it is logged at info level.
 */
package com.lorbelia.emenu.print.listener;

import org.fintrace.core.drivers.tspl.exceptions.ConnectionClientException;
import org.fintrace.core.drivers.tspl.listeners.DataListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TagPrinterDataListener implements DataListener {
    private static final Logger log = LoggerFactory.getLogger(TagPrinterDataListener.class);
    @Override
    public void messageSent(String data) {
        log.info("标签打印机发送数据:{}", data);
    }

    @Override
    public void messageReceived(String data) {
        log.info("标签打印机返回数据:{}", data);
    }

    @Override
    public void messageSendFailed(ConnectionClientException e, String data) {
        log.info("标签打印机数据发送失败:{},{}", data, e.getMessage());
    }
}
