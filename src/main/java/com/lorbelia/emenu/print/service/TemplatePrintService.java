/*
 * Contract for template-based printing: customer, confirm-order, kitchen, payment and reservation
 * receipts, a reissue path driven by a parameter map, and lower-level methods that print a list of
 * dom4j elements to a printer group.
 */
package com.lorbelia.emenu.print.service;

import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.MakeAnAppointmentDTO;
import com.lorbelia.emenu.print.model.dto.PaymentReceiptDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;

import java.util.List;
import java.util.Map;

import org.dom4j.Element;

public interface TemplatePrintService {
    void printCustomerReceipt(PrintDataDTO printData, PiaodaFenleiDTO piaodaFenleiDTO);

    void printConfirmOrder(PrintDataDTO printData, PiaodaFenleiDTO piaodaFenleiDTO);

    /**
     * printType is the shop's PrintHouChuFangShi setting as AsyncPrintServiceImpl passes it.
     */
    void printKitchenReceipt(PrintDataDTO printData, PiaodaFenleiDTO piaodaFenleiDTO, Integer printType);

    void printPaymentReceipt(List<PaymentReceiptDTO> paymentReceipts);

    void print(PiaodaFenleiDTO piaodaFenleiDTO, boolean upSideDown, List<Element> elements);

    void printInvoicePlus(PiaodaFenleiDTO piaodaFenleiDTO, List<Element> elements);

    void printMakeAnAppointmentReceipt(List<MakeAnAppointmentDTO> makeAnAppointmentDTOs);

    void reissueReceipt(Map<String, Object> params);
}
