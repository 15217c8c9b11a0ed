/*
 * Turns a configured string into the enum constant whose field named value, read by reflection and
 * passed through String.valueOf, equals it; for RoundEnum, "1" gives DOWN.
 */
package com.lorbelia.emenu.print.common.enums;

import cn.hutool.core.util.ReflectUtil;

/**
 * 按枚举的 value 字段把配置值转换为枚举
 */
public class BaseEnumHandler<E extends Enum<E>> {

    private final Class<E> type;

    public BaseEnumHandler(Class<E> type) {
        this.type = type;
    }

    public Object parseValueObj(String value) {
        for (E e : type.getEnumConstants()) {
            if (String.valueOf(ReflectUtil.getFieldValue(e, "value")).equals(value)) {
                return e;
            }
        }
        // No match, including a null input, gives null.
        return null;
    }
}
