/*
 * Turns one order print request into per-printer jobs. It reads shop settings and counts earlier
 * print logs for the order to decide between first print, append and refund. It then assigns food
 * lines to each printer category through distinguishFood, groups categories by printer IP and
 * hands each group to AsyncPrintService. Finally it stores the request as a log row, and that row
 * is what later calls count to detect add-on orders.
 */
package com.lorbelia.emenu.print.service.Impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.IdUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorbelia.emenu.print.common.constant.PrintTypeEnum;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.entity.PrintLogEntity;
import com.lorbelia.emenu.print.service.AsyncPrintService;
import com.lorbelia.emenu.print.service.PrintLogService;
import com.lorbelia.emenu.print.service.PrintTaskService;
import com.lorbelia.emenu.print.service.ShopConfigService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description: PrintTaskService
 */
@Service
public class PrintTaskServiceImpl implements PrintTaskService {
    private static final Logger log = LoggerFactory.getLogger(PrintTaskServiceImpl.class);
    @Autowired
    private PrintLogService printLogService;
    @Autowired
    private ShopConfigService shopConfigService;
    @Autowired
    private AsyncPrintService asyncPrintService;

    /**
     * Always returns true. Dispatch and logging errors are not reported through the result.
     */
    @Override
    public boolean placeOrderPrint(PrintDataDTO printDataDTO) {
        //根据分类标识打印，有数据就打印
        List<PiaodaFenleiDTO> piaodaFenleiDTOS = printDataDTO.getPiaodaFenleiDTOS();
        //打印前台小票  如果是 外卖订单 则使用 外卖小票打印
        String frontReceiptLanguage= "PrintQianTaiYuYan";
        // Values 3 and 4 switch the language setting key to the delivery receipt one. A null value
        // keeps the front-desk key.
        if (printDataDTO.getDaoDianFangShi() != null && (printDataDTO.getDaoDianFangShi()==3||printDataDTO.getDaoDianFangShi()==4)){
            frontReceiptLanguage="PeiSongXiaoPiaoYuYan";
        }
        String frontReceiptPrintType = shopConfigService.getConfig(printDataDTO.getDianPuId(), "PrintQianTaiXiaoPiao");
        // A missing front receipt setting is treated as "0". A missing language setting becomes
        // "1" below.
        frontReceiptPrintType=StringUtils.isBlank(frontReceiptPrintType)?"0":frontReceiptPrintType;
        //打印菜品确认单
        String confirmOrder=shopConfigService.getConfig(printDataDTO.getDianPuId(), "PrintCaiPinQueRenDan");
        String customerLanguageConfig=shopConfigService.getConfig(printDataDTO.getDianPuId(), frontReceiptLanguage);
        String customerLanguage=StringUtils.isNotBlank(customerLanguageConfig)?customerLanguageConfig:"1";
        //打印次数
        long printCount = printLogService.count(new QueryWrapper<PrintLogEntity>().lambda().eq(PrintLogEntity::getDataId, printDataDTO.getDingDanId()));
        //判断是否加单
        printDataDTO.setAdditional(printCount > 0);
        log.error("当前订单打印记录:{}, id:{}, dingDanNo:{}", printCount, printDataDTO.getDingDanId(), printDataDTO.getDingDanHao());
        // The order number is overwritten with the receipt number, so the per-category copies and
        // the logged JSON carry it. For example, the first print gives a "-00" suffix and the next
        // one "-01".
        printDataDTO.setDingDanHao(printLogService.generateReceiptNo(printDataDTO.getDingDanHao(), printCount));
        //判断一下是加单还是退单
        List<PrintFood> currentFoods = printDataDTO.getPrintFoods();
        // On a repeat print the type is APPEND, or UNSUBSCRIBE if any line has a negative
        // quantity. On a first print the type set by the caller is kept.
        if (printCount>0){
            printDataDTO.setPrintTypeEnum(PrintTypeEnum.APPEND);
            for (PrintFood currentFood : currentFoods) {
                // A non-numeric quantity throws here, before any printer is handled.
                if (Integer.parseInt(currentFood.getNum())<0){
                    printDataDTO.setPrintTypeEnum(PrintTypeEnum.UNSUBSCRIBE);
                    break;
                }
            }
        }

        //遍历打印机依次处理
        if (CollectionUtil.isNotEmpty(piaodaFenleiDTOS)) {
            //筛选出区分菜品的
            for (PiaodaFenleiDTO piaodaFenleiDTO : piaodaFenleiDTOS) {
                // Only categories with BiaoShi 0, 1 or 6 get food lines assigned. For 1 and 6, a
                // request printer list that is non-blank and not "0" limits which categories are
                // filled. Otherwise every such category is filled.
                if (piaodaFenleiDTO.getBiaoShi() == 1||piaodaFenleiDTO.getBiaoShi()==0||piaodaFenleiDTO.getBiaoShi()==6) {
                    if (piaodaFenleiDTO.getBiaoShi() == 1||piaodaFenleiDTO.getBiaoShi()==6){
                        if (StringUtils.isNotBlank(printDataDTO.getPrinterId()) && !"0".equals(printDataDTO.getPrinterId())){
                            // For example, printerId "3,7" fills only categories whose id string
                            // is exactly "3" or "7". The others are not passed to distinguishFood
                            // and keep whatever food list they already had.
                            List<String> printerIds = Arrays.asList(printDataDTO.getPrinterId().split(","));
                            //筛选出需要的区分菜品
                            if (printerIds.contains(piaodaFenleiDTO.getId().toString())){
                                distinguishFood(currentFoods, piaodaFenleiDTO);
                            }
                        }else {
                            distinguishFood(currentFoods, piaodaFenleiDTO);
                        }
                    }else {
                        distinguishFood(currentFoods, piaodaFenleiDTO);
                    }
                } else {
                    continue;
                }

                // Categories left with no food lines get no print data, and the async printer
                // receives them in that state.
                if (CollectionUtil.isEmpty(piaodaFenleiDTO.getPrintFoods())){
                    continue;
                }
                //实例化一个打印类型
                PrintDataDTO printerDataDTO = new PrintDataDTO();
                // Each category gets its own shallow copy of the request, taken after the receipt
                // number and print type were set. List fields are still shared with the original.
                BeanUtils.copyProperties(printDataDTO, printerDataDTO);
                piaodaFenleiDTO.setPrintDataDTO(printerDataDTO);
            }
            // Grouping covers every category, including skipped ones, so each printer IP is handed
            // over once with all its categories. Collectors.groupingBy throws on a null IP.
            Map<String, List<PiaodaFenleiDTO>> printersByIp = piaodaFenleiDTOS.stream().collect(Collectors.groupingBy(PiaodaFenleiDTO::getIp));
            for (Map.Entry<String, List<PiaodaFenleiDTO>> stringListEntry : printersByIp.entrySet()) {
                // printCount == 0 tells the print service whether this is the order's first print.
                asyncPrintService.printGroups(stringListEntry.getValue(), printCount==0,frontReceiptPrintType,customerLanguage,confirmOrder);
            }
            // Runs only when the category list is non-empty. An empty list leaves no log row, so
            // the next call still counts as a first print. A failed insert is only logged.
            try {
                PrintLogEntity entity = new PrintLogEntity();
                entity.setPrintContent(JSON.toJSONString(printDataDTO));
                entity.setStoreId(printDataDTO.getDianPuId());
                entity.setId(IdUtil.getSnowflakeNextId());
                entity.setDataId(printDataDTO.getDingDanId());
                printLogService.save(entity);
            } catch (Exception e) {
                log.error("save print data error:{}", e.getMessage());
            }
        }
        return true;
    }

    /**
     * BiaoShi 1 receives the very same food list, unfiltered. Other categories keep the lines
     * whose comma-separated printer ids contain this category's id as an exact token. For example,
     * "2,5" matches id 5 but not 52.
     */
    @Override
    public void distinguishFood(List<PrintFood> printFoods,PiaodaFenleiDTO dto){
        if (dto.getBiaoShi() == 1) {
            dto.setPrintFoods(printFoods);
            return;
        }
        List<PrintFood> printerFoods = new ArrayList<>();
        for (PrintFood printFood : printFoods) {
            // Resets the blank-line setting on the shared food objects themselves, so every other
            // category and the original request see the change.
            printFood.setBlankLine(0);
            if (StringUtils.isNotBlank(printFood.getPrinterId())  && Arrays.asList(printFood.getPrinterId().split(",")).contains(dto.getId().toString())){
                printerFoods.add(printFood);
            }
        }
        dto.setPrintFoods(printerFoods);
    }
}
