/*
 * Turns order, settlement, inspection, reservation and seat-move data into receipt templates and
 * prints them on ESC/POS printers through PrintHelper. The fill and convert methods only assemble
 * label/value objects and styles. Each print method opens its own connection, checks the reported
 * status string, writes the sections in a fixed order, then feeds, cuts and closes; on IOException
 * it closes and rethrows unchecked. Order and reservation data come from a remote API under
 * BASE_URL, and after printing the handled ids are sent back to be marked. The scheduled tasks
 * chain these steps: fetch, filter, queue or print, then mark.
 */
package com.lorbelia.emenu.print.service.Impl;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.lorbelia.emenu.print.async.PrintQueue;
import com.lorbelia.emenu.print.common.enums.Language;
import com.lorbelia.emenu.print.common.exception.CommonException;
import com.lorbelia.emenu.print.common.utils.BigDecimalFormatUtil;
import com.lorbelia.emenu.print.common.utils.Result;
import com.lorbelia.emenu.print.helper.PrintHelper;
import com.lorbelia.emenu.print.model.component.PrintAddress;
import com.lorbelia.emenu.print.model.component.PrintDetail;
import com.lorbelia.emenu.print.model.component.PrintFood;
import com.lorbelia.emenu.print.model.component.PrintFooterTax;
import com.lorbelia.emenu.print.model.component.PrintTag;
import com.lorbelia.emenu.print.model.component.PrintTax;
import com.lorbelia.emenu.print.model.component.PrintTel;
import com.lorbelia.emenu.print.model.component.PrintTip;
import com.lorbelia.emenu.print.model.component.PrintTitle;
import com.lorbelia.emenu.print.model.component.PrintTotal;
import com.lorbelia.emenu.print.model.component.PrinterLabel;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.dto.ActuarialTicketDTO;
import com.lorbelia.emenu.print.model.dto.ExchangeSeatDTO;
import com.lorbelia.emenu.print.model.dto.Food;
import com.lorbelia.emenu.print.model.dto.LingshoushudayinlogDTO;
import com.lorbelia.emenu.print.model.dto.MakeAnAppointmentDTO;
import com.lorbelia.emenu.print.model.dto.PaymentMethodDTO;
import com.lorbelia.emenu.print.model.dto.PiaodaFenleiDTO;
import com.lorbelia.emenu.print.model.dto.PrintDataParams;
import com.lorbelia.emenu.print.model.dto.SchedulingPrintDTO;
import com.lorbelia.emenu.print.model.dto.StatDTO;
import com.lorbelia.emenu.print.model.entity.OrderDetailEntity;
import com.lorbelia.emenu.print.model.param.PrintParamsDTO;
import com.lorbelia.emenu.print.model.printconfig.PrintConfig;
import com.lorbelia.emenu.print.model.template.ActuarialTicketTemplate;
import com.lorbelia.emenu.print.model.template.CustomerReceiptTemplate;
import com.lorbelia.emenu.print.model.template.ExchangeSeatTemplate;
import com.lorbelia.emenu.print.model.template.KitchenReceiptTemplate;
import com.lorbelia.emenu.print.model.template.StatTemplate;
import com.lorbelia.emenu.print.model.template.YuYueTemplate;
import com.lorbelia.emenu.print.service.OrderDetailService;
import com.lorbelia.emenu.print.service.PrintLogService;
import com.lorbelia.emenu.print.service.PrintService;
import com.lorbelia.emenu.print.service.ShopConfigService;
import com.lorbelia.emenu.print.service.TemplatePrintService;
import com.github.anastaciocintra.escpos.EscPos;
import com.github.anastaciocintra.escpos.EscPosConst;
import com.github.anastaciocintra.escpos.Style;
import com.github.anastaciocintra.escpos.Style.FontSize;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.retry.annotation.Backoff;
import org.springframework.retry.annotation.Retryable;
import org.springframework.stereotype.Service;

/**
 * 发送小票
 **/
@Service
public class PrintServiceImpl implements PrintService {
    private static final Logger log = LoggerFactory.getLogger(PrintServiceImpl.class);

    /**
     * Base of the remote API; every HTTP call in this service appends a fixed path to this string.
     */
    @Value("${serverConfig.apis}")
    private String BASE_URL;

    @Autowired
    private PrintLogService printLogService;
    /**
     * Source of per-shop string settings, read by key in schedulePrintTask and getPrintConfig.
     */
    @Autowired
    private ShopConfigService shopConfigService;
    /**
     * Only used to check whether a food line already has a stored record, which drops that line
     * from a scheduled print.
     */
    @Autowired
    private OrderDetailService orderDetailService;

    /**
     * Prints the reservation receipts fetched in printYuYueTask.
     */
    @Autowired
    private TemplatePrintService templatePrintService;

