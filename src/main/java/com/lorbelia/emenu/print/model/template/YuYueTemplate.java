/*
 * Lays out a reservation receipt as typed print components: a title holding the store name, an
 * address, a telephone line, then PrinterLabel slots for the remaining lines. Chained setters let
 * a builder fill each slot, and any slot left unset stays null.
 */
package com.lorbelia.emenu.print.model.template;

import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrinterLabel;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 预约小票
 */
@Data
@Accessors(chain = true)
public class YuYueTemplate {

    private PrintTitle storeName;

    private PrintAddress address;

    private PrintTel tel;

    private PrinterLabel label;

    private PrinterLabel yuYueRiQi;

    private PrinterLabel yuYueShiJian;

    private PrinterLabel customerName;

    private PrinterLabel phoneNum;

    private PrinterLabel personNum;

    private PrinterLabel email;

    private PrinterLabel remark;
}
