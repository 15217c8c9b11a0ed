/*
 * Maps each print type to the XML template file name for three receipt kinds: customer, order
 * confirmation and kitchen. The names are bare file names of the kind loadTemplate resolves under
 * print_template. Lookups use HashMap.get, so a type without an entry yields null.
 */
package com.lorbelia.emenu.print.common.utils;

import com.lorbelia.emenu.print.common.constant.PrintTypeEnum;

import java.util.HashMap;
import java.util.Map;

/**
 * 模板匹配集合
 *
 *
 */
public class TemplateType {


    /**
     * 顾客小票
     */
    public static Map<PrintTypeEnum, String> customerReceipt = new HashMap<PrintTypeEnum, String>() {{
        put(PrintTypeEnum.NEW, "customer_receipt.xml");
        put(PrintTypeEnum.APPEND, "customer_append_receipt.xml");
        put(PrintTypeEnum.INVALID, "invalid_customer_receipt.xml");
        put(PrintTypeEnum.UNSUBSCRIBE, "customer_unsubscribe_receipt.xml");
        put(PrintTypeEnum.ISSUEAGAIN, "customer_issue_again_receipt.xml");
    }};

    /**
     * 确认单小票
     */
    public static Map<PrintTypeEnum, String> confirmReceipt = new HashMap<PrintTypeEnum, String>() {{
        // There is no INVALID entry here or in kitchenReceipt, so only the customer map covers
        // that type.
        put(PrintTypeEnum.NEW, "confirmOrder_receipt.xml");
        put(PrintTypeEnum.APPEND, "confirmOrder_append_receipt.xml");
        put(PrintTypeEnum.UNSUBSCRIBE, "confirmOrder_unsubscribe_receipt.xml");
        put(PrintTypeEnum.ISSUEAGAIN, "confirmOrder_issue_again_receipt.xml");
    }};

    /**
     * 后厨小票
     */
    public static Map<PrintTypeEnum, String> kitchenReceipt = new HashMap<PrintTypeEnum, String>() {{
        put(PrintTypeEnum.NEW, "kitchen_receipt.xml");
        put(PrintTypeEnum.APPEND, "kitchen_append_receipt.xml");
        put(PrintTypeEnum.UNSUBSCRIBE, "kitchen_unsubscribe_receipt.xml");
        put(PrintTypeEnum.ISSUEAGAIN, "kitchen_issue_again_receipt.xml");
    }};

}
