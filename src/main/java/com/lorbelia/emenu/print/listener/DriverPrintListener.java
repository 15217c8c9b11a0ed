/*
 * Turns each javax.print job event into a text notification. Each of the six listener callbacks
 * passes its own event name to the static notify method. That method reads the
 * DriverPrintAttribute from the job's attribute set and formats the printer, order, seat and food
 * values from its map into one message. It sends the message through the NotifyService fetched
 * from the Spring context. For jobs without that attribute, only the event name is logged.
 */
package com.lorbelia.emenu.print.listener;

import com.alibaba.fastjson.JSON;
import com.lorbelia.emenu.print.common.utils.SpringContextUtils;
import com.lorbelia.emenu.print.service.NotifyService;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import javax.print.attribute.Attribute;
import javax.print.attribute.PrintJobAttributeSet;
import javax.print.event.PrintJobEvent;
import javax.print.event.PrintJobListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DriverPrintListener implements PrintJobListener {
    private static final Logger log = LoggerFactory.getLogger(DriverPrintListener.class);

    @Override
    public void printDataTransferCompleted(PrintJobEvent pje) {
        notify(pje, "printDataTransferCompleted");
    }

    @Override
    public void printJobCompleted(PrintJobEvent pje) {
        notify(pje, "printJobCompleted");
    }

    @Override
    public void printJobFailed(PrintJobEvent pje) {
        notify(pje, "printJobFailed");
    }

    @Override
    public void printJobCanceled(PrintJobEvent pje) {
        notify(pje, "printJobCanceled");
    }

    @Override
    public void printJobNoMoreEvents(PrintJobEvent pje) {
        notify(pje, "printJobNoMoreEvents");
    }

    @Override
    public void printJobRequiresAttention(PrintJobEvent pje) {
        notify(pje, "printJobRequiresAttention");
    }

    public static void notify(PrintJobEvent pje, String tip) {
        NotifyService notifyService = SpringContextUtils.getBean(NotifyService.class);
        PrintJobAttributeSet attributes = pje.getPrintJob().getAttributes();
        // The lookup is by class because DriverPrintAttribute reports its own class as its
        // category. A null result means the job was submitted without the attribute, and no
        // notification is sent.
        Attribute attribute = attributes.get(DriverPrintAttribute.class);

        log.info("tip:{}", tip);
        if (attribute != null) {
            DriverPrintAttribute driverPrintAttribute = (DriverPrintAttribute)attribute;

            Map<String, Object> additionalAttribute = driverPrintAttribute.getAdditionalAttribute();

            String eventInfo = JSON.toJSONString(additionalAttribute);
            log.info("content:{}", eventInfo);

            // The map must hold orderId, since toString is called on it. The other keys are passed
            // as they are, and MessageFormat prints a missing one as "null".
            final String content = MessageFormat.format("tip:【{0}】\n打印机名称:[{1}]\n订单id:[{2}]\n席位名称:[{3}]\n菜品名称:[{4}]",
                    tip,
                    additionalAttribute.get("printerName"),
                    additionalAttribute.get("orderId").toString(),
                    additionalAttribute.get("seatName"),
                    additionalAttribute.get("printFood"));

            // The payload nests the formatted content under text, with msgtype set to text.
            boolean notified = notifyService.notifyMessage(new HashMap<String, Object>() {{
                put("msgtype", "text");
                put("text", new HashMap<String, Object>() {{
                    put("content", content);
                }});
            }});

            // A false return is only logged together with the content; the message is not sent
            // again.
            if (!notified) {
                log.error("log_notify fail:{}",
                        content);
            }
        }
    }
}
