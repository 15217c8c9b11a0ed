/*
 * Carries a reservation receipt's data: store header fields, customer contact and booking details,
 * plus a piaodaFenleiDTO; date and time stay plain strings, not parsed types.
 */
package com.lorbelia.emenu.print.model.dto;

import java.io.Serializable;

import lombok.Data;

/**
 * 预约单小票数据
 */
@Data
public class MakeAnAppointmentDTO implements Serializable {
    private static final long serialVersionUID = 1L;

    private Long id;

    private PiaodaFenleiDTO piaodaFenleiDTO;

    private String storeName;

    private String address;

    private String zipCode;

    private String tel;

    /**
     * 预约日期
     */
    private String date;

    /**
     * 预约时段
     */
    private String time;

    private String customerName;

    private String connectTel;

    /**
     * Boxed, so an absent count stays null rather than zero.
     */
    private Integer reservationNumber;

    private String email;

    private String remark;
}
