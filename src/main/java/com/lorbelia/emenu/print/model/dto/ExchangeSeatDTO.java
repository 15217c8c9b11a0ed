/*
 * Carries a request to swap two seats in a store; Bean Validation rejects blank seat or store
 * names and a null PiaodaFenleiDTO.
 */
package com.lorbelia.emenu.print.model.dto;

import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * @Description: 交换席位
 */
@Data
public class ExchangeSeatDTO {
    @NotBlank(message = "原席位名称不能为空!")
    private String sourceSeat;

    @NotBlank(message = "目标席位名称不能为空!")
    private String targetSeat;

    @NotBlank(message = "店铺名称不能为空!")
    private String storeName;

    @NotNull(message = "打印机不能为空")
    private PiaodaFenleiDTO piaodaFenleiDTO;
}
