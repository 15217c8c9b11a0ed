/*
 * Holds the tangShi and waiDai rates with the RoundEnum used for them. The all-args constructor
 * takes them in that field order, and getRoundingMode throws NullPointerException when round is
 * null.
 */
package com.lorbelia.emenu.print.common.utils;

import com.lorbelia.emenu.print.common.enums.RoundEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 菜品税率：堂食、外带及舍入方式
 */
@Data
@AllArgsConstructor
public class CaiPinTax {

    private BigDecimal tangShi;

    private BigDecimal waiDai;

    private RoundEnum round;

    public RoundingMode getRoundingMode() {
        return round.getRoundingMode();
    }
}
