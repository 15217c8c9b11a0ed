/*
 * Response envelope that defaults to code 0 and "success". ok only sets data, error sets code 500
 * and the message, and both return the same object for chaining.
 */
package com.lorbelia.emenu.print.common.utils;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口返回数据，code 为 0 时成功
 */
@Data
public class Result<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    private int code = 0;

    private String msg = "success";

    private T data;

    public Result<T> ok(T data) {
        this.setData(data);
        return this;
    }

    public Result<T> error(String msg) {
        this.code = 500;
        this.msg = msg;
        return this;
    }
}
