/*
 * Holds one print-log record for a 领受书 document: the store, the amount, who printed it, the ticket
 * number, the order IDs it covers as a single string, audit times and user IDs, a flag and a
 * remark. Lombok @Data generates the getters, setters, equals, hashCode and toString, and the
 * Swagger annotations describe each field in the API docs.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * 领受书打印日志
 */
@Data
@ApiModel("领受书日志打印")
public class LingshoushudayinlogDTO implements Serializable {

    /**
     * This is fixed at 1L so existing serialized instances stay readable; changing it makes them
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 领受书打印日志ID
     */
    @ApiModelProperty(value = "领受书打印日志ID")
    private Long iD;
    /**
     * 店铺ID
     */
    @ApiModelProperty(value = "店铺ID")
    private Long dianPuID;
    /**
     * 领受书打印金额
     */
    @ApiModelProperty(value = "领受书打印金額")
    private BigDecimal jinE;
    /**
     * 打印人名称
     */
    @ApiModelProperty(value = "领受书打印人名称")
    private String daYinRenName;
    /**
     * 打印人id
     */
    @ApiModelProperty(value = "领受书打印人ID")
    private Long dayinRenID;
    /**
     * 领受书打印票号
     */
    @ApiModelProperty(value = "领受书打印票号 店铺编号+递增编号+时分秒（HHmmss）")
    private String lingShouShuNo;
    /**
     * 领受书订单ID列表
     */
    @ApiModelProperty(value = "打印领受书订单ID list")
    private String dingDanIDList;
    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private Date createDate;
    /**
     * 创建人ID
     */
    @ApiModelProperty(value = "创建人ID")
    private Long Creator;
    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private Date updateDate;
    /**
     * 更新人ID
     */
    @ApiModelProperty(value = "更新人ID")
    private Long Updater;
    /**
     * 标识
     */
    @ApiModelProperty(value = "标识")
    private Integer biaoShi;
    /**
     * 备注
     */
    @ApiModelProperty(value = "备注")
    private String beiZhu;
}
