/*
 * Turns CommonException and BindException thrown from controllers into a Result with code 500 and
 * the error's message, so failures are reported in the response body's code field.
 */
package com.lorbelia.emenu.print.common.exception;

import com.lorbelia.emenu.print.common.utils.Result;

import org.springframework.validation.BindException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 把业务异常与参数校验失败的消息返回给调用方
 */
@RestControllerAdvice
public class CommonExceptionHandler {

    @ExceptionHandler(CommonException.class)
    public Result<Object> handle(CommonException e) {
        return new Result<>().error(e.getMessage());
    }

    @ExceptionHandler(BindException.class)
    public Result<Object> handle(BindException e) {
        // Only the first validation error's message is returned; the others are dropped.
        return new Result<>().error(e.getAllErrors().get(0).getDefaultMessage());
    }
}
