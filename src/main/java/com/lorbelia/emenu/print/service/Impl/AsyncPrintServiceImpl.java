/*
 * Routes one order's printer groups to receipt templates and computes the tax totals shown on
 * customer receipts. printGroups runs on Spring's async executor and hands each group that has
 * foods to printReceipt. printReceipt branches on the group's biaoShi. Value 1 filters foods by
 * customer language, recomputes amounts on the shared PrintDataDTO and prints the customer or
 * confirm-order receipt as the flags allow. Values 0 and 6 read shop settings through
 * ShopConfigService and print a kitchen receipt. Print failures are logged and swallowed, so one
 * printer's error does not stop the remaining groups.
 */
package com.lorbelia.emenu.print.service.Impl;

import cn.hutool.core.collection.CollectionUtil;

import com.lorbelia.emenu.print.common.enums.Language;
import com.lorbelia.emenu.print.common.utils.CaiPinTax;
import com.lorbelia.emenu.print.common.utils.LanguageUtil;
import com.lorbelia.emenu.print.model.component.FoodOption;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.service.AsyncPrintService;
import com.lorbelia.emenu.print.service.ShopConfigService;
import com.lorbelia.emenu.print.service.TemplatePrintService;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.stereotype.Service;

@Service
public class AsyncPrintServiceImpl implements AsyncPrintService {
    private static final Logger log = LoggerFactory.getLogger(AsyncPrintServiceImpl.class);
    /**
     * Bound from the serverConfig.apis property; the placeholder has no default, so the context
     * cannot resolve it when the property is absent.
     */
    @Value("${serverConfig.apis}")
    private String BASE_URL;
    @Autowired
    private TemplatePrintService templatePrintService;

    @Autowired
    private ShopConfigService shopConfigService;

    /**
     * 成组打印
     *
     * @param team      小票的打印组
     */
    @Override
    @Async
    public void printGroups(List<PiaodaFenleiDTO> team, boolean success, String frontReceiptPrintType, String customerLanguage, String confirmOrder) {
        // Groups print in list order on one thread, because printReceipt is invoked directly on
        // this instance rather than through a proxy.
        for (PiaodaFenleiDTO piaodaFenleiDTO : team) {
            if (CollectionUtil.isEmpty(piaodaFenleiDTO.getPrintFoods())) {
                continue;
            }
            printReceipt(piaodaFenleiDTO, piaodaFenleiDTO.getPrintDataDTO(), success, frontReceiptPrintType, customerLanguage, confirmOrder);
        }
    }

    /**
     * The dto is changed in place: its print foods are replaced by the language-filtered list, and
     * for biaoShi 1 its amount fields are overwritten by calculateAmount. A biaoShi other than 0,
     * 1 or 6 prints nothing.
     */
    @Override
    public void printReceipt(PiaodaFenleiDTO printer, PrintDataDTO dto, boolean success, String frontReceiptPrintType, String customerLanguage, String confirmOrder) {

        if (printer.getBiaoShi() == 1) {
            // customerLanguage must be a numeric string. Otherwise Integer.parseInt throws
            // NumberFormatException, which is not caught here and stops this group and every later
            // group in printGroups.
            dto.setPrintFoods(filterPrintFoodLanguage(printer.getPrintFoods(), Language.getByKey(Integer.parseInt(customerLanguage))));
            // 实时计算总金额以及总税
            this.calculateAmount(dto);
            // frontReceiptPrintType "0" prints the customer receipt unconditionally, "1" prints it
            // only when success is true, and any other value skips it.
            if ("0".equals(frontReceiptPrintType)) {
                try {
                    templatePrintService.printCustomerReceipt(dto, printer);
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error("The front desk receipt is printed abnormally:{}", e.getMessage());
                }
            } else if ("1".equals(frontReceiptPrintType) && success) {
                try {
                    templatePrintService.printCustomerReceipt(dto, printer);
                } catch (Exception e) {
                    log.error("The front desk receipt is printed abnormally:{}", e.getMessage());
                }
            }
            // Decided independently of the customer receipt, so it prints whenever confirmOrder is
            // "1".
            if ("1".equals(confirmOrder)) {
                try {
                    templatePrintService.printConfirmOrder(dto, printer);
                } catch (Exception e) {
                    e.printStackTrace();
                    log.error("confirmOrder print error:{}", e.getMessage());
                }

            }
        }
        // Kitchen path; calculateAmount is not called here, so the dto's amount fields stay as the
        // caller supplied them.
        if (printer.getBiaoShi() == 0 || printer.getBiaoShi() == 6) {

            String tuiCaiPiao = shopConfigService.getConfig(printer.getDianPuId(), "refundFoodPrintReceipt");

            // With refundFoodPrintReceipt set to "1", lines whose num parses to zero or less are
            // dropped from the group's own list; nums "2", "-1", "0" keep only the "2" line. If
            // nothing remains, no kitchen receipt is printed.
            if ("1".equals(tuiCaiPiao)) {
                printer.setPrintFoods(printer.getPrintFoods().stream().filter(x -> Integer.parseInt(x.getNum()) > 0)
                        .collect(Collectors.toList()));
                if (CollectionUtil.isEmpty(printer.getPrintFoods())) {
                    return;
                }
            }
            //后厨小票打印语言,默认 1
            String backKitchenLanguageConfig = shopConfigService.getConfig(printer.getDianPuId(), "PrintHouChuYuYan");
            String backKitchenLanguage = StringUtils.isNotBlank(backKitchenLanguageConfig) ?
                    backKitchenLanguageConfig : "1";
            // A blank PrintHouChuFangShi becomes "0" and is passed as printType; a non-numeric
            // setting throws NumberFormatException before the try below.
            String printConfig = shopConfigService.getConfig(printer.getDianPuId(), "PrintHouChuFangShi");
            printConfig = StringUtils.isBlank(printConfig) ? "0" : printConfig;
            dto.setPrintFoods(filterPrintFoodLanguage(printer.getPrintFoods(),
                    Language.getByKey(Integer.parseInt(backKitchenLanguage))));
            try {
                templatePrintService.printKitchenReceipt(dto, printer, Integer.parseInt(printConfig));
            } catch (Exception e) {
                e.printStackTrace();
                log.error("KitchenReceipt print error:{}", e.getMessage());
            }

        }

    }

