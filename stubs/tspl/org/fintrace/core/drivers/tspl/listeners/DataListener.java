// Stand-in for org.fintrace.core.drivers:tspl2-driver (not served by the registry): data events
// of a TSPL label printer, as TagPrinterDataListener implements them.
package org.fintrace.core.drivers.tspl.listeners;

import org.fintrace.core.drivers.tspl.exceptions.ConnectionClientException;

public interface DataListener {
    void messageSent(String data);

    void messageReceived(String data);

    void messageSendFailed(ConnectionClientException e, String data);
}
