/*
 * Base print parameters shared by the receipt components: the number of blank lines after
 * printing, 1 by default, and an optional ESC/POS Style.
 */
package com.lorbelia.emenu.print.model.component;

import com.github.anastaciocintra.escpos.Style;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 打印基类
 *
 */
@Data
@Accessors(chain = true)
@ApiModel(value = "打印参数")
public class BasePrint implements Serializable {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value ="打印完成空n行")
    private int blankLine = 1;

    /**
     * Builds a new plain Style on each call, and subclasses override it with their own formatting.
     */
    public Style defaultStyle () {
        return  new Style();
    }

    private Style style;
}
