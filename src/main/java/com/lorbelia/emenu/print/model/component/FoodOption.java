/*
 * Serializable dish option with chained Lombok setters, holding the option name, an id marked with
 * SidField and a language code marked with LanguageField.
 */
package com.lorbelia.emenu.print.model.component;

import com.lorbelia.emenu.print.common.annotation.LanguageField;
import com.lorbelia.emenu.print.common.annotation.SidField;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 菜品选项
 */
@Data
@Accessors(chain = true)
public class FoodOption implements Serializable {
    //序列化
    private static final long serialVersionUID = 1L;
    // 菜品选项名
    private String optionName;

    // 菜品选项id
    @SidField
    private Long optionId ;

    @LanguageField
    private Integer language;
}
