package com.lorbelia.emenu.print;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.resource.ResourceUtil;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class LanPrinterJobsTest extends ServiceTest {

    private static final JSONObject NO_PRINTER = JSON.parseObject("{\"lianJieFangShi\":\"LAN\",\"ip\":\"127.0.0.1\",\"duanKouHao\":\"1\"}");

    static JSONObject payload(String name, Printer printer) {
        return JSON.parseObject(ResourceUtil.readStr("payload/" + name, StandardCharsets.UTF_8))
                .fluentPut("piaodaFenleiDTO", printer == null ? null : printer.dto());
    }

    @Test
    void statusAnswersWhetherThePrinterListens() throws Exception {
        Printer printer = new Printer();
        assertThat(post("/v1/printer/status", printer.dto()).getString("data")).isEqualTo("successful");
        assertThat(post("/v1/printer/status", NO_PRINTER).getString("data")).isEqualTo("fail");
    }

    @Test
    void cashBoxOpensOrIsRetriedUntilOffline() throws Exception {
        Printer printer = new Printer();
        post("/v1/printer/openCashBox", printer.dto());
        assertThat(printer.job(1)).endsWith("\u001bp\u0000dd");

        long start = System.currentTimeMillis();
        assertThat(post("/v1/printer/openCashBox", NO_PRINTER).getString("msg")).isEqualTo("打印机掉线");
        assertThat(System.currentTimeMillis() - start).isGreaterThanOrEqualTo(200);
    }

    @Test
    void seatQrCodePrintsNameCodeAndCut() throws Exception {
        Printer printer = new Printer();
        post("/v1/printer/qrCode", new JSONObject().fluentPut("piaodaFenleiDTO", printer.dto())
                .fluentPut("seatName", "A-01").fluentPut("url", "http://127.0.0.1/seat/1"));
        assertThat(printer.job(1)).contains("A-01", "1P0http://127.0.0.1/seat/1").endsWith("\u001dV0");
    }

    @Test
    void testPageRingsAndOpensTheDrawer() throws Exception {
        Printer printer = new Printer();
        post("/v1/printer/test", printer.dto());
        assertThat(printer.job(1)).contains("测试打印", "测试黑底白字样式倒置", "\u001dV0").endsWith("\u001bB\u0003\u0002\u001bp\u0000dd");
    }

    @Test
    void exchangeSeatReceiptOrItsValidationMessage() throws Exception {
        Printer printer = new Printer();
        JSONObject body = new JSONObject().fluentPut("piaodaFenleiDTO", printer.dto()).fluentPut("storeName", "示例店")
                .fluentPut("sourceSeat", "A-01").fluentPut("targetSeat", "B-02");
        post("/v1/printer/exchangeSeat/receipt", body);
        assertThat(printer.job(1)).contains("示例店", "テーブル移動", "A-01 --> B-02", DateUtil.format(DateUtil.date(), "yyyy/MM/dd"));

        assertThat(post("/v1/printer/exchangeSeat/receipt", body.fluentPut("targetSeat", " ")).getString("msg")).isEqualTo("目标席位名称不能为空!");
    }

    @Test
    void statPrintsOrderIncomeFoodAndCash() throws Exception {
        Printer printer = new Printer();
        post("/v1/printer/stat", payload("stat.json", printer));
        assertThat(printer.job(1)).contains("【点検票】", "【1.注文】", "￥17,500", "【2.収入】", "現金:", "カード:", "￥5,900",
                "【3.菜品】", "ラーメン:4点", "【4.現金】", "釣銭準備金:");

        JSONObject blankIp = payload("stat.json", printer);
        blankIp.getJSONObject("piaodaFenleiDTO").put("ip", "");
        assertThat(post("/v1/printer/stat", blankIp).getString("msg")).isEqualTo("端口号或ip不能为空");
    }

    @Test
    void actuarialTicketPrintsPaymentsAndCashBoxPairs() throws Exception {
        Printer printer = new Printer();
        post("/v1/printer/actuarialTicket", payload("act.json", printer));
        assertThat(printer.job(1)).contains("【精算票】", "現金 x3 ￥9,000", "カード x2 ￥5,900",
                        "10000円x2=20,000      5000円x1=5,000", "1000円x3=3,000")
                .doesNotContain("総割引", "外税額(10%)");

        assertThat(post("/v1/printer/actuarialTicket", payload("act.json", null)).getString("msg")).isEqualTo("请配置收银打印机");
    }

    @Test
    void kitchenReceiptNumbersRise() {
        String first = get("/v1/printer/generateKitchenReceiptNo").getString("data");
        String second = get("/v1/printer/generateKitchenReceiptNo").getString("data");
        String today = DateUtil.format(DateUtil.date(), "MMdd");
        assertThat(first).matches(today + "\\d{5}");
        assertThat(Integer.parseInt(second.substring(today.length()))).isEqualTo(Integer.parseInt(first.substring(today.length())) + 1);
    }
}
