/*
 * Label and value pair drawn on one line by DriverPrintUtil.printLabel, where null parts print as
 * empty. Setters chain, and equality ignores BasePrint's fields.
 */
package com.lorbelia.emenu.print.model.component;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 打印标签：标签、数值及数值的打印位置
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class PrinterLabel extends BasePrint implements Serializable {
	private static final long serialVersionUID = 1L;

	private String label;

	private String value;

	private int position;
}
