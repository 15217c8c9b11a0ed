/*
 * Maps a configured integer key to a print language: getByKey scans the constants, so 2 gives
 * ja_JP and a null or unknown key gives null, while getCode returns the constant name such as
 * zh_CN.
 */
package com.lorbelia.emenu.print.common.enums;

/**
 * 打印语言，key 为店铺配置中的语言值
 */
public enum Language {
    zh_CN(1),
    ja_JP(2);

    private final Integer key;

    Language(Integer key) {
        this.key = key;
    }

    public Integer getKey() {
        return key;
    }

    public String getCode() {
        return name();
    }

    public static Language getByKey(Integer key) {
        for (Language language : values()) {
            if (language.key.equals(key)) {
                return language;
            }
        }
        return null;
    }
}
