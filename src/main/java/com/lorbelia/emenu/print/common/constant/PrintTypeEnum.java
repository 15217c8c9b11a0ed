/*
 * Declaration order fixes each constant's ordinal, so inserting or reordering constants changes
 * ordinal values.
 */
package com.lorbelia.emenu.print.common.constant;

/**
 * 小票打印类型：新单、加单、無効化、退单、再発行
 */
public enum PrintTypeEnum {
    NEW, APPEND, INVALID, UNSUBSCRIBE, ISSUEAGAIN
}
