/*
 * Holds one ordered dish as a printable line: names, quantity and price as text, its options,
 * remark, and a per-rate tax breakdown, printed by default in double-height bold. Lombok generates
 * accessors whose setters return the object, so fields can be set in one chained call.
 */
package com.lorbelia.emenu.print.model.component;

import com.lorbelia.emenu.print.common.annotation.LanguageField;
import com.lorbelia.emenu.print.common.annotation.SidField;
import com.github.anastaciocintra.escpos.Style;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Generated equals and hashCode also compare the fields inherited from BasePrint, not just the
 * ones declared here.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
public class PrintFood extends BasePrint implements Serializable
{
	private static final long serialVersionUID = 1L;
	private Long id; // 订单菜品ID
	private String foodName; // 菜品名称
	private String optionName; // 菜品选项名称
	/**
	 * Quantity and price are kept as ready-to-print text, unlike the BigDecimal tax amounts below,
	 * so any formatting must be done before they are set.
	 */
	private String num; // 数量
	private String price; // 价格
	private int numPosition;
	private int pricePosition;
	private List<FoodOption> foodOptions;
	private String remark; // 备注
	private Date createDate; // 创建时间
	private String printerId; // 打印机编号
	@LanguageField
	private Integer language; // 打印语种
	@SidField
	private Long foodId; // 菜品ID
	private Integer shiYongFangShi; // 菜品单价计算类型
	private Long dingDanId; // 订单ID
	private BigDecimal danJiaWaiShui; // 单价外税
	private BigDecimal xuanXiangJinEWaiShui; // 选项金额外税
	private BigDecimal danJiaNeiShui; // 单价内税
	private BigDecimal xuanXiangJinENeiShui; // 选项金额内税
	private BigDecimal xiaoJiJinE; // 小计金额
	private BigDecimal waiShuiJinE; // 外税金额
	private BigDecimal neiShuiJinE; // 内税金额
	private BigDecimal baiFenZhiShiWaiShuiDuiXiangE; // 10%外税对象额
	private BigDecimal xiaoFeiShuiWaiBaiFenZhiShi; // 10%外税
	private BigDecimal baiFenZhiShiNeiShuiDuiXiangE; // 百分之十内税对象额
	private BigDecimal xiaoFeiShuiNeiBaiFenZhiShi; // 10%消费税
	private BigDecimal baiFenZhiBaWaiShuiDuiXiangE; // 8%外税对象额
	private BigDecimal xiaoFeiShuiWaiBaiFenZhiBa; // 8%消费税
	private BigDecimal baiFenZhiBaNeiShuiDuiXiangE; // 8%内税对象额
	private BigDecimal xiaoFeiShuiNeiBaiFenZhiBa; // 8%内税

	@Override
	public Style defaultStyle()
	{
		// The escpos setFontSize takes width then height, so this is normal width and double
		// height.
		return new Style().setFontSize(Style.FontSize._1, Style.FontSize._2).setBold(true);
	}
}
