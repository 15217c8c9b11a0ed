/*
 * Writes print log rows keyed by snowflake ids and builds receipt numbers. Front receipts use four
 * digits taken from the order number plus a two-digit print count. Kitchen receipts use the
 * current month and day plus a five-digit counter from IncrementHelper.
 */
package com.lorbelia.emenu.print.service.Impl;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.lorbelia.emenu.print.common.utils.IncrementHelper;
import com.lorbelia.emenu.print.dao.PrintLogDao;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.entity.PrintLogEntity;
import com.lorbelia.emenu.print.service.PrintLogService;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

/**
 * @description: PrintLogService
 */
@Service
public class PrintLogServiceImpl extends ServiceImpl<PrintLogDao, PrintLogEntity> implements PrintLogService {
    @Resource
    private PrintLogDao printLogDao;
    /**
     * Fills only content, status and error text, then inserts through the DAO. Unlike the overload
     * below, an insert failure propagates to the caller.
     */
    @Override
    public void save(String printContent, Integer status, String msg) {
        PrintLogEntity entity=new PrintLogEntity();
        entity.setId(IdUtil.getSnowflakeNextId());
        entity.setPrintContent(printContent);
        entity.setStatus(status);
        entity.setErrorInfo(msg);
        printLogDao.insert(entity);
    }

    @Override
    public void save(String printContent, PiaodaFenleiDTO piaodaFenleiDTO, Integer status, String msg) {
        try {
            PrintLogEntity entity = new PrintLogEntity();
            entity.setId(IdUtil.getSnowflakeNextId());
            // Both the data id and the printer id take the category DTO's id. The store id comes
            // from its shop id.
            entity.setDataId(piaodaFenleiDTO.getId());
            entity.setStoreId(piaodaFenleiDTO.getDianPuId());
            entity.setPrinterId(piaodaFenleiDTO.getId());
            entity.setPrintContent(printContent);
            entity.setStatus(status);
            entity.setErrorInfo(msg);
            // Goes through ServiceImpl.save rather than the DAO. Any failure, including a null
            // DTO, is caught and only logged.
            save(entity);
        } catch (Exception e) {
            log.error("save log error:"+e.getMessage());
        }
    }

    /**
     * Takes the four characters that end one before the last character. For example,
     * "202405150123" gives substring(7,11) = "5012", and printCount 3 gives "5012-03". A blank
     * order number gives "0000-03". A non-blank number shorter than five characters throws
     * StringIndexOutOfBoundsException. Counts of 100 or more print three digits.
     */
    @Override
    public String generateReceiptNo(String dingDanHao,long printCount) {
        String res=null;
        if (StringUtils.isNotBlank(dingDanHao)){
            res=dingDanHao.substring(dingDanHao.length()-5,dingDanHao.length()-1);
        }else {
            res="0000";
        }
        // Both branches above leave res non-blank, so the suffix is always appended.
        if (StringUtils.isNotBlank(res)){
            res=res.concat("-"+String.format("%02d",printCount));
        }
        return res;
    }

    /**
     * For example, on 7 March with count 42 the result is "0307" + "00042" = "030700042". A count
     * above 99999 makes the number longer.
     */
    @Override
    public String generateKitchenReceiptNo(Integer count){
        String receiptNo = DateUtil.format(DateUtil.date(), "MMdd");
        receiptNo=receiptNo.concat(String.format("%05d",count));
        return receiptNo;
    }

    @Override
    public String generateKitchenReceiptNo() {
        Integer increment = IncrementHelper.increment();
        return generateKitchenReceiptNo(increment);
    }
}
