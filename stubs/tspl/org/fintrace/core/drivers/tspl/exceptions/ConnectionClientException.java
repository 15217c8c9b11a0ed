// Stand-in for org.fintrace.core.drivers:tspl2-driver (not served by the registry): the error
// a TSPL connection reports to DataListener.messageSendFailed.
package org.fintrace.core.drivers.tspl.exceptions;

public class ConnectionClientException extends Exception {
    public ConnectionClientException(String message) {
        super(message);
    }
}
