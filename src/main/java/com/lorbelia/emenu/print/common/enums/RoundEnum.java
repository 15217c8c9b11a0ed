/*
 * Pairs each configured string with a RoundingMode; rounding 2.341 to two places gives 2.34 with
 * HALF_UP and DOWN but 2.35 with UP, which rounds away from zero.
 */
package com.lorbelia.emenu.print.common.enums;

import java.math.RoundingMode;

/**
 * 小数保留方式，value 为店铺配置 XiaoShuBaoLiuFangShi 的值
 */
public enum RoundEnum {
    HALF_UP("0", RoundingMode.HALF_UP),
    DOWN("1", RoundingMode.DOWN),
    UP("2", RoundingMode.UP);

    private final String value;
    private final RoundingMode roundingMode;

    RoundEnum(String value, RoundingMode roundingMode) {
        this.value = value;
        this.roundingMode = roundingMode;
    }

    public String getValue() {
        return value;
    }

    public RoundingMode getRoundingMode() {
        return roundingMode;
    }
}
