/*
 * Custom print attribute that carries a free-form key/value map with a javax.print job, so that
 * listeners can later read back the order details attached when the job was submitted. It
 * registers as a doc, request and job attribute at once.
 */
package com.lorbelia.emenu.print.listener;

import java.util.Map;

import javax.print.attribute.Attribute;
import javax.print.attribute.DocAttribute;
import javax.print.attribute.PrintJobAttribute;
import javax.print.attribute.PrintRequestAttribute;

public class DriverPrintAttribute implements DocAttribute, PrintRequestAttribute, PrintJobAttribute {

    public DriverPrintAttribute() {}

    public DriverPrintAttribute(Map<String, Object> additionalAttribute) {
        this.additionalAttribute = additionalAttribute;
    }

    private Map<String, Object> additionalAttribute;

    public Map<String, Object> getAdditionalAttribute() {
        return additionalAttribute;
    }

    @Override
    public Class<? extends Attribute> getCategory() {
        // The category is the class itself, and that class is the key the listener uses to find
        // this attribute in the job's attribute set.
        return DriverPrintAttribute.class;
    }

    @Override
    public String getName() {
        return "driver-print-attribute";
    }
}
