// Stand-in for org.fintrace.core.drivers:tspl2-driver (not served by the registry): connection events
// of a TSPL label printer, as TagPrinterClientListener implements them.
package org.fintrace.core.drivers.tspl.listeners;

import org.fintrace.core.drivers.tspl.connection.TSPLConnectionClient;

public interface ClientListener {
    void connectionEstablished(TSPLConnectionClient client);

    void connectionLost(TSPLConnectionClient client);

    void connectionIsFailing(TSPLConnectionClient client, Exception e);
}
