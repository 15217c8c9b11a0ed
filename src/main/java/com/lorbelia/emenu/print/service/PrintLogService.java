package com.lorbelia.emenu.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.entity.PrintLogEntity;

public interface PrintLogService extends IService<PrintLogEntity> {

    void save(String orderId, Integer errorMsg, String printNumber);

    void save(String orderId, PiaodaFenleiDTO piaodaFenleiDTO, Integer errorMsg, String printNumber);

    String generateReceiptNo(String driverCode, long no);

    String generateKitchenReceiptNo(Integer dianPuId);

    String generateKitchenReceiptNo();
}
