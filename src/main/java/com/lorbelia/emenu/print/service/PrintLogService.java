/*
 * MyBatis-Plus service for print log entries: records printed content with a status and message,
 * optionally tied to a printer group, and generates customer and kitchen receipt numbers.
 */
package com.lorbelia.emenu.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.entity.PrintLogEntity;

public interface PrintLogService extends IService<PrintLogEntity> {

    void save(String printContent, Integer status, String msg);

    void save(String printContent, PiaodaFenleiDTO piaodaFenleiDTO, Integer status, String msg);

    String generateReceiptNo(String dingDanHao, long printCount);

    String generateKitchenReceiptNo(Integer count);

    String generateKitchenReceiptNo();
}