    /**
     * Filters foods by language, then filters each remaining food's options the same way and
     * writes them back; foods without options are left as they are. The assert only runs with JVM
     * assertions enabled.
     */
    @Override
    public List<PrintFood> filterPrintFoodLanguage(List<PrintFood> foods, Language printLanguage) {
        List<PrintFood> list = LanguageUtil.filterLanguage(foods, printLanguage);
        assert list != null;
        for (PrintFood food : list) {
            if (CollectionUtil.isNotEmpty(food.getFoodOptions())) {
                food.setFoodOptions(LanguageUtil.filterLanguage(food.getFoodOptions(), printLanguage));
            }
        }
        return list;
    }

    /**
     * 实时换算内外税以及总金额
     */
    @Override
    public PrintDataDTO calculateAmount(PrintDataDTO dto) {
        // Sums lines into four buckets: outer-tax and inner-tax prices, each split into takeaway
        // (shiYongFangShi 1) and dine-in (2). Lines with any other value count toward nothing.
        // Outer tax is base times rate. Inner tax is base times rate over one plus rate. Each is
        // rounded to whole units with the shop's rounding mode. With rates 0.10 dine-in and 0.08
        // takeaway, a dine-in outer base of 1000 gives 100, and a takeaway inner base of 1080
        // gives 86.4 / 1.08 = 80. The total adds only outer tax, since inner tax is already inside
        // prices: 1000 + 1080 + 100 = 2180.
        BigDecimal xiaoJiJinE = BigDecimal.ZERO,
                waiShui = BigDecimal.ZERO,
                neiShui = BigDecimal.ZERO,
                waiShuiTangShiXiaoJi = BigDecimal.ZERO,
                waiShuiTangShiShui = BigDecimal.ZERO,
                waiShuiWaiDaiXiaoJi = BigDecimal.ZERO,
                waiShuiWaiDaiShui = BigDecimal.ZERO,
                neiShuiTangShiXiaoJi = BigDecimal.ZERO,
                neiShuiTangShiShui = BigDecimal.ZERO,
                neiShuiWaiDaiXiaoJi = BigDecimal.ZERO,
                neiShuiWaiDaiShui = BigDecimal.ZERO;
        for (PrintFood printFood : dto.getPrintFoods()) {
            if (CollectionUtil.isNotEmpty(printFood.getFoodOptions())) {
                // Option names are joined with commas into optionName, replacing any earlier
                // value; foods without options keep their existing optionName.
                String optionName = StringUtils.join(printFood.getFoodOptions().stream().map(FoodOption::getOptionName).collect(Collectors.toList()), ",");
                printFood.setOptionName(optionName);
            }
            //使用方式:1:外带,2:堂食
            if (printFood.getShiYongFangShi() == 1) {
                // A line adds (unit price + option amount) times num. num is parsed as BigDecimal,
                // so a negative num lowers the subtotal; unit 500, options 50, num "2" adds 1100.
                waiShuiWaiDaiXiaoJi = waiShuiWaiDaiXiaoJi.add((printFood.getDanJiaWaiShui().add(printFood.getXuanXiangJinEWaiShui())
                        .multiply(new BigDecimal(printFood.getNum()))));
                neiShuiWaiDaiXiaoJi = neiShuiWaiDaiXiaoJi.add((printFood.getDanJiaNeiShui().add(printFood.getXuanXiangJinENeiShui())
                        .multiply(new BigDecimal(printFood.getNum()))));
            }
            if (printFood.getShiYongFangShi() == 2) {
                waiShuiTangShiXiaoJi = waiShuiTangShiXiaoJi.add((printFood.getDanJiaWaiShui().add(printFood.getXuanXiangJinEWaiShui())
                        .multiply(new BigDecimal(printFood.getNum()))));
                neiShuiTangShiXiaoJi = neiShuiTangShiXiaoJi.add(printFood.getDanJiaNeiShui().add(printFood.getXuanXiangJinENeiShui())
                        .multiply(new BigDecimal(printFood.getNum())));
            }
        }
        //获取税率
        CaiPinTax tax = shopConfigService.getTax(dto.getDianPuId());
        //小计金额
        xiaoJiJinE = waiShuiTangShiXiaoJi.add(neiShuiTangShiXiaoJi).add(waiShuiWaiDaiXiaoJi).add(neiShuiWaiDaiXiaoJi);
        //消费税（外部比例）: 堂食外税对象额*堂食税率
        waiShuiTangShiShui = waiShuiTangShiXiaoJi.multiply(tax.getTangShi()).setScale(0, tax.getRoundingMode());
        //消费税（外部比例）: 外带外税对象额*外带税率
        waiShuiWaiDaiShui = waiShuiWaiDaiXiaoJi.multiply(tax.getWaiDai()).setScale(0, tax.getRoundingMode());
        //消费税（内部比例）: 堂食内税对象额*堂食税率/(1+堂食税率)
        neiShuiTangShiShui = neiShuiTangShiXiaoJi.multiply(tax.getTangShi())
                .divide(BigDecimal.ONE.add(tax.getTangShi()), 0, tax.getRoundingMode());
        //消费税（内部比例）: 外带内税对象额*外带税率 / (1+外带税率)
        neiShuiWaiDaiShui = neiShuiWaiDaiXiaoJi.multiply(tax.getWaiDai())
                .divide(BigDecimal.ONE.add(tax.getWaiDai()), 0, tax.getRoundingMode());
        //外税额
        waiShui = waiShuiTangShiShui.add(waiShuiWaiDaiShui);
        //内税额
        neiShui = neiShuiTangShiShui.add(neiShuiWaiDaiShui);

        //外税对象额
        dto.setWaiShuiDuiXiangE(waiShuiTangShiXiaoJi.add(waiShuiWaiDaiXiaoJi));
        //内税对象额
        dto.setNeiShuiDuiXiangE(neiShuiTangShiXiaoJi.add(neiShuiWaiDaiXiaoJi));
        //外税额
        dto.setWaiShui(waiShui);
        //内税额
        dto.setNeiShui(neiShui);
        //小计
        dto.setXiaoJi(xiaoJiJinE);
        //总金额计算
        dto.setTotal(xiaoJiJinE.add(waiShui));
        //百分之十外税对象额
        dto.setBaiFenZhiShiWaiShuiDuiXiangE(waiShuiTangShiXiaoJi);
        //消费税(外消费税百分之十)
        dto.setXiaoFeiShuiWaiBaiFenZhiShi(waiShuiTangShiShui);
        //百分之十内税对象额
        dto.setBaiFenZhiShiNeiShuiDuiXiangE(neiShuiTangShiXiaoJi);
        //消费税（内消费税百分之十）
        dto.setXiaoFeiShuiNeiBaiFenZhiShi(neiShuiTangShiShui);
        //百分之八外税对象额
        dto.setBaiFenZhiBaWaiShuiDuiXiangE(waiShuiWaiDaiXiaoJi);
        //消费税（外消费税百分之八）
        dto.setXiaoFeiShuiWaiBaiFenZhiBa(waiShuiWaiDaiShui);
        //百分之八内税对象额
        dto.setBaiFenZhiBaNeiShuiDuiXiangE(neiShuiWaiDaiXiaoJi);
        //消费税（内消费税百分之八）
        dto.setXiaoFeiShuiNeiBaiFenZhiBa(neiShuiWaiDaiShui);
        //百分之八对象额（外带）:
        dto.setBaiFenZhiBaDuiXiangE(neiShuiWaiDaiXiaoJi.add(waiShuiWaiDaiXiaoJi));
        //百分之八消费税:
        dto.setBaiFenZhiBaShui(neiShuiWaiDaiShui.add(waiShuiWaiDaiShui));

        //百分之十对象额（堂食）:
        dto.setBaiFenZhiShiDuiXiangE(neiShuiTangShiXiaoJi.add(waiShuiTangShiXiaoJi));
        //百分之十消费税:
        dto.setBaiFenZhiShiShui(neiShuiTangShiShui.add(waiShuiTangShiShui));

        // Returns the same instance it was given, so callers may ignore the result.
        return dto;
    }
}
