/*
 * Total and summary print component holding one PrinterLabel, with equals and hashCode ignoring
 * the inherited fields.
 */
package com.lorbelia.emenu.print.model.component;

import com.github.anastaciocintra.escpos.Style;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 打印总单 + 汇总单
 *
 */
@EqualsAndHashCode(callSuper=false)
@Data
@Accessors(chain = true)
public class PrintTotal extends BasePrint implements Serializable {
	private static final long serialVersionUID = 1L;
	private PrinterLabel printerLabel;
	/**
	 * Bold with width _1 and height _2, so total lines print taller than the tax styles at _1 by
	 * _1.
	 */
	@Override
	public Style defaultStyle () {
		return  new Style().setFontSize(Style.FontSize._1, Style.FontSize._2).setBold(true);
	}


}
