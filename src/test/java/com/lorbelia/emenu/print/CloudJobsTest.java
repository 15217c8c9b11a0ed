/*
 * Checks the endpoints that take order, seat, setting and reservation data from the cloud side and
 * print it on the front and kitchen printers set up there. Each test reads a printer's job count
 * first and then asserts on the job right after that count, so jobs left by other tests do not
 * interfere. cloudLog() is searched to confirm which cloud requests were made and how often, and
 * the last test shows that reservations print only after a shop is logged in.
 */
package com.lorbelia.emenu.print;

import com.alibaba.fastjson.JSONObject;
import com.lorbelia.emenu.print.service.ShopConfigService;

import cn.hutool.core.util.StrUtil;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import static org.assertj.core.api.Assertions.assertThat;

class CloudJobsTest extends ServiceTest {

    @Autowired
    private ShopConfigService shopConfigService;

    @Test
    void fastFoodModePrintsTheUnprintedFoodsOnceAndTellsTheCloud() throws Exception {
        // Counts are taken before the call so the assertions below address this test's jobs by
        // offset, whatever other tests printed earlier.
        int front = CLOUD_FRONT.count(), kitchen = CLOUD_KITCHEN.count();
        get("/v1/printer/fastFoodRestaurantPrintMode?dianPuId=1001&id=5001");
        // The front receipt must carry the option line prefixed with -- and amounts with thousands
        // separators, such as ￥2,290.
        assertThat(CLOUD_FRONT.job(front + 1)).contains("サンプル食堂", "ラーメン", "--大盛", "餃子", "外税", "￥190", "合計", "￥2,290");
        assertThat(CLOUD_KITCHEN.job(kitchen + 1)).contains("[新規]", "ラーメン", "餃子");
        // Once the order is printed the service must report it back to the cloud with a PUT.
        assertThat(cloudLog()).contains("PUT /v1/common/update/printout");

        get("/v1/printer/fastFoodRestaurantPrintMode?dianPuId=1001&id=5001");
        // The second request for the same order must print nothing; the pause gives any late job
        // time to appear before the counts are compared.
        Thread.sleep(1000);
        assertThat(CLOUD_FRONT.count()).isEqualTo(front + 1);
        assertThat(CLOUD_KITCHEN.count()).isEqualTo(kitchen + 1);
    }

    @Test
    void reprintsTheCloudsOrderByType() throws Exception {
        int front = CLOUD_FRONT.count(), kitchen = CLOUD_KITCHEN.count();
        get("/v1/printer/common?type=1&dianPuId=1001&id=5002");
        // type=1 reissues the front receipt, marked >>再発行<<.
        assertThat(CLOUD_FRONT.job(front + 1)).contains(">>再発行<<", "B-02", "天ぷら", "￥1,650");
        get("/v1/printer/common?type=2&dianPuId=1001&id=5002");
        // type=2 reissues the kitchen receipt, which must leave お茶 off.
        assertThat(CLOUD_KITCHEN.job(kitchen + 1)).contains(">>再発行<<", "天ぷら").doesNotContain("お茶");
        get("/v1/printer/common?type=3&dianPuId=1001&id=5002");
        // type=3 reissues the order confirmation, which becomes this test's second front job.
        assertThat(CLOUD_FRONT.job(front + 2)).contains("ご注文確認 >>再発行<<", "天ぷら");
        get("/v1/printer/common?type=4&dianPuId=1001&id=5002");
        // type=4 prints a receipt marked [無効化] on the front printer.
        assertThat(CLOUD_FRONT.job(front + 3)).contains("[無効化]", "天ぷら");

        // An order id the cloud does not return answers the message 无效订单! instead of printing.
        assertThat(get("/v1/printer/common?type=1&dianPuId=1001&id=9999").getString("msg")).isEqualTo("无效订单!");
    }

    @Test
    void exchangeSeatReceiptFromTheCloudsSeats() throws Exception {
        int front = CLOUD_FRONT.count();
        get("/v1/printer/exchange/seat?sourceSeatId=11&objectSeatId=12");
        // Seat ids 11 and 12 are resolved to seat names through the cloud, giving the line A-01
        // --> B-02.
        assertThat(CLOUD_FRONT.job(front + 1)).contains("サンプル食堂", "テーブル移動", "A-01 --> B-02");
    }

    @Test
    void invoiceForAnOrderIsRecordedInTheCloud() throws Exception {
        Printer printer = new Printer();
        // id 5002 links the invoice to a cloud order, and count is fixed at 1 so a single job
        // prints.
        JSONObject invoice = LanPrinterJobsTest.payload("invoice.json", printer).fluentPut("id", 5002).fluentPut("count", 1);
        // dianPuId is put on the printer settings, because the cloud record below is checked for
        // dianPuID 1001.
        invoice.getJSONObject("piaodaFenleiDTO").put("dianPuId", 1001);
        post("/v1/printer/invoice", invoice);
        assertThat(printer.job(1)).contains("領収書");
        // The cloud request body must carry the shop, the order id list as a string and the amount
        // 4400.
        assertThat(cloudLog()).contains("\"dianPuID\": 1001", "\"dingDanIDList\": \"5002\"", "\"jinE\": 4400");
    }

    @Test
    void missingSettingsAreFetchedFromTheCloudOnceAndKept() throws Exception {
        // Each setting is asked for twice, yet the counts below require one cloud request each, so
        // the first answer must be kept and reused.
        assertThat(shopConfigService.getConfig(1001L, "QianTaiZaiFaXinPrinter")).isEqualTo("0");
        assertThat(shopConfigService.getConfig(1001L, "QianTaiZaiFaXinPrinter")).isEqualTo("0");
        assertThat(shopConfigService.getSysConfig("shuiWaiDai")).isEqualTo("0.08");
        assertThat(shopConfigService.getSysConfig("shuiWaiDai")).isEqualTo("0.08");
        // The trailing space ends the path in the request line, so a longer path sharing this
        // prefix is not counted.
        assertThat(StrUtil.count(cloudLog(), "/v1/merchant/merchantParam/1001/QianTaiZaiFaXinPrinter ")).isEqualTo(1);
        assertThat(StrUtil.count(cloudLog(), "/v1/common/paramCode/shuiWaiDai ")).isEqualTo(1);
        // The config endpoint then serves the kept value.
        assertThat(get("/v1/config?dianPuId=1001&paramCode=QianTaiZaiFaXinPrinter").getString("data")).isEqualTo("0");
    }

    @Test
    void reservationsOfTheLoggedInShopArePrintedOnSchedule() throws Exception {
        int front = CLOUD_FRONT.count();
        // Before any shop logs in, no reservation query may reach the cloud; the pause gives a
        // scheduled run time to happen.
        Thread.sleep(1000);
        assertThat(cloudLog()).doesNotContain("dianPuId=1001&status");
        // Posting the shop's deptId as the logged-in user lets the scheduled job fetch and print
        // its reservations.
        post("/v1/user", new JSONObject().fluentPut("deptId", 1001));
        assertThat(CLOUD_FRONT.job(front + 1)).contains("[予約]", "佐藤", "2026-12-24", "18:00", "4名");
        call(HttpMethod.DELETE, "/v1/clear", "");
        // After the clear call the log must hold the PUT to update/xiweiyuyue.
        assertThat(cloudLog()).contains("PUT /v1/common/update/xiweiyuyue");
    }
}
