/*
 * Describes a ticket-print category for a store: its name, the printer's IP, port, character
 * encoding, connection mode and ticket type, plus audit fields. @Accessors(chain = true) makes the
 * Lombok setters return this, so calls can be chained. Beyond the descriptive fields, it carries
 * an ID array and print payloads that are either hidden from the Swagger docs or left out of JSON.
 */
package com.lorbelia.emenu.print.model.dto;

import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.fasterxml.jackson.annotation.JsonIgnore;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * 票打分类
 */
@Data
@ApiModel("票打分类")
@Accessors(chain = true)
public class PiaodaFenleiDTO implements Serializable {

    /**
     * Fixed at 1L, so older serialized forms stay compatible while the field set stays compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * ID
     */
    private Long id;

    /**
     * The store this category belongs to.
     */
    @ApiModelProperty(value = "店铺id")
    private Long dianPuId;
    /**
     * 名称
     */
    @ApiModelProperty(value = "名称")
    private String mingCheng;

    /**
     * This IP is used together with duanKouHao, which holds the port as a String rather than a
     * number.
     */
    @ApiModelProperty(value = "打印机ip")
    private String ip;

    /**
     * 字符编码
     */
    @ApiModelProperty(value = "字符编码")
    private String ziFuBianMa;
    /**
     * 连接方式
     */
    @ApiModelProperty(value = "连接方式")
    private String lianJieFangShi;
    /**
     * 票据类型
     */
    @ApiModelProperty(value = "票据类型")
    private String piaoJuLeiXing;
    /**
     * 端口号
     */
    @ApiModelProperty(value = "端口号")
    private String duanKouHao;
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

    /**
     * This field has no Swagger annotation, so it appears in the docs without a description but is
     * still serialized as JSON.
     */
    private Long[] caiPinIdArr;

    /**
     * 创建者
     */
    @ApiModelProperty(value = "创建者")
    private Long creator;
    /**
     * 创建时间
     */
    @ApiModelProperty(value = "创建时间")
    private Date createDate;
    /**
     * 更新者
     */
    @ApiModelProperty(value = "更新者")
    private Long updater;
    /**
     * 更新时间
     */
    @ApiModelProperty(value = "更新时间")
    private Date updateDate;

    /**
     * hidden = true only removes this from the Swagger docs; Jackson still serializes it.
     */
    @ApiModelProperty(hidden = true)
    private List<PrintFood> printFoods;

    @JsonIgnore
    private PrintDataDTO printDataDTO;
}
