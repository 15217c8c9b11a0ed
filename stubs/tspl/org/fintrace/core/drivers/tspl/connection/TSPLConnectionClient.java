// Stand-in for org.fintrace.core.drivers:tspl2-driver (not served by the registry): the connection type
// that TagPrinterClientListener receives. Only what the listeners use.
package org.fintrace.core.drivers.tspl.connection;

public interface TSPLConnectionClient {
}
