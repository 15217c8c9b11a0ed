package com.lorbelia.emenu.print;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.lorbelia.emenu.print.async.PrintQueue;
import com.lorbelia.emenu.print.async.PrintScheduler;
import com.lorbelia.emenu.print.common.enums.Language;
import com.lorbelia.emenu.print.common.utils.IncrementHelper;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.entity.OrderDetailEntity;
import com.lorbelia.emenu.print.model.entity.PrintLogEntity;
import com.lorbelia.emenu.print.service.AsyncPrintService;
import com.lorbelia.emenu.print.service.OrderDetailService;
import com.lorbelia.emenu.print.service.PrintLogService;

import cn.hutool.core.util.StrUtil;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;

class PrintQueueFlowTest extends ServiceTest {

    @Autowired
    private AsyncPrintService asyncPrintService;
    @Autowired
    private OrderDetailService orderDetailService;
    @Autowired
    private PrintLogService printLogService;
    @Autowired
    private IncrementHelper incrementHelper;
    @Autowired
    private PrintScheduler printScheduler;

    static JSONObject order(long dianPuId, long dingDanId, Printer front, Printer kitchen, Printer drinks) {
        JSONObject order = LanPrinterJobsTest.payload("order.json", null).fluentPut("dianPuId", dianPuId).fluentPut("dingDanId", dingDanId);
        order.put("piaodaFenleiDTOS", Arrays.asList(front.dto().fluentPut("id", 1).fluentPut("biaoShi", 1).fluentPut("dianPuId", dianPuId),
                kitchen.dto().fluentPut("id", 2).fluentPut("biaoShi", 0).fluentPut("dianPuId", dianPuId),
                drinks.dto().fluentPut("id", 3).fluentPut("biaoShi", 6).fluentPut("dianPuId", dianPuId)));
        return order;
    }

    @Test
    void orderOnTheQueuePrintsCustomerConfirmationAndKitchenReceipts() throws Exception {
        config(41, "PrintQianTaiYuYan", "2", "PrintHouChuYuYan", "1", "PrintHouChuFangShi", "0", "PrintCaiPinQueRenDan", "1",
                "PrintQianTaiXiaoPiao", "0", "refundFoodPrintReceipt", "0", "XiaoShuBaoLiuFangShi", "0", "setShuiLv", "{\"setNeiShui\":10,\"setWaiShui\":8}");
        Printer front = new Printer(), kitchen = new Printer(), drinks = new Printer();
        JSONObject order = order(41, 4101, front, kitchen, drinks);
        order.getJSONArray("printFoods").getJSONObject(4).put("printerId", "2,13");
        PrintQueue.add(JSON.parseObject(order.toJSONString(), PrintDataDTO.class));

        List<String> frontJobs = front.jobs(2);
        assertThat(frontJobs.get(0)).contains("示例店", "[新規]", "A-01", "ラーメン", "×2", "￥2,200", "餃子", "※1", "--辛口", "ビール",
                "小計", "￥3,300", "外税", "￥98", "内税", "￥200", "合計", "￥3,398", "10%対象額", "￥2,700", "10%消費税", "￥250", "8%対象額", "￥600", "8%消費税", "￥48")
                .doesNotContain("拉面");
        assertThat(frontJobs.get(1)).contains("ご注文確認 [新規]", "ラーメン", "ビール");
        String kitchenJob = kitchen.job(1);
        assertThat(StrUtil.count(kitchenJob, "[新規]")).isEqualTo(2);
        assertThat(kitchenJob).contains("拉面", "ビール", "内").doesNotContain("饺子");
        assertThat(drinks.job(1)).contains("饺子", "※1", " --辣", "よく焼き", "外").doesNotContain("拉面", "ビール");

        Thread.sleep(500);
        assertThat(orderDetailService.listByIds(Arrays.asList(9001L, 9002L, 9003L))).hasSize(3);
        assertThat(printLogService.count(new QueryWrapper<PrintLogEntity>().lambda().eq(PrintLogEntity::getDataId, 4101L))).isEqualTo(1);
    }

    @Test
    void theSameOrderAgainPrintsAppendThenUnsubscribeKeepingRefundsOffTheKitchen() throws Exception {
        config(42, "PrintQianTaiYuYan", "2", "PrintHouChuYuYan", "2", "PrintHouChuFangShi", "1", "PrintCaiPinQueRenDan", "0",
                "PrintQianTaiXiaoPiao", "0", "refundFoodPrintReceipt", "1", "XiaoShuBaoLiuFangShi", "0", "setShuiLv", "{\"setNeiShui\":10,\"setWaiShui\":8}");
        Printer front = new Printer(), kitchen = new Printer(), drinks = new Printer();
        JSONObject order = order(42, 4201, front, kitchen, drinks);
        PrintQueue.add(JSON.parseObject(order.toJSONString(), PrintDataDTO.class));
        assertThat(kitchen.job(1)).contains("[新規]");

        PrintQueue.add(JSON.parseObject(order.toJSONString(), PrintDataDTO.class));
        assertThat(front.job(2)).contains("[追加]", "ラーメン");
        String summary = kitchen.job(2);
        assertThat(summary).contains("[追加]", "ラーメン", "ビール");
        assertThat(StrUtil.count(summary, "[追加]")).isEqualTo(1);

        JSONArray foods = order.getJSONArray("printFoods");
        foods.removeIf(food -> !"ビール".equals(((JSONObject) food).getString("foodName")));
        foods.getJSONObject(0).put("num", "-1");
        PrintQueue.add(JSON.parseObject(order.toJSONString(), PrintDataDTO.class));
        assertThat(front.job(3)).contains("[取消]", "ビール", "×-1");
        Thread.sleep(500);
        assertThat(kitchen.jobs(3)).hasSize(2);
    }

