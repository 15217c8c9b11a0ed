/*
 * Detail print component holding one PrinterLabel. Because callSuper is false, equality ignores
 * the inherited blank-line and style fields.
 */
package com.lorbelia.emenu.print.model.component;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 打印明细表
 *
 */
@EqualsAndHashCode(callSuper=false)
@Data
@Accessors(chain = true)
public class PrintDetail extends BasePrint implements Serializable {
	private static final long serialVersionUID = 1L;

	private PrinterLabel printerLabel;
}
