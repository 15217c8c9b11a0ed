/*
 * Carries everything one printed ticket needs as a single serializable bean: printer, store and
 * order identifiers, seat or label text, times, the food lines, subtotal and tax totals, delivery
 * and customer details, and print-control settings such as the ESC/POS food style and blank-line
 * count. Lombok @Data generates the getters, setters, equals, hashCode and toString, and
 * @Accessors(chain = true) makes each setter return this, so callers can fill a ticket with one
 * chained expression. Totals are kept both overall and per 8% and 10% rate, with separate
 * outer-tax and inner-tax figures for each. Four per-rate totals, the 8% and 10% taxable amount
 * and tax, start at BigDecimal.ZERO, and printTypeEnum starts at PrintTypeEnum.NEW. All other
 * object fields start as null, and additional starts as false, so consumers must handle unset
 * values.
 */
package com.lorbelia.emenu.print.model.data;

import com.lorbelia.emenu.print.common.constant.PrintTypeEnum;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.github.anastaciocintra.escpos.Style;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 打印数据
 */
@Data
@Accessors(chain = true)
public class PrintDataDTO implements Serializable {

    /**
     * The version is fixed at 1, so Java serialization does not derive one from the field list,
     * and adding a field does not by itself reject streams written before it. Java does not run
     * this class's constructor or field initializers during deserialization. A field absent from
     * an older stream therefore comes back null, 0 or false, not BigDecimal.ZERO or
     * PrintTypeEnum.NEW. Incompatible changes, such as changing a field's type, still make
     * deserialization fail while the version stays at 1.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 打印机id
     */
    @ApiModelProperty(value = "打印机id")
    private String printerId;
    /**
     * 店铺id
     */
    @ApiModelProperty(value = "店铺id")
    private Long dianPuId;
    /**
     * 订单id
     */
    private Long dingDanId;

    /**
     * 订单号
     */
    private String dingDanHao;

    /**
     * 订单短号
     */
    private String shortNo;

    /**
     * 票打分类列表
     */
    @ApiModelProperty(value = "票打分类列表")
    private List<PiaodaFenleiDTO> piaodaFenleiDTOS;

    /**
     * 店铺名称
     */
    @ApiModelProperty(value = "店铺名称")
    private String storeName;

    /**
     * 店铺地址
     */
    @ApiModelProperty(value = "店铺地址")
    private String storeAddress;

    /**
     * 邮编
     */
    @ApiModelProperty(value = "邮编")
    private String zipCode;

    /**
     * 店铺电话
     */
    @ApiModelProperty(value = "店铺电话")
    private String dianHua;

    /**
     * [新規]  席位名称/ [外食]  单号
     */
    @ApiModelProperty(value = "[新規]  席位名称/ [外食]  单号")
    private PrinterLabel printerLabel;

    /**
     * 席位名称
     */
    @ApiModelProperty(value = "席位名称")
    private String seatName;

    /**
     * 打印时间
     */
    @ApiModelProperty(value = "打印时间")
    private Date printTime;

    /**
     * 人数详情
     */
    @ApiModelProperty(value = "人数详情")
    private String renShu;

    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private String createDate;

    /**
     * 菜品点餐时间
     */
    @ApiModelProperty(value = "菜品点餐时间")
    private Date orderTime;

    /**
     * 菜品列表
     */
    @ApiModelProperty(value = "菜品列表")
    private List<PrintFood> printFoods;

    /**
     * 小计
     */
    @ApiModelProperty(value = "小计")
    private BigDecimal xiaoJi;

    /**
     * 外税合计
     */
    @ApiModelProperty(value = "外税合计")
    private BigDecimal waiShui;

    /**
     * 内税合计
     */
    @ApiModelProperty(value = "内税合计")
    private BigDecimal neiShui;

    /**
     * 合计
     */
    @ApiModelProperty(value = "合计")
    private BigDecimal total;

    /**
     * 外税对象額
     */
    @ApiModelProperty(value = "外税对象額")
    private BigDecimal waiShuiDuiXiangE;

    /**
     * 内税对象額
     */
    @ApiModelProperty(value = "内税对象額")
    private BigDecimal neiShuiDuiXiangE;

    /**
     * 用餐方式
     */
    private String wayOfEating;

    /**
     * 厨房小票号
     */
    private String kitchenReceiptNo;

    /**
     * 状态
     */
    private Integer zhuangTai;


    /**
     * 备注
     */
    @ApiModelProperty(value = "订单备注")
    private String reason;

    /**
     * 百分之十外税对象额
     */
    private BigDecimal baiFenZhiShiWaiShuiDuiXiangE;

    /**
     * 消费税外百分之十
     */
    private BigDecimal xiaoFeiShuiWaiBaiFenZhiShi;

    /**
     * 百分之十内税对象额
     */
    private BigDecimal baiFenZhiShiNeiShuiDuiXiangE;

    /**
     * 消费税内百分之十
     */
    private BigDecimal xiaoFeiShuiNeiBaiFenZhiShi;

    /**
     * 百分之八外税对象额
     */
    private BigDecimal baiFenZhiBaWaiShuiDuiXiangE;

    /**
     * 消费税外百分之八
     */
    private BigDecimal xiaoFeiShuiWaiBaiFenZhiBa;

    /**
     * 百分之八内税对象额
     */
    private BigDecimal baiFenZhiBaNeiShuiDuiXiangE;

    /**
     * 消费税内百分之八
     */
    private BigDecimal xiaoFeiShuiNeiBaiFenZhiBa;

    /**
     * 百分之八的对象额
     */
    private BigDecimal baiFenZhiBaDuiXiangE = BigDecimal.ZERO;
    /**
     * 百分之八的消费税
     */
    private BigDecimal baiFenZhiBaShui = BigDecimal.ZERO;

    /**
     * 百分之十的对象额
     */
    private BigDecimal baiFenZhiShiDuiXiangE = BigDecimal.ZERO;
    /**
     * 百分之十的消费税
     */
    private BigDecimal baiFenZhiShiShui = BigDecimal.ZERO;

    /**
     * 餐具数量
     */
    @ApiModelProperty(value = "餐具数量")
    private String canJuShuLiang;

    /**
     * 配送时间
     */
    @ApiModelProperty(value = "配送时间")
    private String peiSongShiJian;

    /**
     * 外卖备注
     */
    @ApiModelProperty(value = "外卖备注")
    private String waiMaiBeiZhu;

    /**
     * 配送地址
     */
    @ApiModelProperty(value = "配送地址")
    private String priSongDiZhi;

    /**
     * 顾客姓名
     */
    @ApiModelProperty(value = "顾客姓名")
    private String customer;

    /**
     * 顾客电话
     */
    @ApiModelProperty(value = "顾客电话")
    private String customerMobile;

    /**
     * 就餐方式
     */
    @ApiModelProperty(value = "就餐方式")
    private Integer jiuCanFangShi;

    /**
     * 到店方式：预约、直接到店
     */
    @ApiModelProperty(value = "到店方式：预约、直接到店")
    private Integer daoDianFangShi;

    /**
     * 订单总计金额
     */
    @ApiModelProperty(value = "订单总计金额")
    private BigDecimal totalAmount;

    /**
     * 打印类型
     */
    private Integer printType;

    /**
     * 补打
     */
    private Integer reprint;

    /**
     * 菜品打印样式
     */
    private Style foodStyle;


    /*
     * 打印机需要加的空行
     * */
    private Integer blankLine;

    /**
     * 是否是加菜单
     */
    private boolean additional;


    /**
     * 打印类型枚举
     */
    private PrintTypeEnum printTypeEnum = PrintTypeEnum.NEW;


}