    @Test
    void foodsFollowThePrintLanguageFallingBackToAnother() {
        List<com.lorbelia.emenu.print.model.component.PrintFood> foods = JSON.parseObject(
                LanPrinterJobsTest.payload("order.json", null).toJSONString(), PrintDataDTO.class).getPrintFoods();
        assertThat(asyncPrintService.filterPrintFoodLanguage(foods, Language.zh_CN))
                .extracting(food -> food.getFoodName() + food.getFoodOptions())
                .containsExactly("拉面null", "饺子[FoodOption(optionName=辣, optionId=7, language=1)]", "ビールnull");
    }

    @Test
    void taxesFollowTheShopRatesAndRounding() {
        PrintDataDTO order = JSON.parseObject(LanPrinterJobsTest.payload("order.json", null).toJSONString(), PrintDataDTO.class);
        order.setPrintFoods(asyncPrintService.filterPrintFoodLanguage(order.getPrintFoods(), Language.ja_JP)).setDianPuId(43L);
        order.getPrintFoods().get(0).setDanJiaNeiShui(new BigDecimal(1000));
        order.getPrintFoods().get(1).setDanJiaWaiShui(new BigDecimal(555));
        config(43, "setShuiLv", "{\"setNeiShui\":10,\"setWaiShui\":8}", "XiaoShuBaoLiuFangShi", "0");
        PrintDataDTO halfUp = asyncPrintService.calculateAmount(order);
        assertThat(halfUp.getNeiShui()).isEqualByComparingTo("182");
        assertThat(halfUp.getXiaoFeiShuiWaiBaiFenZhiBa()).isEqualByComparingTo("52");
        assertThat(halfUp.getTotal()).isEqualByComparingTo("3257");
        config(43, "XiaoShuBaoLiuFangShi", "1");
        assertThat(asyncPrintService.calculateAmount(order).getNeiShui()).isEqualByComparingTo("181");
        config(43, "XiaoShuBaoLiuFangShi", "2");
        assertThat(asyncPrintService.calculateAmount(order).getXiaoFeiShuiWaiBaiFenZhiBa()).isEqualByComparingTo("53");
    }

    @Test
    void paymentReceiptMergesLikeFoodsOrAnswersItsValidationMessage() throws Exception {
        Printer printer = new Printer();
        JSONObject payment = LanPrinterJobsTest.payload("payment.json", printer);
        post("/v1/printer/rePrintPayment", Arrays.asList(payment));
        String job = printer.job(1);
        assertThat(job).contains("お会計", "×3", "￥3,300", "--大盛", "--硬め", "※1", "￥1,100", "現金", "￥5,000", "お釣り", "担当:山田");
        assertThat(StrUtil.count(job, "ラーメン")).isEqualTo(2);

        payment.remove("seatName");
        assertThat(post("/v1/printer/rePrintPayment", Arrays.asList(payment)).getString("msg")).isEqualTo("seatName不能为空");
    }

    @Test
    void paymentReceiptOnA58PrinterWithoutCharsetKeepsItsWidthAndEachLinesBoldness() throws Exception {
        Printer printer = new Printer();
        JSONObject payment = LanPrinterJobsTest.payload("payment.json", printer);
        payment.getJSONObject("piaodaFenleiDTO").fluentPut("piaoJuLeiXing", "58").remove("ziFuBianMa");
        post("/v1/printer/rePrintPayment", Arrays.asList(payment));
        assertThat(printer.job(1)).contains("ラーメン", "お釣り" + StrUtil.repeat(' ', 21) + "￥600")
                .containsPattern("\u001bE\u0000[^\n]*東京都示例区1-1");
    }

    @Test
    void paymentMethodsHiddenByTheTemplateAreLeftOut() throws Exception {
        Printer printer = new Printer();
        withTemplate("payment_receipt.xml", "<paymentMethod ", "<paymentMethod visible=\"false\" ",
                () -> post("/v1/printer/rePrintPayment", Arrays.asList(LanPrinterJobsTest.payload("payment.json", printer))));
        assertThat(printer.job(1)).contains("お会計", "お預り").doesNotContain("現金");
    }

    @Test
    void invoicePrintsItsCopiesOrAsksForTheIpAndPort() throws Exception {
        Printer printer = new Printer();
        post("/v1/printer/invoice", LanPrinterJobsTest.payload("invoice.json", printer));
        assertThat(printer.jobs(2)).hasSize(2).allSatisfy(job -> assertThat(job).contains("領収書", "￥4,400-", "10%対象額", "￥3,300", "登録番号:T1234567890123"));

        JSONObject blankPort = LanPrinterJobsTest.payload("invoice.json", printer);
        blankPort.getJSONObject("piaodaFenleiDTO").put("duanKouHao", "");
        assertThat(post("/v1/printer/invoice", blankPort).getString("msg")).isEqualTo("端口号或ip不能为空");
    }

    @Test
    void kitchenReceiptNumbersStartFromTodaysPrintedFoodsAndResetAtMidnight() {
        OrderDetailEntity detail = new OrderDetailEntity();
        detail.setId(4401L);
        orderDetailService.save(detail);
        long today = orderDetailService.count(new QueryWrapper<OrderDetailEntity>().lambda().ge(OrderDetailEntity::getCreateDate,
                cn.hutool.core.date.DateUtil.today()));
        incrementHelper.afterPropertiesSet();
        assertThat(get("/v1/printer/generateKitchenReceiptNo").getString("data")).endsWith(String.format("%05d", today));
        printScheduler.resetKitchenReceiptNo();
        assertThat(get("/v1/printer/generateKitchenReceiptNo").getString("data")).endsWith("00000");
    }
}
