/*
 * Request body for printing a seat QR code, holding the target printer, the seat name and the URL,
 * with Swagger metadata for API documentation.
 */
package com.lorbelia.emenu.print.model.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("席位二维码打印")
public class SeatQrCodeDTO {

    @ApiModelProperty("打印机")
    private PiaodaFenleiDTO piaodaFenleiDTO;

    @ApiModelProperty("席位名称")
    private String seatName;

    @ApiModelProperty("席位URL")
    private String url;
}
