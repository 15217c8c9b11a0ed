/*
 * Lays out a daily settlement receipt on a Java2D print page, top to bottom, using drawing and
 * measuring helpers inherited from DriverPrintUtil. Centred header lines come first, then each
 * statistics list as label/value rows with extra spacing between sections. A float named height
 * acts as a vertical cursor: each drawn row adds one line height of its font, and that offset is
 * passed with the page's imageable origin to every draw call. Lombok generates chained setters, so
 * a caller fills the fields before handing the template to a print job.
 */
package com.lorbelia.emenu.print.model.template;

import cn.hutool.core.collection.CollectionUtil;

import com.lorbelia.emenu.print.common.utils.DriverPrintUtil;
import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintTax;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTip;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.experimental.Accessors;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;
import java.io.Serializable;
import java.util.List;

/**
 * description:<p>日结打印模板</p>
 */

@Data
@Accessors(chain = true)
public class ActuarialTicketTemplate extends DriverPrintUtil implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty("票打分类")
	private PiaodaFenleiDTO piaodaFenleiDTO;
	/**
	 * The header components, orderInfo, orderStat, printTax, payMethodTitle and printTime are
	 * dereferenced in print without null checks, so each must be set before printing.
	 */
	private PrintTitle storeTitle;
	private PrintAddress address;
	private PrintTel printTel;
	private PrintTitle businessDay;
	private PrintTitle businessTime;
	private PrintTitle printTicketType;
	private List<PrinterLabel> orderInfo;
	private List<PrinterLabel> orderStat;
	private PrintTax printTax;
	/**
	 * cashStat, payMethodStat and cashBoxRemark may be null or empty; print then skips their rows.
	 */
	private List<PrinterLabel> cashStat;
	private List<PrinterLabel> cancelOrder;
	private PrintTitle payMethodTitle;
	private List<PrinterLabel> payMethodStat;
	private PrintTip printTip;
	private PrinterLabel printTime;
	private List<PrinterLabel> cashBoxRemark;

	@Override
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {

		// The cast is needed because setStroke is only available on Graphics2D.
		Graphics2D g2d = (Graphics2D) graphics;
		g2d.setColor(Color.black);
		// 设置画笔
		g2d.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[]{1}, 0.0f));
		// 获取页面可绘制区域坐标
		double x = pageFormat.getImageableX();
		double y = pageFormat.getImageableY();
		// The offset only grows, so rows stay apart as long as each draw is followed by its
		// increment.
		float height = 0f;
		// 抬头
		drawString(210, storeTitle.getTitle(), TITLE_FONT, "center", g2d, height, x, y, false);
		// The title advances by the title font's height rather than NORMAL because it is drawn in
		// a different font.
		height += getHeight(TITLE_FONT);
		// 店铺地址
		drawString(210, address.getAddress(), NORMAL, "center", g2d, height, x, y, false);
		height += getHeight(NORMAL);
		// 店铺电话
		drawString(210, printTel.getTel(), NORMAL, "center", g2d, height, x, y, false);
		height += getHeight(NORMAL);
		// 营业日
		drawString(210, businessDay.getTitle(), NORMAL, "center", g2d, height, x, y, false);
		height += getHeight(NORMAL);
		// 营业时段
		drawString(210, businessTime.getTitle(), NORMAL, "center", g2d, height, x, y, false);
		height += getHeight(NORMAL);
		// 票打类别
		drawString(210, printTicketType.getTitle(), NORMAL, "center", g2d, height, x, y, false);
		height += getHeight(NORMAL);
		// 账单信息
		for (PrinterLabel printerLabel : orderInfo) {
			// Labels start at x offset 100 with a trailing space. The value starts at 100 plus its
			// own measured width, so a value 30 wide lands at 130.
			drawString(printerLabel.getLabel() + " ", NORMAL, 100.0F, g2d, height, x, y);
			drawString(printerLabel.getValue(), NORMAL, 100.0F + getWidth(NORMAL, g2d, printerLabel.getValue()), g2d, height, x, y);
			height += getHeight(NORMAL);
		}
		// This increment and the next one leave extra space between the order info and the order
		// statistics.
		height += getHeight(NORMAL);
		// 账单统计
		height += getHeight(NORMAL);
		for (PrinterLabel printerLabel : orderStat) {
			// A row whose value is exactly "￥0" is dropped and does not advance height, so it
			// leaves no gap. "￥0.00" would still print.
			if ("￥0".equals(printerLabel.getValue())) {
				continue;
			}
			drawString(printerLabel.getLabel() + " ", NORMAL, 100.0F, g2d, height, x, y);
			drawString(printerLabel.getValue(), NORMAL, 100.0F + getWidth(NORMAL, g2d, printerLabel.getValue()), g2d, height, x, y);
			height += getHeight(NORMAL);
		}
		// 税金表
		height += getHeight(NORMAL);
		height += getHeight(NORMAL);
		// The list returned by printTax must also be non-null.
		for (PrinterLabel printerLabel : printTax.getPrinterLabels()) {
			if ("￥0".equals(printerLabel.getValue())) {
				continue;
			}
			drawString(printerLabel.getLabel() + " ", NORMAL, 100.0F, g2d, height, x, y);
			drawString(printerLabel.getValue(), NORMAL, 100.0F + getWidth(NORMAL, g2d, printerLabel.getValue()), g2d, height, x, y);
			height += getHeight(NORMAL);
		}
		// 支付方式
		height += getHeight(NORMAL);
		height += getHeight(NORMAL);
		// The payment title does not move height. The increment inside the following if does, so
		// with no payment rows the cash section starts two increments below the title.
		drawString(210, payMethodTitle.getTitle(), NORMAL, "center", g2d, height, x, y, false);
		// 支付统计
		if (CollectionUtil.isNotEmpty(payMethodStat)) {
			height += getHeight(NORMAL);
			for (PrinterLabel printerLabel : payMethodStat) {
				drawString(printerLabel.getLabel() + " ", NORMAL, 100.0F, g2d, height, x, y);
				drawString(printerLabel.getValue(), NORMAL, 100.0F + getWidth(NORMAL, g2d, printerLabel.getValue()), g2d, height, x,
						y);
				height += getHeight(NORMAL);
			}
		}
		// 现金统计
		height += getHeight(NORMAL);
		height += getHeight(NORMAL);
		if (CollectionUtil.isNotEmpty(cashStat)) {
			for (PrinterLabel printerLabel : cashStat) {
				drawString(printerLabel.getLabel() + " ", NORMAL, 100.0F, g2d, height, x, y);
				drawString(printerLabel.getValue(), NORMAL, 100.0F + getWidth(NORMAL, g2d, printerLabel.getValue()), g2d, height, x, y);
				height += getHeight(NORMAL);
			}
		}
		// 日结单给钱箱里面放多少钱的备注
		height += getHeight(NORMAL);
		// Only one increment precedes this section, so it gets a smaller gap than the sections
		// with two.
		if (CollectionUtil.isNotEmpty(cashBoxRemark)) {
			for (PrinterLabel printerLabel : cashBoxRemark) {
				drawString(printerLabel.getLabel() + " ", NORMAL, 100.0F, g2d, height, x, y);
				drawString(printerLabel.getValue(), NORMAL, 100.0F + getWidth(NORMAL, g2d, printerLabel.getValue()), g2d, height, x, y);
				height += getHeight(NORMAL);
			}
		}
		// 打印时间
		height += getHeight(NORMAL);
		height += getHeight(NORMAL);
		// Label, a space and value are joined into one centred line.
		drawString(210, printTime.getLabel() + " " + printTime.getValue(), NORMAL, "center", g2d, height, x, y, false);
		// PAGE_EXISTS is returned whatever pageIndex is, since pageIndex is never read.
		return PAGE_EXISTS;
	}
}
