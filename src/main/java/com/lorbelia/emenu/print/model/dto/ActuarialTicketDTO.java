/*
 * Carries the figures for one settlement (精算票) ticket as a plain mutable bean: store contact
 * details, the business day and time period, order and customer counts, sales totals and
 * discounts, consumption tax split by 10% and 8% rates into outer-tax (外税) and inner-tax (内税)
 * amounts, cash-box balances, a list of payment methods and a list of printer labels. Lombok's
 * @Data generates the getters, setters, equals, hashCode and toString, so the class holds no logic
 * or validation of its own. Any field left unset stays null, including the BigDecimal amounts and
 * the two lists. The @Api tag only groups the type in Swagger documentation.
 */
package com.lorbelia.emenu.print.model.dto;

import com.lorbelia.emenu.print.model.component.PrinterLabel;

import io.swagger.annotations.Api;

import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 精算票
 */
@Data
@Api(tags = "精算票数据")
public class ActuarialTicketDTO implements Serializable {

    /**
     * Fixed at 1L so that serialized instances stay readable while the class changes compatibly;
     * changing it makes Java deserialization of older data fail with InvalidClassException.
     * Serializing an instance also requires the elements in both lists to be serializable
     * themselves.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 票据分类信息
     */
    private PiaodaFenleiDTO piaodaFenleiDTO;

    /**
     * 店铺名称
     */
    private String storeName;

    /**
     * 店铺地址
     */
    private String address;

    /**
     * 邮编号
     */
    private String zipCode;

    /**
     * 电话
     */
    private String tel;

    /**
     * 时间段
     */
    private String periodOfTime;

    /**
     * 所属营业日
     */
    private String businessDay;

    /**
     * 订单数
     */
    private Integer orderNum;

    /**
     * 客流数
     */
    private Integer customerNum;

    /**
     * 人均金额
     */
    private BigDecimal averagePrice;

    /**
     * 全部订单总金额
     */
    private BigDecimal total;

    /**
     * 总折扣
     */
    private BigDecimal sumDiscount;

    /**
     * 优惠
     */
    private BigDecimal youHui;

    /**
     * 净收入（含税）
     */
    private BigDecimal netIncomeAndTax;

    /**
     * 净收入（不含税）
     */
    private BigDecimal netIncome;

    /**
     * 消费税总计
     */
    private BigDecimal sumConsumptionTax;

    /**
     * 10%营业额
     */
    private BigDecimal tenPercentTurnover;

    /**
     * 10%消费税
     */
    private BigDecimal tenPercentTax;

    /**
     * 8%营业额
     */
    private BigDecimal eightPercentTurnover;

    /**
     * 8%消费税
     */
    private BigDecimal eightPercentTax;

    /**
     * 印纸税
     */
    private BigDecimal zhiYinShui;

    /**
     * 外税：10%对象税入
     */
    private BigDecimal waiShuiDuiXiangBaiFenZhiShiShuiRu;

    /**
     * 外税：10%对象消费税
     */
    private BigDecimal waiShuiDuiXiangBaiFenZhiShiShuiBa;

    /**
     * 外税：10%征收消费税
     */
    private BigDecimal waiShuiEBaiFenZhiShi;

    /**
     * 外税：8%对象税入
     */
    private BigDecimal waiShuiBaiFenZhiBaDuiXiangShuiRu;

    /**
     * 外税：8%对象消费税
     */
    private BigDecimal waiShuiBaiFenZhiBaDuiXiangShuiBa;

    /**
     * 外税：8%征收消费税
     */
    private BigDecimal waiShuiEBaiFenZhiBa;

    /**
     * 内税：10%对象额
     */
    private BigDecimal neiShuiDuiXiangEBaiFenZhiShi;

    /**
     * 内税：10%征收消费税
     */
    private BigDecimal neiShuiEbaiFenZhiShi;

    /**
     * 内税：8%对象额
     */
    private BigDecimal neiShuiDuiXiangEBaiFenZhiBa;

    /**
     * 内税：8%征收消费税
     */
    private BigDecimal neiShuiEbaiFenZhiBa;

    /**
     * 实际现金数
     */
    private BigDecimal currentCash;

    /**
     * 差额
     */
    private BigDecimal chaE;

    /**
     * 备付金
     */
    private BigDecimal beiFuJin;

    /**
     * 现金收入
     */
    private BigDecimal xianJinShouRU;

    /**
     * 存入
     */
    private BigDecimal cunRu;

    /**
     * 取出
     */
    private BigDecimal quChu;

    /**
     * 备注
     */
    private String cashBoxRemark;

    /**
     * 收款清单
     */
    private List<PaymentMethodDTO> paymentMethodDTOS;

    /**
     * 打印小标签
     */
    private List<PrinterLabel> printerLabels;
}
