/*
 * Footer tax print component holding a list of PrinterLabel entries, with equals and hashCode
 * ignoring the inherited fields.
 */
package com.lorbelia.emenu.print.model.component;

import com.github.anastaciocintra.escpos.Style;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 页脚税信息
 */
@EqualsAndHashCode(callSuper=false)
@Data
@Accessors(chain = true)
public class PrintFooterTax extends BasePrint implements Serializable {
	private static final long serialVersionUID = 1L;

	private List<PrinterLabel> printerLabels;

	@Override
	public Style defaultStyle () {
		return  new Style().setBold(true).setFontSize(Style.FontSize._1, Style.FontSize._1);
	}
}
