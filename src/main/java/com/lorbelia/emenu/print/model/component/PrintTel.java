/*
 * Print element holding a phone number; setters return this for chaining, and equals and hashCode
 * ignore BasePrint's fields.
 */
package com.lorbelia.emenu.print.model.component;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

/**
 * 打印电话
 */
@EqualsAndHashCode(callSuper = false)
@Data
@Accessors(chain = true)
public class PrintTel extends BasePrint implements Serializable {
	private static final long serialVersionUID = 1L;

	private String tel;
}
