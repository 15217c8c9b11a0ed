/*
 * Validating this list cascades into each element, while Lombok's @Delegate forwards every List
 * method to the backing ArrayList.
 */
package com.lorbelia.emenu.print.common.validate;

import java.util.ArrayList;
import java.util.List;

import javax.validation.Valid;

import lombok.Data;
import lombok.experimental.Delegate;

/**
 * 逐个校验元素的列表请求体
 */
@Data
public class ValidList<E> implements List<E> {

    @Valid
    @Delegate
    private List<E> list = new ArrayList<>();
}