    /**
     * Maps a settlement DTO into the ticket's sections: header, order counts, sales, tax
     * breakdown, payment methods, cash and print time. Each money value goes through
     * BigDecimalFormatUtil with a ￥ prefix, and each numeric getter used here must be non-null or
     * the call throws. The payment rows are taken as-is from dto.getPrinterLabels(), so
     * getActuarialTicketTemplateData fills them before calling this.
     */
    @Override
    public ActuarialTicketTemplate fillActuarialTicketTemplate(ActuarialTicketDTO dto) {
        // Changes the JVM-wide default locale, not just this call, so the (E) weekday pattern
        // below renders Japanese names; any other code in the process that relies on the default
        // locale is affected too.
        Locale.setDefault(Locale.JAPAN);
        // This one Style instance is shared by reference by the address, tel, business-day and
        // pay-method title rows, so the setUnderline call on the pay-method title changes it for
        // all of them.
        Style style = new Style().setBold(true).setJustification(EscPosConst.Justification.Center);

        return new ActuarialTicketTemplate()
                .setStoreTitle(new PrintTitle().setTitle(dto.getStoreName()))

                .setAddress((PrintAddress) new PrintAddress().setAddress(dto.getAddress()).setStyle(style).setBlankLine(0))

                .setPrintTel((PrintTel) new PrintTel().setTel("〒".concat(dto.getZipCode()).concat("　").concat("TEL:").concat(dto.getTel()))
                        .setStyle(style).setBlankLine(0))

                .setBusinessDay((PrintTitle) new PrintTitle().setTitle("営業日:" + DateUtil.format(DateUtil.parse(dto.getBusinessDay()), "yyyy年MM月dd日(E)")).setStyle(style).setBlankLine(0))

                .setBusinessTime((PrintTitle) new PrintTitle().setTitle(dto.getPeriodOfTime()).setStyle(new Style().setBold(true).setJustification(EscPosConst.Justification.Center).setUnderline(Style.Underline.OneDotThick)))

                .setPrintTicketType(new PrintTitle().setTitle("【精算票】"))

                .setOrderInfo(new ArrayList<PrinterLabel>() {{
                    // Counts are converted with toString, so getOrderNum and getCustomerNum must
                    // be non-null.
                    add((PrinterLabel) new PrinterLabel().setLabel("注文数:").setValue(dto.getOrderNum().toString()).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("客　数:").setValue(dto.getCustomerNum().toString()).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("客単価:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getAveragePrice()))).setBlankLine(0));
                }})

                .setOrderStat(new ArrayList<PrinterLabel>() {{
                    // At print time, rows here and in the tax list whose value string is exactly
                    // ￥0 are skipped; the cash rows further down always print.
                    add((PrinterLabel) new PrinterLabel().setLabel("総売上:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getTotal()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("総割引:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getSumDiscount()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("総値引:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getYouHui()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("純売上(税込):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getNetIncomeAndTax()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("純売上(税抜):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getNetIncome()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("消費税合計:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getSumConsumptionTax()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("対象額(10%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getTenPercentTurnover()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("10%税:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getTenPercentTax()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("対象額(8%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getEightPercentTurnover()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("8%税:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getEightPercentTax()))).setBlankLine(0));
                }})

                .setPrintTax(new PrintTax().setPrinterLabels(new ArrayList<PrinterLabel>() {{
                    add((PrinterLabel) new PrinterLabel().setLabel("外税10%対象(税込):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getWaiShuiDuiXiangBaiFenZhiShiShuiRu()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("外税対象(10%)税抜:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getWaiShuiDuiXiangBaiFenZhiShiShuiBa()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("外税額(10%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getWaiShuiEBaiFenZhiShi()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("外税8%対象(税込):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getWaiShuiBaiFenZhiBaDuiXiangShuiRu()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("外税対象(8%)税抜:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getWaiShuiBaiFenZhiBaDuiXiangShuiBa()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("外税額(8%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getWaiShuiEBaiFenZhiBa()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("内税対象(10%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getNeiShuiDuiXiangEBaiFenZhiShi()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("内税額(10%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getNeiShuiEbaiFenZhiShi()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("内税対象(8%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getNeiShuiDuiXiangEBaiFenZhiBa()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("内税額(8%):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getNeiShuiEbaiFenZhiBa()))).setBlankLine(0));
                }}))

                .setPayMethodTitle((PrintTitle) new PrintTitle().setTitle("【支払方法】").setStyle(style.setUnderline(Style.Underline.None_Default)))

                .setPayMethodStat(dto.getPrinterLabels())
                .setPrintTime(new PrinterLabel().setLabel("印刷時間:").setValue(DateUtil.format(DateUtil.date(), "yyyy/MM/dd HH:mm:ss")))

                .setCashStat(new ArrayList<PrinterLabel>() {{
                    add((PrinterLabel) new PrinterLabel().setLabel("釣銭:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getBeiFuJin()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("現金売上:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getXianJinShouRU()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("入金:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCunRu()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("出金:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getQuChu()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("現金在高:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCurrentCash()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("現金過不足:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getChaE()))).setBlankLine(0));
                }});
    }

    /**
     * Entry point for the settlement ticket: requires a printer target, turns payment methods into
     * rows, fills the template, attaches the printer target and adds cash-box remark rows. Returns
     * null for a null dto.
     */
    @Override
    public ActuarialTicketTemplate getActuarialTicketTemplateData(ActuarialTicketDTO dto) {
        if (dto != null) {
            // The printer target is needed later by printActuarialTicket to connect, so a missing
            // one aborts with CommonException before any template work.
            if (dto.getPiaodaFenleiDTO() == null) {
                throw new CommonException("请配置收银打印机");
            }

            List<PaymentMethodDTO> paymentMethodDTOS = dto.getPaymentMethodDTOS();
            // The dto's printer labels are replaced only when payment methods exist; with none,
            // whatever getPrinterLabels already holds is used by the fill step.
            if(CollectionUtil.isNotEmpty(paymentMethodDTOS)){
                List<PrinterLabel>  printerLabels = new ArrayList<>();
                for (PaymentMethodDTO paymentMethodDTO : paymentMethodDTOS) {
                    // Row example: label Card, num 3, amount 1234.5 gives the label "Card x3" and
                    // the value ￥ plus 1235 (HALF_UP to zero decimals) as formatted. A blank label
                    // falls back to 未知付款方式, and getNum and getAmount must be non-null.
                    printerLabels.add((PrinterLabel) new PrinterLabel()
                            .setLabel((StringUtils.isNotBlank(paymentMethodDTO.getLabel()) ? paymentMethodDTO.getLabel() : "未知付款方式").concat(" ").concat("x").concat(paymentMethodDTO.getNum().toString()))
                            .setValue("￥".concat(BigDecimalFormatUtil.format(paymentMethodDTO.getAmount().setScale(0, RoundingMode.HALF_UP)))).setBlankLine(0));
                }
                dto.setPrinterLabels(printerLabels);
            }
            ActuarialTicketTemplate template = this.fillActuarialTicketTemplate(dto)
                    .setPiaodaFenleiDTO(dto.getPiaodaFenleiDTO());

            // A blank remark or the literal "0" means there are no cash-box entries.
            if (StringUtils.isNotBlank(dto.getCashBoxRemark()) && !"0" .equals(dto.getCashBoxRemark())) {
                List<String> list = cashBoxRemark(dto.getCashBoxRemark());
                if (CollectionUtil.isNotEmpty(list)) {
                    List<PrinterLabel> printerLabels = new ArrayList<>();
                    int i = 0;
                    // each printed line takes two consecutive remark entries
                    while (i < list.size()) {
                        // From the second pass on, steps past the value slot used in the previous
                        // pass. Trace for entries a,b,c,d,e: pass one gives a/b, pass two gives
                        // c/d, pass three gives e with no value. A row is kept when either side is
                        // non-blank.
                        if(i!=0){
                            i++;
                        }
                        PrinterLabel printerLabel = new PrinterLabel();
                        if(i<list.size()){
                            printerLabel.setLabel(list.get(i));
                        }
                        i++;
                        if(i<list.size()){
                            printerLabel.setValue(list.get(i));
                        }
                        if (StringUtils.isNotBlank(printerLabel.getValue()) || StringUtils.isNotBlank(printerLabel.getLabel())){
                            printerLabels.add(printerLabel);
                        }
                    }
                    template.setCashBoxRemark(printerLabels);
                }
            }
            return template;
        }
        return null;
    }

    /**
     * 解析钱箱备注
     */
    @Override
    public List<String> cashBoxRemark(String remark) {
        // Parses comma-separated entries, each an amount (optionally with K and 円), a dash or x,
        // then a count. Each output string is the entry with dashes turned into x, followed by =
        // and the formatted product.
        List<String> list = null;
        try {
            // The list is created before any parsing, so a null remark or a bad first entry yields
            // an empty list. A later bad entry (a non-numeric part, or no dash or x, which gives
            // ArrayIndexOutOfBoundsException) stops parsing, and the entries collected so far are
            // returned.
            list = new ArrayList<>();
            String[] cash = remark.split(",");
            for (String s : cash) {
                s = s.replace("-", "x");
                String[] split = s.split("x");

                // Example: 1K円-2 becomes 1K円x2 and splits into 1K円 and 2. 1K円 becomes 1000, and
                // 1000 × 2 = 2000, so the entry is 1K円x2= followed by 2000 as formatted. Every K
                // anywhere in the amount becomes 000.
                list.add(s + "=" + BigDecimalFormatUtil.format(new BigDecimal(split[0].replace("K", "000").replace("円", "")).multiply(new BigDecimal(split[1]))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds the inspection template in four numbered sections: orders, income by payment method,
     * foods, and cash. The BigDecimal and count getters used unconditionally must be non-null. The
     * payment and food lists are optional, and their sections are left unset when empty.
     */
    @Override
    public StatTemplate fillStat(StatDTO dto) {
        Style titleStyle = new Style().setJustification(EscPosConst.Justification.Left_Default).setBold(true);
        Style labelStyle = new Style().setBold(true);

        // The first total sums the paid order amount with both unpaid amounts, e.g. 10000 + 2000 +
        // 3000 = 15000. The unpaid total further down sums only the two unpaid parts, and its
        // breakdown uses BigDecimal.toString, so those parts show the value's own scale instead of
        // BigDecimalFormatUtil output.
        StatTemplate statTemplate = new StatTemplate()
                .setStoreName((PrintTitle) new PrintTitle().setTitle(dto.getStoreName()).setStyle(titleStyle).setBlankLine(0))

                .setPrintAddress((PrintAddress) new PrintAddress().setAddress(dto.getAddress()).setStyle(titleStyle).setBlankLine(1))

                .setPrintTel((PrintTel) new PrintTel().setTel("".concat(dto.getTel()))
                        .setStyle(new Style().setBold(true).setJustification(EscPosConst.Justification.Left_Default)))

                .setBusinessDay((PrintTitle) new PrintTitle().setTitle(dto.getBusinessDay()).setStyle(titleStyle).setBlankLine(0))

                .setPeriodOfTime((PrintTitle) new PrintTitle().setTitle(dto.getStartDate().concat("~").concat(dto.getEndDate())).setStyle(titleStyle).setBlankLine(2))

                .setContentTitle((PrintTitle) new PrintTitle().setTitle("【点検票】").setStyle(titleStyle).setBlankLine(2))

                .setOrderTitle((PrintTitle) new PrintTitle().setTitle("【1.注文】").setStyle(titleStyle).setBlankLine(0))

                .setTotalAmountAndUnPaymentAmount((PrinterLabel) new PrinterLabel().setLabel("营业総額:")
                        .setValue("￥".concat(BigDecimalFormatUtil.format(dto.getPaymentOrderAmount().add(dto.getUnPaymentTakeOutOrderAmount()).add(dto.getUnPaymentTangShiJinE())))).setStyle(labelStyle).setBlankLine(2))

                .setPaymentOrder((PrinterLabel) new PrinterLabel().setLabel("支払済組数:")
                        .setValue(dto.getPaymentOrderNum().toString().concat("(").concat("出前:")
                                .concat(dto.getPaymentTakeOutOrderNum().toString()).concat("店内:").concat(dto.getPaymentOrderTangShiShuLiang().toString()).concat(")"))
                        .setStyle(labelStyle).setBlankLine(0))

                .setCustomerNum((PrinterLabel) new PrinterLabel().setLabel("客数:").setValue(dto.getPaymentOrderCustomerNum().toString()).setStyle(labelStyle).setBlankLine(0))

                .setTotalAmount((PrinterLabel) new PrinterLabel().setLabel("総額:")
                        .setValue("￥".concat(BigDecimalFormatUtil.format(dto.getPaymentOrderAmount()).concat("(").concat("出前:￥")
                                .concat(BigDecimalFormatUtil.format(dto.getPaymentTakeOutOrderAmount()))
                                .concat("店内:￥").concat(BigDecimalFormatUtil.format(dto.getPaymentOrderTangShiZongE())).concat(")")))
                        .setStyle(labelStyle).setBlankLine(0))

                .setFree((PrinterLabel) new PrinterLabel().setLabel("减免:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getPaymentFree())))
                        .setStyle(labelStyle).setBlankLine(0))

                .setShiShou((PrinterLabel) new PrinterLabel().setLabel("実際：").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getPaymentOrderPaidIn())))
                        .setStyle(labelStyle).setBlankLine(0))

                .setTax((PrinterLabel) new PrinterLabel().setLabel("税:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getPaymentTax()))).setStyle(labelStyle)
                        .setBlankLine(0))

                .setDiscount((PrinterLabel) new PrinterLabel().setLabel("割引:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getPaymentOrderDiscount()))).setStyle(labelStyle)
                        .setBlankLine(0))

                .setUnPaymentOrder((PrinterLabel) new PrinterLabel().setLabel("未支払済組数:")
                        .setValue(dto.getUnPaymentOrderNum().toString().concat("(")
                                .concat("出前:").concat(dto.getUnPaymentTakeOutOrderNum().toString())
                                .concat("店内:").concat(dto.getUnPaymentTangShiShuLiang().toString()).concat(")"))
                        .setStyle(labelStyle).setBlankLine(0))

                .setUnPaymentCustomer((PrinterLabel) new PrinterLabel().setLabel("客数:").setValue(dto.getUnPaymentOrderCustomerNum().toString()).setStyle(labelStyle).setBlankLine(0))

                .setUnPaymentTotalAmount((PrinterLabel) new PrinterLabel().setLabel("総額:")
                        .setValue("￥".concat(BigDecimalFormatUtil.format(dto.getUnPaymentTakeOutOrderAmount().add(dto.getUnPaymentTangShiJinE()))).concat("(")
                                .concat("出前:￥").concat(dto.getUnPaymentTakeOutOrderAmount().toString())
                                .concat("店内:￥").concat(dto.getUnPaymentTangShiJinE().toString()).concat(")")).setStyle(labelStyle).setBlankLine(0))
                .setUnPaymentTax((PrinterLabel) new PrinterLabel().setLabel("税:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getUnPaymentOrderTax()))).setStyle(labelStyle).setBlankLine(2))

                .setCancelOrder((PrinterLabel) new PrinterLabel().setLabel("キャンセル:").setValue(dto.getCancelOrderNum().toString()).setStyle(labelStyle).setBlankLine(0))

                .setCancelOrderAmount((PrinterLabel) new PrinterLabel().setLabel("金額:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCancelOrderAmount()))).setStyle(labelStyle).setBlankLine(2))

                .setShouRu((PrintTitle) new PrintTitle().setTitle("【2.収入】").setStyle(titleStyle).setBlankLine(0));

        // Unlike the settlement ticket, there is no fallback label: concat is called on getLabel
        // directly, so a null label throws.
        if(CollectionUtil.isNotEmpty(dto.getPaymentMethodDTOS())){
            ArrayList<PrinterLabel> printerLabels = new ArrayList<>();
            for (PaymentMethodDTO paymentMethodDTO : dto.getPaymentMethodDTOS()) {
                printerLabels.add(new PrinterLabel().setLabel(paymentMethodDTO.getLabel().concat(":")).setValue("￥".concat(BigDecimalFormatUtil.format(paymentMethodDTO.getAmount()))));
            }
            statTemplate.setPrinterLabels(printerLabels);
        }

        statTemplate.setCaiPinStat((PrintTitle) new PrintTitle().setTitle("【3.菜品】").setStyle(titleStyle).setBlankLine(0));

        if(CollectionUtil.isNotEmpty(dto.getFoods())){
            ArrayList<PrinterLabel> printerLabels = new ArrayList<>();
            // Food row example: name Ramen, count 2 gives Ramen:2点. The amount uses toString, so a
            // null name, count or amount throws.
            for (Food food : dto.getFoods()) {
                printerLabels.add(new PrinterLabel().setLabel(food.getFoodName().concat(":").concat(food.getFoodNum().toString()).concat("点"))
                        .setValue("￥".concat(food.getAmount().toString())));
            }
            statTemplate.setCaiPinDetail(printerLabels);
        }

        // The cash section is always filled, even when every value is zero.
        statTemplate.setCashStat((PrintTitle) new PrintTitle().setTitle("【4.現金】").setStyle(labelStyle).setBlankLine(0))

                .setBeiFuJin((PrinterLabel) new PrinterLabel().setLabel("釣銭準備金:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getReserves()))).setStyle(labelStyle).setBlankLine(0))

                .setZhaoLing((PrinterLabel) new PrinterLabel().setLabel("釣銭追加金:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getGiveChange()))).setStyle(labelStyle).setBlankLine(0))

                .setXianJinJieZhang((PrinterLabel) new PrinterLabel().setLabel("現金会計:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCashPayment()))).setStyle(labelStyle).setBlankLine(0))

                .setQuchu((PrinterLabel) new PrinterLabel().setLabel("現金取出:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCashOut()))).setStyle(labelStyle).setBlankLine(0))

                .setYingShou((PrinterLabel) new PrinterLabel().setLabel("現金(見込):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCashReceivable()))).setStyle(labelStyle).setBlankLine(0))

                .setXianJinShiShou((PrinterLabel) new PrinterLabel().setLabel("現金(実績):").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCashPaidIn()))).setStyle(labelStyle).setBlankLine(0))

                .setChaE((PrinterLabel) new PrinterLabel().setLabel("現金差異:").setValue("￥".concat(BigDecimalFormatUtil.format(dto.getCashDifference()))).setStyle(labelStyle).setBlankLine(0));
        return statTemplate;
    }

    /**
     * Prints a StatTemplate in the order it was filled. Only the status string fail aborts; any
     * other status goes on to print. The connection opened here is closed either at the end of the
     * chain or in the IOException handler.
     */
    @Override
    public void printStat(StatTemplate template, PiaodaFenleiDTO dto) {
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);

        if ("fail".equals(printHelper.getPrinterStatus())) {
            throw new CommonException("打印机掉线");
        }

        try {
            printHelper.printTitle(template.getStoreName())
                    .printAddress(template.getPrintAddress())
                    .printTel(template.getPrintTel())
                    .printTitle(template.getBusinessDay())
                    .printTitle(template.getPeriodOfTime())
                    .printTitle(template.getContentTitle())
                    .printTitle(template.getOrderTitle())
                    .printLabel(template.getTotalAmountAndUnPaymentAmount(), new Style())
                    .printLabel(template.getPaymentOrder(), new Style())
                    .printLabel(template.getCustomerNum(), new Style())
                    .printLabel(template.getTotalAmount(), new Style())
                    .printLabel(template.getFree(), new Style())
                    .printLabel(template.getShiShou(), new Style())
                    .printLabel(template.getTax(), new Style())
                    .printLabel(template.getDiscount(), new Style())
                    .printLabel(template.getUnPaymentOrder(), new Style())
                    .printLabel(template.getUnPaymentCustomer(), new Style())
                    .printLabel(template.getUnPaymentTotalAmount(), new Style())
                    .printLabel(template.getUnPaymentTax(), new Style())
                    .printTitle(template.getShouRu());
            // Optional sections get a two-line feed only when they have rows, so an empty section
            // adds no blank paper.
            if (CollectionUtil.isNotEmpty(template.getPrinterLabels())) {
                for (PrinterLabel printerLabel : template.getPrinterLabels()) {
                    printHelper.printLabel(printerLabel, new Style().setBold(true));
                }
                printHelper.feed(2);
            }
            printHelper.printTitle(template.getCaiPinStat());
            if (CollectionUtil.isNotEmpty(template.getCaiPinDetail())) {
                for (PrinterLabel printerLabel : template.getCaiPinDetail()) {
                    printHelper.printLabel(printerLabel, new Style().setBold(true));
                }
                printHelper.feed(2);
            }
            printHelper.printTitle(template.getCashStat())
                    .printLabel(template.getBeiFuJin(), new Style())
                    .printLabel(template.getZhaoLing(), new Style())
                    .printLabel(template.getXianJinJieZhang(), new Style())
                    .printLabel(template.getQuchu(), new Style())
                    .printLabel(template.getYingShou(), new Style())
                    .printLabel(template.getXianJinShiShou(), new Style())
                    .printLabel(template.getChaE(), new Style())
                    .feed(4)
                    .cut(EscPos.CutMode.FULL)
                    .close();
        } catch (IOException e) {
            // Closes before rethrowing so the connection opened above is released; the IOException
            // is wrapped as an unchecked RuntimeException.
            printHelper.close();
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints one reservation receipt: header, the tag at double width and height, a rule, seven
     * info rows in bold double height, then feed, full cut and close.
     */
    @Override
    public void printYuYueTemplate(YuYueTemplate template, PiaodaFenleiDTO dto) {
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);
        if ("fail".equals(printHelper.getPrinterStatus())) {
            throw new CommonException("打印机掉线");
        }
        try {
            Style info = new Style().setBold(true).setFontSize(FontSize._1, FontSize._2);
            printHelper.printTitle(template.getStoreName())
                    .printAddress(template.getAddress())
                    .printTel(template.getTel())
                    .printLabel(template.getLabel(), new Style().setFontSize(FontSize._2, FontSize._2))
                    .drawLine()
                    .printLabel(template.getYuYueRiQi(), info)
                    .printLabel(template.getYuYueShiJian(), info)
                    .printLabel(template.getCustomerName(), info)
                    .printLabel(template.getPhoneNum(), info)
                    .printLabel(template.getPersonNum(), info)
                    .printLabel(template.getEmail(), info)
                    .printLabel(template.getRemark(), info)
                    .feed(4)
                    .cut(EscPos.CutMode.FULL)
                    .close();
        } catch (IOException e) {
            log.error("预约单打印错误" + e.getMessage());
            printHelper.close();
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints the settlement ticket with labels right-aligned to a fixed byte column. The charset
     * from getZiFuBianMa is used only to measure byte widths. It must be a name Java recognises,
     * or getBytes throws UnsupportedEncodingException, an IOException that ends in the catch
     * below.
     */
    @Override
    public void printActuarialTicket(ActuarialTicketTemplate template, PiaodaFenleiDTO dto) {
        String charSet = dto.getZiFuBianMa();
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);

        if ("fail".equals(printHelper.getPrinterStatus())) {
            throw new CommonException("打印机掉线");
        }

        // Column width in encoded bytes. Each row is 22 minus the label's byte length in spaces,
        // then the label, a space and the value. Example: three characters at 2 bytes each plus
        // ':' at 1 byte is 7 bytes, so 15 spaces come first; labels of 22 bytes or more get no
        // padding.
        int length = 22;
        try {
            printHelper.printTitle(template.getStoreTitle())
                    .printAddress(template.getAddress())
                    .printTel(template.getPrintTel())
                    .printTitle(template.getBusinessDay())
                    .printTitle(template.getBusinessTime())
                    .printTitle(template.getPrintTicketType());

            // getOrderInfo is iterated without an empty check, so it must be non-null;
            // fillActuarialTicketTemplate always sets it.
            for (PrinterLabel printerLabel : template.getOrderInfo()) {
                printHelper.printText(this.generateSpace(length - printerLabel.getLabel().getBytes(charSet).length).concat(printerLabel.getLabel().concat(" ").concat(printerLabel.getValue())),
                        printerLabel.defaultStyle());
            }
            printHelper.feed(2);

            if (CollectionUtil.isNotEmpty(template.getOrderStat())) {
                for (PrinterLabel printerLabel : template.getOrderStat()) {
                    // Exact string match: only values rendered as ￥0 are hidden, so a zero shown
                    // any other way would still print.
                    if ("￥0" .equals(printerLabel.getValue())) {
                        continue;
                    }
                    printHelper.printText(this.generateSpace(length - printerLabel.getLabel().getBytes(charSet).length).concat(printerLabel.getLabel().concat(" ").concat(printerLabel.getValue())),
                            printerLabel.defaultStyle());
                }
            }
            printHelper.feed(2);

            // getPrintTax must be non-null here; the fill step always supplies it.
            if (CollectionUtil.isNotEmpty(template.getPrintTax().getPrinterLabels())) {
                for (PrinterLabel printerLabel : template.getPrintTax().getPrinterLabels()) {
                    if ("￥0" .equals(printerLabel.getValue())) {
                        continue;
                    }
                    printHelper.printText(this.generateSpace(length - printerLabel.getLabel().getBytes(charSet).length).concat(printerLabel.getLabel().concat(" ").concat(printerLabel.getValue())),
                            printerLabel.defaultStyle());
                }
            }
            printHelper.feed(2);

            printHelper.printTitle(template.getPayMethodTitle());

            if (CollectionUtil.isNotEmpty(template.getPayMethodStat())) {
                for (PrinterLabel printerLabel : template.getPayMethodStat()) {
                    printHelper.printText(this.generateSpace(length - printerLabel.getLabel().getBytes(charSet).length).concat(printerLabel.getLabel().concat(" ").concat(printerLabel.getValue())),
                            printerLabel.defaultStyle());
                }
            }
            printHelper.feed(2);

            if (CollectionUtil.isNotEmpty(template.getCashStat())) {
                for (PrinterLabel printerLabel : template.getCashStat()) {
                    printHelper.printText(this.generateSpace(length - printerLabel.getLabel().getBytes(charSet).length).concat(printerLabel.getLabel().concat(" ").concat(printerLabel.getValue())),
                            printerLabel.defaultStyle());
                }
            }

            if (CollectionUtil.isNotEmpty(template.getCashBoxRemark())) {
                Style style = new Style().setBold(true);
                for (PrinterLabel printerLabel : template.getCashBoxRemark()) {
                    // Remark rows are left-aligned instead: label, padding up to 22 bytes, then
                    // the value, or nothing when the value is blank.
                    printHelper.printText(printerLabel.getLabel().concat(this.generateSpace(length - printerLabel.getLabel().getBytes(charSet).length))
                            .concat(StringUtils.isNotBlank(printerLabel.getValue()) ? printerLabel.getValue() : ""),
                            style);
                }
            }

            printHelper.feed(2);
            // The print time was captured at fill time, so it records when the template was built
            // rather than when this method runs.
            printHelper.write(new Style().setBold(true).setJustification(EscPosConst.Justification.Center),
                    template.getPrintTime().getLabel() + " " + template.getPrintTime().getValue())
                    .feed(5)
                    .cut(EscPos.CutMode.FULL)
                    .close();
        } catch (IOException e) {
            log.error("打印精算小票异常:" + e.getMessage());
            printHelper.close();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void saveLingShouShuLog(LingshoushudayinlogDTO dto) {
        // Posts the DTO as a JSON body. The response is not read, and any exception from the call
        // reaches the caller.
        HttpUtil.post(BASE_URL + "/v1/pos/lingshoushurizhi", JSON.toJSONString(dto));
    }

    /**
     * Turns one order's print data into a customer receipt plus one kitchen receipt per food line,
     * returned together in a PrintParamsDTO of type 1.
     */
    @Override
    public PrintParamsDTO convertPrintParamsDto(PrintDataDTO printDataDTO) {
        // getPrintConfig makes one shopConfigService lookup per setting before any template work,
        // though only getKitchenReceiptNumPosition is read in this method.
        PrintConfig printConfig = getPrintConfig(printDataDTO.getDianPuId());
        // A blank address, zip or phone becomes an empty string. The 〒 mark and full-width space
        // are always printed, and TEL: appears only when there is a phone.
        CustomerReceiptTemplate  template = new CustomerReceiptTemplate()
                .setPrintTitle((PrintTitle) new PrintTitle().setTitle(printDataDTO.getStoreName()).setBlankLine(0))

                .setPrintAddress((PrintAddress) new PrintAddress().setAddress(StringUtils.isNotBlank(printDataDTO.getStoreAddress()) ? printDataDTO.getStoreAddress() : "").setBlankLine(0))

                .setPrintTel((PrintTel) new PrintTel().setTel("〒"
                        .concat(StringUtils.isNotBlank(printDataDTO.getZipCode()) ? printDataDTO.getZipCode() : "")
                        .concat("　")
                        .concat(StringUtils.isNotBlank(printDataDTO.getDianHua()) ? "TEL:" + printDataDTO.getDianHua() : "")).setBlankLine(0));

        // A status of -1 marks the receipt as voided: the void line gets the current time, the
        // reason, and the order id with its creation date. Any other status, or null, leaves these
        // rows unset.
        if(printDataDTO.getZhuangTai()!=null && printDataDTO.getZhuangTai()==-1){
            template.setZhuangTai(printDataDTO.getZhuangTai());
            template.setOperation(new PrinterLabel().setLabel("※無効化:").setValue(DateUtil.format(DateUtil.date(), "yyyy/MM/dd HH:mm:ss")))
                    .setReason(new PrinterLabel().setLabel("理由:").setValue(printDataDTO.getReason()))
                    .setId(new PrinterLabel().setLabel(String.valueOf(printDataDTO.getDingDanId())).setValue(printDataDTO.getCreateDate()));
        }

        // getPrinterLabel must be non-null; its label and value are copied into a new bold
        // double-size label. The total row in this chain is positioned at 255 minus 12 per
        // character of its value string, e.g. a 6-character value gives 255 - 72 = 183.
        template.setPrintTag((PrintTag) new PrintTag().setPrinterLabel((PrinterLabel) new PrinterLabel().setLabel(printDataDTO.getPrinterLabel().getLabel())
                        .setValue(printDataDTO.getPrinterLabel().getValue()).setStyle(new Style().setBold(true).setFontSize(FontSize._2, FontSize._2))).setBlankLine(1))

                .setCloudReceiptNum((PrinterLabel) new PrinterLabel().setLabel("伝票号:").setValue(printDataDTO.getDingDanHao())
                        .setStyle(new Style().setFontSize(FontSize._1, FontSize._2).setBold(true)).setBlankLine(1))

                .setPrintDetail((PrintDetail) new PrintDetail().setPrinterLabel((PrinterLabel) new PrinterLabel().
                                setLabel(printDataDTO.getRenShu() + "人").setValue(
                                printDataDTO.getCreateDate()).setStyle(new Style().setBold(true).setUnderline(Style.Underline.OneDotThick)))
                        .setBlankLine(0))

                .setPrintFoods(printDataDTO.getPrintFoods())

                .setPrintTax(new PrintTax().setPrinterLabels(new ArrayList<PrinterLabel>() {{
                    add((PrinterLabel) new PrinterLabel().setLabel("小計").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getXiaoJi()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("外税").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getWaiShui()))).setBlankLine(0));
                    add((PrinterLabel) new PrinterLabel().setLabel("内税").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getNeiShui()))).setBlankLine(0));
                }}))

                .setPrintTotal(new PrintTotal().setPrinterLabel((PrinterLabel) new PrinterLabel()
                        .setLabel("合計").setPosition(255 - ("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getTotal())).length() * 12))
                        .setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getTotal()))).setBlankLine(0)));

        // The footer lists the 8% and 10% outer and inner taxable bases and taxes; all eight
        // getters must be non-null.
        template.setFooterTax(new PrintFooterTax().setPrinterLabels(new ArrayList<PrinterLabel>() {{
            add((PrinterLabel) new PrinterLabel().setLabel("8%外税対象額:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getBaiFenZhiBaWaiShuiDuiXiangE()))).setBlankLine(0));
            add((PrinterLabel) new PrinterLabel().setLabel("消費税外8%:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getXiaoFeiShuiWaiBaiFenZhiBa()))).setBlankLine(0));
            add((PrinterLabel) new PrinterLabel().setLabel("8%内税対象額:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getBaiFenZhiBaNeiShuiDuiXiangE()))).setBlankLine(0));
            add((PrinterLabel) new PrinterLabel().setLabel("消費税内8%:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getXiaoFeiShuiNeiBaiFenZhiBa()))).setBlankLine(0));
            add((PrinterLabel) new PrinterLabel().setLabel("10%外税対象額:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getBaiFenZhiShiWaiShuiDuiXiangE()))).setBlankLine(0));
            add((PrinterLabel) new PrinterLabel().setLabel("消費税外10%:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getXiaoFeiShuiWaiBaiFenZhiShi()))).setBlankLine(0));
            add((PrinterLabel) new PrinterLabel().setLabel("10%内税対象額:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getBaiFenZhiShiNeiShuiDuiXiangE()))).setBlankLine(0));
            add((PrinterLabel) new PrinterLabel().setLabel("消費税内10%:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getXiaoFeiShuiNeiBaiFenZhiShi()))).setBlankLine(0));
        }}));

        template.setTotalAmount((PrinterLabel) new PrinterLabel().setLabel("総額:").setValue("￥".concat(BigDecimalFormatUtil.format(printDataDTO.getTotalAmount())))
                .setStyle(new Style().setFontSize(FontSize._1, FontSize._2).setBold(true)));

        // The inner-tax note is added only when either inner consumption tax is above zero; both
        // values must be non-null for compareTo.
        if(printDataDTO.getXiaoFeiShuiNeiBaiFenZhiBa().compareTo(BigDecimal.ZERO)>0
        || printDataDTO.getXiaoFeiShuiNeiBaiFenZhiShi().compareTo(BigDecimal.ZERO)>0){
            template.setPrintTip((PrintTip) new PrintTip().setTip("<内>は税込商品また一部の税込商品含む対象").setStyle(new Style().setFontSize(FontSize._1,FontSize._2).setBold(true).setJustification(EscPosConst.Justification.Right)));
        }

        // Mode 1 adds the delivery block: note header, utensil count, underlined delivery time,
        // address and customer contact. getCanJuShuLiang is concatenated directly, so it must be
        // non-null.
        if(printDataDTO.getJiuCanFangShi()==1){
            Style style = new Style().setJustification(EscPosConst.Justification.Left_Default).setBold(true);
            template.setZhuWen((PrintTel) new PrintTel().setTel("注文備考:".concat("")).setStyle(style).setBlankLine(0))

                    .setCanJuShuLiang((PrintTel) new PrintTel().setTel("餐具数量:".concat(printDataDTO.getCanJuShuLiang())).setStyle(style).setBlankLine(0))

                    .setPeiSongShiJian((PrintTel) new PrintTel().setTel("配送時間:".concat(StringUtils.isNotBlank(printDataDTO.getPeiSongShiJian()) ? printDataDTO.getPeiSongShiJian() : ""))
                            .setStyle(new Style().setJustification(EscPosConst.Justification.Left_Default).setBold(true).setUnderline(Style.Underline.OneDotThick)).setBlankLine(0))

                    .setPeiSongDiZhi(new PrintTitle().setTitle(printDataDTO.getPriSongDiZhi()))

                    .setCustomer((PrinterLabel) new PrinterLabel().setLabel(printDataDTO.getCustomer()).setValue(printDataDTO.getCustomerMobile())
                            .setStyle(new Style().setFontSize(FontSize._1, FontSize._2).setBold(true)));
        }

        // One kitchen template per food line, in getPrintFoods order. The titleFont Style is a
        // single instance shared by every kitchen title.
        List<KitchenReceiptTemplate> templates = new ArrayList<>();
        Style titleFont = new Style().setFontSize(FontSize._2, FontSize._2).setBold(true);
        for (PrintFood printFood : printDataDTO.getPrintFoods()) {
            // A fresh Style for each food keeps the refund colour inversion from carrying over to
            // the next line.
            Style kitchenFoodStyle = new Style().setBold(true).setFontSize(FontSize._2, FontSize._2);
            String label = printDataDTO.getPrinterLabel().getLabel();
            // getNum must parse as an int, or NumberFormatException ends the conversion. A
            // negative quantity marks a refund: the title uses [退菜] instead of the tag label, and
            // the food prints white on black.
            if(Integer.parseInt(printFood.getNum())<0){
                label = "[退菜]";
                kitchenFoodStyle.setColorMode(Style.ColorMode.WhiteOnBlack);
            }else{
                kitchenFoodStyle.setColorMode(Style.ColorMode.BlackOnWhite_Default);
            }
            KitchenReceiptTemplate kitchenReceiptTemplate = new KitchenReceiptTemplate()
                    .setDianPuId(printDataDTO.getDianPuId())
                    .setRefundFood(Integer.parseInt(printFood.getNum())<0)
                    .setPrintTitle((PrintTitle) new PrintTitle().setTitle(printDataDTO.getPrinterLabel().getValue().concat("　").concat(label))
                            .setStyle(titleFont).setBlankLine(0));
            String foodName = null;
            if("0".equals(printConfig.getKitchenReceiptNumPosition())){
                foodName = (printFood.getShiYongFangShi()==1?"※":"×")
                        .concat(printFood.getNum()).concat("　").concat(printFood.getFoodName());
            }else{
                foodName = printFood.getFoodName().concat("　").concat(printFood.getShiYongFangShi()==1?"※":"×").concat(printFood.getNum());
            }

            kitchenReceiptTemplate.setPrintFood((PrintTitle) new PrintTitle().setTitle(foodName).setStyle(kitchenFoodStyle).setBlankLine(0));
            if(StringUtils.isNotBlank(printFood.getRemark())){
                kitchenReceiptTemplate.setRemark((PrintTitle) new PrintTitle().setTitle(printFood.getRemark()).setStyle(kitchenFoodStyle).setBlankLine(0));
            }
            if(StringUtils.isNotBlank(printFood.getOptionName())){
                kitchenReceiptTemplate.setOptionName(printFood.getOptionName());
            }
            // The kitchen print time is taken now, during conversion, not when the receipt is
            // printed.
            kitchenReceiptTemplate.setPrintDetail(new PrintDetail()
                            .setPrinterLabel((PrinterLabel) new PrinterLabel().setLabel("customer").setValue(printDataDTO.getCreateDate()).setBlankLine(0)))
                    .setPrintTip((PrinterLabel) new PrinterLabel().setLabel(" ").setValue("印刷時間:" + DateUtil.format(DateUtil.date(), "yyyy/MM/dd HH:mm:ss"))
                            .setBlankLine(0));
             templates.add(kitchenReceiptTemplate);
        }

        return new PrintParamsDTO()
                .setType(1)
                .setKitchenReceiptTemplate(templates)
                .setCustomerReceiptTemplate(template.setDianPuId(printDataDTO.getDianPuId()));
    }

    /**
     * Sounds the buzzer only when the printer reports successful and getBeiZhu contains beep. Any
     * exception is logged and swallowed, so callers never see a failure. close is called only
     * inside the successful branch.
     */
    @Override
    public void buzzerHint(PiaodaFenleiDTO dto) {
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);

        try {
            if ("successful".equals(printHelper.getPrinterStatus())) {
                if (StringUtils.isNotBlank(dto.getBeiZhu()) && dto.getBeiZhu().contains("beep")) {
                    printHelper.buzzerHint(3, 2);
                }
                printHelper.close();
            }
        } catch (Exception e) {
            log.error("打印机蜂鸣异常:" + e.getMessage());
        }
    }

    /**
     * 定时任务打印任务
     */
    @Override
    public boolean schedulePrintTask(SchedulingPrintDTO dto) {
        // The language setting defaults to "1" when blank and must be numeric, or parseInt throws
        // before any fetch.
        String customerLanguageConfig = shopConfigService.getConfig(dto.getDianPuId(), "PrintQianTaiYuYan");
        String customerLanguage = StringUtils.isNotBlank(customerLanguageConfig) ? customerLanguageConfig : "1";
        PrintDataParams  params = new PrintDataParams().setId(dto.getId()).setDianPuId(dto.getDianPuId());
        params.setLanguage(Integer.parseInt(customerLanguage));
        // getPrintData returns null on a network failure, and the whole run is then skipped.
        List<PrintDataDTO> printDataDTOS = this.getPrintData(params);
        if (CollectionUtil.isNotEmpty(printDataDTOS)) {
            for (PrintDataDTO printData : printDataDTOS) {
                printData.setBlankLine(0);
                if (CollectionUtil.isNotEmpty(printData.getPrintFoods())) {
                    // Removes each food whose id already has an OrderDetailEntity, so only lines
                    // without a stored record reach the queue. Removing through the iterator
                    // avoids ConcurrentModificationException.
                    Iterator<PrintFood> iterator = printData.getPrintFoods().iterator();
                    while (iterator.hasNext()) {
                        OrderDetailEntity orderDetailEntity = orderDetailService.getById(iterator.next().getId());
                        if (orderDetailEntity != null) {
                            iterator.remove();
                        }
                    }
                    // The remaining food ids are marked through updatePrintout only when the queue
                    // accepts the order; a rejected order stays unmarked.
                    if (PrintQueue.add(printData)) {
                        List<Long> list = printData.getPrintFoods().stream().map(PrintFood::getId).collect(Collectors.toList());
                        this.updatePrintout(list);
                    }
                }
            }
        }
        // Returns false on every path, whatever was queued.
        return false;
    }

    /**
     * 获取预约单数据
     */
    @Override
    public List<MakeAnAppointmentDTO> getMakeAnAppointmentDtos(Map<String, Object> params) {
        // Fetches reservation records with the given query parameters. Network errors, parse
        // errors and a response with no data all give null; errors are logged first.
        String data = null;
        try {
            data = HttpUtil.get(BASE_URL + "/v1/pos/printData", params);


            Result result = JSON.parseObject(data, Result.class);
            if (result.getData() == null) return null;
            return JSON.parseArray(result.getData().toString(), MakeAnAppointmentDTO.class);
        } catch (Exception e) {
            log.error("network error:{}/v1/pos/printData:{}", BASE_URL, e.getMessage());
        }
        return null;
    }

    /**
     * 打印预约单
     */
    @Override
    public void printYuYueTask(Long dianPuId) {
        // dianPuId must be non-null for toString. The query asks for records with status 0 and
        // IsDaYin 0, in the zh_CN language.
        List<MakeAnAppointmentDTO> makeAnAppointmentDtos = this.getMakeAnAppointmentDtos(new HashMap<String, Object>() {{
            put("dianPuId", dianPuId.toString());
            put("language", Language.zh_CN);
            put("status", "0");
            put("IsDaYin", "0");
        }});
        if (CollectionUtil.isNotEmpty(makeAnAppointmentDtos)) {
            // Printing comes before updateSeat, so if printing throws, the ids are not marked.
            templatePrintService.printMakeAnAppointmentReceipt(makeAnAppointmentDtos);
            List<Long> ids = makeAnAppointmentDtos.stream().map(MakeAnAppointmentDTO::getId).collect(Collectors.toList());
            this.updateSeat(ids);
        }
    }

    /**
     * Each template opens and closes its own printer connection, and an exception on one stops the
     * remaining templates.
     */
    @Override
    public void printMakeAnAppointment(List<YuYueTemplate> templates, PiaodaFenleiDTO dto) {
        if (CollectionUtil.isNotEmpty(templates)) {
            for (YuYueTemplate template : templates) {
                this.printYuYueTemplate(template, dto);
            }
        }
    }

    /**
     * Returns null, not an empty list, for null or empty input.
     */
    @Override
    public List<YuYueTemplate> fillYuYueTemplate(List<MakeAnAppointmentDTO> dtos) {
        List<YuYueTemplate> yuYueTemplates = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(dtos)) {
            for (MakeAnAppointmentDTO dto : dtos) {
                // The tag position is 255 minus 12 for each character of the two-character string
                // 测试, so 231. The person count falls back to 0 when null.
                yuYueTemplates.add(new YuYueTemplate()
                        .setStoreName((PrintTitle) new PrintTitle().setTitle(dto.getStoreName()).setBlankLine(0))
                        .setAddress((PrintAddress) new PrintAddress().setAddress(dto.getAddress() + "").setBlankLine(0))
                        .setTel(new PrintTel().setTel("〒".concat(dto.getZipCode() + "").concat("  ").concat("TEL:").concat(dto.getTel() + "")))
                        .setLabel((PrinterLabel) new PrinterLabel().setLabel("[预约]").setPosition(255 - ("测试".length() * 12))
                                .setValue("").setBlankLine(0))
                        .setYuYueRiQi(new PrinterLabel().setLabel("预约日期:").setValue(dto.getDate()))
                        .setYuYueShiJian(new PrinterLabel().setLabel("预约时间:").setValue(dto.getTime()))
                        .setCustomerName(new PrinterLabel().setLabel("顾客姓名:").setValue(dto.getCustomerName()))
                        .setPhoneNum(new PrinterLabel().setLabel("联系电话:").setValue(dto.getConnectTel()))
                        .setPersonNum(new PrinterLabel().setLabel("预约人数:").setValue(dto.getReservationNumber() != null ? dto.getReservationNumber().toString() : "0"))
                        .setEmail(new PrinterLabel().setLabel("电子信箱:").setValue(dto.getEmail() + ""))
                        .setRemark(new PrinterLabel().setLabel("备注信息:").setValue(dto.getRemark() + ""))
                );
            }
            return yuYueTemplates;
        }
        return null;
    }

    /**
     * Sets the printer target's food list according to getBiaoShi. With 1 or 2 every food is kept.
     * With 0, only foods whose comma-separated getPrinterId list contains the target's id as a
     * whole item are kept: "3,7" matches id 7 but not 37. Any other value leaves the target
     * untouched.
     */
    private void piaoDaFenLei(List<PrintFood> printFoods, PiaodaFenleiDTO piaodaFenleiDTO) {
        if (piaodaFenleiDTO.getBiaoShi() == 0 || piaodaFenleiDTO.getBiaoShi() == 1 || piaodaFenleiDTO.getBiaoShi() == 2) {
            List<PrintFood> newFoods = new ArrayList<>();
            for (PrintFood printFood : printFoods) {
                if (piaodaFenleiDTO.getBiaoShi() != 1 && piaodaFenleiDTO.getBiaoShi() != 2) {
                    if (StringUtils.isNotBlank(printFood.getPrinterId()) && Arrays.asList(printFood.getPrinterId().split(",")).contains(piaodaFenleiDTO.getId().toString())) {
                        newFoods.add(printFood);
                    }
                } else {
                    newFoods.add(printFood);
                }
            }
            piaodaFenleiDTO.setPrintFoods(newFoods);
        }
    }

    /**
     * Sends the properties of params as query parameters. Only the HTTP call is guarded: a network
     * failure is logged and gives null, but a malformed body makes parseObject throw to the
     * caller. The data is serialised back to JSON and parsed as a PrintDataDTO list.
     */
    @Override
    public List<PrintDataDTO> getPrintData(PrintDataParams params) {
        String data = null;
        try {
            data = HttpUtil.get(BASE_URL + "/v1/common/print/order", BeanUtil.beanToMap(params));
        } catch (Exception e) {
            log.error("network error:{}/v1/common/print/order:{}", BASE_URL, e.getMessage());
        }
        if (StringUtils.isNotBlank(data)) {
            Result result = JSON.parseObject(data, Result.class);
            if (result.getData() != null) {
                return JSON.parseArray(JSON.toJSONString(result.getData()), PrintDataDTO.class);
            }
        }
        return null;
    }

    @Override
    public void updatePrintout(List<Long> ids) {
        // PUTs a body of the form {"ids":[...]} to mark the ids as printed. A null or empty list
        // sends nothing, and the response is not checked.
        if (CollectionUtil.isNotEmpty(ids)) {
            Map<String, Object> params = new HashMap<String, Object>() {{
                put("ids", ids);
            }};
            HttpRequest.put(BASE_URL + "/v1/common/update/printout").body(JSON.toJSONString(params)).execute();
        }
    }

    @Override
    public void updateSeat(List<Long> ids) {
        // Same body and behaviour as updatePrintout, sent to the reservation update path.
        if (CollectionUtil.isNotEmpty(ids)) {

            Map<String, Object> params = new HashMap<String, Object>() {{
                put("ids", ids);
            }};
            HttpRequest.put(BASE_URL + "/v1/common/update/xiweiyuyue").body(JSON.toJSONString(params)).execute();
        }
    }

    @Override
    public ExchangeSeatTemplate fillExchangeSeatTemplate(ExchangeSeatDTO dto) {
        // A single bold double-height Style instance is shared by all three titles. The source and
        // target seat must be non-null, and the seat line reads source --> target.
        Style style = new Style().setJustification(EscPosConst.Justification.Left_Default).setBold(true).setFontSize(FontSize._1, FontSize._2);

        return new ExchangeSeatTemplate()
                .setStoreName((PrintTitle) new PrintTitle().setTitle(dto.getStoreName()).setStyle(style))

                .setTipInfo((PrintTitle) new PrintTitle().setTitle("テーブル移動").setStyle(style))

                .setSeatInfo((PrintTitle) new PrintTitle().setTitle(dto.getSourceSeat().concat(" --> ").concat(dto.getTargetSeat())).setStyle(style));
    }

    @Override
    public void printExchangeSeatReceipt(ExchangeSeatTemplate template, PiaodaFenleiDTO dto) {
        // Unlike printStat, a fail status throws a plain RuntimeException. The timestamp is taken
        // at print time and right-aligned.
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);
        if ("fail".equals(printHelper.getPrinterStatus())) {
            throw new RuntimeException("打印机掉线");
        }
        try {
            printHelper.printTitle(template.getStoreName())
                    .drawLine()
                    .printTitle(template.getTipInfo())
                    .printTitle(template.getSeatInfo())
                    .drawLine()
                    .printTitle((PrintTitle) new PrintTitle().setTitle(DateUtil.format(DateUtil.date(), "yyyy/MM/dd HH:mm:ss"))
                            .setStyle(new Style().setFontSize(FontSize._1, FontSize._2).setBold(true).setJustification(EscPosConst.Justification.Right)))
                    .feed(3)
                    .cut(EscPos.CutMode.FULL)
                    .close();
        } catch (IOException e) {
            log.error("Exchange seat error:{}", e.getMessage());
            printHelper.close();
            throw new RuntimeException(e);
        }
    }

    /**
     * 开启钱柜
     */
    @Override
    @Retryable(value = RuntimeException.class,
            maxAttemptsExpression = "${retry.maxAttempts:10}",
            backoff = @Backoff(delayExpression = "${retry.backoff:3000}"))
    public void openCashBox(PiaodaFenleiDTO dto) {
        // When called through the Spring proxy, a RuntimeException such as the wrapped IOException
        // below retries the whole method. It runs up to retry.maxAttempts times (default 10),
        // waiting retry.backoff ms (default 3000) between attempts. Calls from inside this class
        // bypass the proxy and are not retried.
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);
        // Stricter than the print methods: any status other than successful aborts.
        if (!"successful".equals(printHelper.getPrinterStatus())) {
            throw new CommonException("打印机掉线");
        }
        try {
            // The connection is closed right after the cash-box command. The two 100 arguments are
            // passed straight to PrintHelper.openCashBox.
            printHelper.openCashBox(100, 100).close();
        } catch (IOException e) {
            log.error("开启钱箱异常:{},{},{}:error:{}", dto.getIp(), dto.getDuanKouHao(), dto.getZiFuBianMa(), e.getMessage());
            printHelper.close();
            throw new RuntimeException(e);
        }
    }

    /**
     * 测试打印机
     */
    @Override
    @Retryable(value = RuntimeException.class,
            maxAttemptsExpression = "${retry.maxAttempts:10}",
            backoff = @Backoff(delayExpression = "${retry.backoff:3000}"))
    public void printTest(PiaodaFenleiDTO dto) {
        // Retried on RuntimeException like openCashBox, and a fail status throws one, so an
        // offline printer is tried again up to the configured number of attempts. Each retry
        // restarts the whole sample, so output already printed can repeat.
        PrintHelper printHelper = PrintHelper.connectPrinter(dto);
        if ("fail".equals(printHelper.getPrinterStatus())) {
            throw new RuntimeException("打印机掉线");
        }
        try {
            printHelper.printText("测试打印", new Style().setFontSize(FontSize._1, FontSize._2).setBold(true));
            printHelper.drawLine()
                    .printText("测试正常打印", new Style().setFontSize(FontSize._1, FontSize._2))
                    .printText("测试字体加黑", new Style().setFontSize(FontSize._1, FontSize._2).setBold(true))
                    .printText("测试黑底白字样式", new Style().setFontSize(FontSize._1, FontSize._2).setColorMode(Style.ColorMode.WhiteOnBlack).setBold(true))
                    .printText("测试取消黑底白字样式", new Style().setFontSize(FontSize._1, FontSize._2).setColorMode(Style.ColorMode.BlackOnWhite_Default).setBold(true))
                    .upsideDown()
                    .printText("测试正常打印倒置", new Style().setFontSize(FontSize._1, FontSize._2))
                    .cancelUpsideDown()
                    .printText("测试正常打印取消倒置", new Style().setFontSize(FontSize._1, FontSize._2))
                    .upsideDown()
                    .printText("测试黑底白字样式倒置", new Style().setFontSize(FontSize._1, FontSize._2).setColorMode(Style.ColorMode.WhiteOnBlack).setBold(true))
                    .cancelUpsideDown()
                    .printText("测试取消黑底白字样式取消倒置", new Style().setFontSize(FontSize._1, FontSize._2).setColorMode(Style.ColorMode.BlackOnWhite_Default).setBold(true))
                    .printText("测试蜂鸣器", new Style())
                    .printText("测试开钱箱", new Style())
                    .feed(4)
                    .cut(EscPos.CutMode.FULL);

            // The buzzer and cash box are triggered after the cut, on the same connection, before
            // close.
            printHelper.buzzerHint(3, 2);
            printHelper.openCashBox(100, 100);
            printHelper.close();
        } catch (IOException e) {
            printHelper.close();
            throw new RuntimeException(e);
        }
    }

    /**
     * 获取小票的一些配置信息
     */
    @Override
    public PrintConfig getPrintConfig(Long dianPuId) {
        // Builds a fresh PrintConfig by reading fourteen shop settings, one key at a time. Each
        // value is stored as returned, possibly blank or null, and consumers such as
        // convertPrintParamsDto decide what it means.
        PrintConfig printConfig = new PrintConfig();
        printConfig.setAddSeatAtReceipt(shopConfigService.getConfig(dianPuId, "IsAddXiWeiInShouYin"));
        printConfig.setOpenBuzzerHint(shopConfigService.getConfig(dianPuId, "openPrinterVoice"));
        printConfig.setKitchenReceiptPrintType(shopConfigService.getConfig(dianPuId, "PrintHouChuFangShi"));
        printConfig.setTakeOutInfoAtCustomerReceipt(shopConfigService.getConfig(dianPuId, "IsAddYongHuInfo2QianTaiXiaoPiao"));
        printConfig.setConfirmOrder(shopConfigService.getConfig(dianPuId, "PrintCaiPinQueRenDan"));
        printConfig.setFrontReceiptReprintPrinter(shopConfigService.getConfig(dianPuId, "QianTaiZaiFaXinPrinter"));
        printConfig.setKitchenReceiptNumPosition(shopConfigService.getConfig(dianPuId, "HouChuXiaoPiaoShuLiangWeiZhi"));
        printConfig.setKitchenReceiptUpsideDown(shopConfigService.getConfig(dianPuId, "PrintHouChuDaoZhi"));
        printConfig.setPrintAmountType(shopConfigService.getConfig(dianPuId, "PrintZhuiJiaJinE"));
        printConfig.setOptionNewLine(shopConfigService.getConfig(dianPuId, "PrintKeXuanXiangHuanHang"));
        printConfig.setIsShowZeroPriceFood(shopConfigService.getConfig(dianPuId, "isShowZeroPriceFood"));
        printConfig.setIsPrintRefundFood(shopConfigService.getConfig(dianPuId, "refundFoodPrintReceipt"));
        printConfig.setLineSpacing(shopConfigService.getConfig(dianPuId, "CaiPinHangJu"));
        printConfig.setFrontReceiptFoodInfoFontSize(shopConfigService.getConfig(dianPuId, "PrintCaiPinXinXiDaXiao"));
        return printConfig;
    }


    /**
     * Padding that fills a row to maxLength bytes after both label and value. Example: maxLength
     * 32, a 10-byte label and a 6-byte value give 16 spaces. A blank label or value counts as 0,
     * and a row that is already too long gets no padding.
     */
    public String generateSpace(int maxLength, PrinterLabel printerLabel, String charSet) throws UnsupportedEncodingException {
        int labelLength = 0;
        int valueLength = 0;
        if (StringUtils.isNotBlank(printerLabel.getLabel())) {
            labelLength = printerLabel.getLabel().getBytes(charSet).length;
        }
        if (StringUtils.isNotBlank(printerLabel.getValue())) {
            valueLength = printerLabel.getValue().getBytes(charSet).length;
        }
        int n = maxLength - labelLength - valueLength;
        return generateSpace(n);
    }

    /**
     * Returns n spaces; zero or negative n yields an empty string, which is why overlong labels
     * print without padding.
     */
    public String generateSpace(int n) {
        String space = "";
        for (int i = 0; i < n; i++) {
            space = space.concat(" ");
        }
        return space;
    }

    /**
     * Returns the text unchanged when its encoded byte length is at most length, and returns null
     * when the charset name is not supported.
     */
    public String getResultText(int length, String text, String charSet) {
        String result = text;
        try {
            if (length < text.getBytes(charSet).length) {
                int tempLength = text.getBytes(charSet).length - length;
                result = text.substring(0, tempLength).concat("\n").concat(text.substring(tempLength));
            }
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
