/*
 * Sends a java.awt.print.Printable to a named system printer, with an optional page height and
 * extra request attribute.
 */
package com.lorbelia.emenu.print.service;

import com.lorbelia.emenu.print.listener.DriverPrintAttribute;

import java.awt.print.Printable;

public interface DriverPrintService {
    void print(String printerName, Printable printable, float height, DriverPrintAttribute driverPrintAttribute);

    void print(String printerName, Printable printable);
}
