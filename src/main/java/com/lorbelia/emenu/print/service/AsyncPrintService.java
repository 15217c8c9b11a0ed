/*
 * Contract for sending an order's receipts to its printer groups: group and single-printer
 * printing take the same success flag, front-receipt type, customer language and confirm-order
 * switch, and the language filter and amount calculation are exposed so a PrintDataDTO can be
 * prepared before printing.
 */
package com.lorbelia.emenu.print.service;

import com.lorbelia.emenu.print.common.enums.Language;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;

import java.util.List;

public interface AsyncPrintService {
    /**
     * 成组打印
     *
     * @param team      小票的打印组
     */
    void printGroups(List<PiaodaFenleiDTO> team, boolean success, String frontReceiptPrintType, String customerLanguage, String confirmOrder);

    /**
     * 按打印机标识打印小票
     */
    void printReceipt(PiaodaFenleiDTO piaoDaFenLei, PrintDataDTO printData, boolean success, String frontReceiptPrintType, String customerLanguage, String confirmOrder);

    /**
     * 根据小票打印语言过滤菜品
     */
    List<PrintFood> filterPrintFoodLanguage(List<PrintFood> printFoods, Language printLanguage);


    /**
     * 实时换算内外税以及总金额
     */
    PrintDataDTO calculateAmount(PrintDataDTO dto);
}
