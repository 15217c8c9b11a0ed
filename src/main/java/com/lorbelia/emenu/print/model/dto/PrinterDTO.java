/*
 * Holds one print job with Lombok-generated accessors: a PiaodaFenleiDTO, the PrintDataDTO
 * payload, a printed flag and three string options.
 */
package com.lorbelia.emenu.print.model.dto;

import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import lombok.Data;

@Data
public class PrinterDTO {
    private PiaodaFenleiDTO piaodaFenleiDTO;
    private PrintDataDTO printDataDTO;
    /**
     * Primitive, so it defaults to false and can never be null.
     */
    private boolean printed;
    private String frontReceiptPrintType;
    private String customerLanguage;
    private String confirmOrder;
}
