/*
 * Formats an amount with thousands grouping and at most two decimals, dropping trailing zeros:
 * 1234.50 becomes "1,234.5", and null becomes "0".
 */
package com.lorbelia.emenu.print.common.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额格式化：千分位分隔
 */
public class BigDecimalFormatUtil {

    public static String format(BigDecimal amount) {
        return new DecimalFormat("#,##0.##").format(amount == null ? BigDecimal.ZERO : amount);
    }
}
