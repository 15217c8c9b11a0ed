/*
 * Unchecked business error whose message CommonExceptionHandler returns to the caller in a Result.
 */
package com.lorbelia.emenu.print.common.exception;

/**
 * 业务异常，消息返回给调用方
 */
public class CommonException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public CommonException(String message) {
        super(message);
    }
}
