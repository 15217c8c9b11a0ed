/*
 * Lombok data bean of three PrintTitle values, with chained accessors so setters return the
 * instance.
 */
package com.lorbelia.emenu.print.model.template;

import com.lorbelia.emenu.print.model.component.PrintTitle;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 换桌
 *
 */
@Data
@Accessors(chain = true)
public class ExchangeSeatTemplate {

    private PrintTitle storeName;

    private PrintTitle tipInfo;

    private PrintTitle seatInfo;

}
