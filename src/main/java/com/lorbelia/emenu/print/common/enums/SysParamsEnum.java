/*
 * Pairs each system tax-rate constant with a fixed string code, set once at construction and
 * returned unchanged by getCode.
 */
package com.lorbelia.emenu.print.common.enums;

/**
 * 系统参数编码
 */
public enum SysParamsEnum {
    /**
     * 堂食税率
     */
    SHUI_TANGSHI("shuiTangShi"),
    /**
     * 外带税率
     */
    SHUI_WAIDAI("shuiWaiDai");

    private final String code;

    SysParamsEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
