/*
 * Exercises printers reached through operating-system print queues: each job becomes a PDF whose
 * text, word positions, page size, rotation and pixels are read back with pdftotext, pdfinfo and
 * pdftoppm. The helpers snapshot the PDF folder before a job, poll until no job is pending,
 * collect the new files, and push a setting into the Spring environment only while a job runs.
 * Tests cover queue status, queued order receipts, invoice templates, the test-data generator
 * endpoints and the label printer failing without a display.
 */
package com.lorbelia.emenu.print;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorbelia.emenu.print.async.PrintQueue;
import com.lorbelia.emenu.print.model.data.PrintDataDTO;
import com.lorbelia.emenu.print.model.template.LabelPrinter;

import cn.hutool.core.util.RuntimeUtil;

import java.awt.HeadlessException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.env.MapPropertySource;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * Driver printers are the CUPS queues scripts/setup-cups.sh adds: cups-pdf writes each job as a PDF under ~/PDF.
 */
@ExtendWith(OutputCaptureExtension.class)
class DriverPrinterTest extends ServiceTest {

    private static final File PDF = new File(System.getProperty("user.home"), "PDF");

    @Autowired
    private ConfigurableEnvironment environment;

    /**
     * Builds a printer payload with connection type SYS, repeating the queue name in beiZhu, ip
     * and mingCheng; the port is fixed at 9100.
     */
    static JSONObject sys(String queue) {
        return new JSONObject().fluentPut("lianJieFangShi", "SYS").fluentPut("beiZhu", queue).fluentPut("ip", queue).fluentPut("duanKouHao", "9100").fluentPut("mingCheng", queue);
    }

    /**
     * File.list returns null when the folder is missing or unreadable, and that becomes an empty,
     * mutable list here.
     */
    static List<String> pdfs() {
        String[] names = PDF.list();
        return names == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names));
    }

    /**
     * The PDFs written since before whose text (with word boxes) holds marker, by file, read once CUPS has no job
     * left, waiting up to 60 s for count of them.
     */
    static Map<File, String> newPdfs(List<String> before, String marker, int count) throws Exception {
        // LinkedHashMap keeps files in the order they were found, so values() follow discovery
        // order.
        Map<File, String> texts = new LinkedHashMap<>();
        // Polls every 100 ms for at most 600 rounds, 600 × 100 ms = 60 s, and stops early once
        // count matching PDFs are held.
        for (int i = 0; i < 600 && texts.size() < count; i++) {
            Thread.sleep(100);
            // lpstat -o prints nothing when no job is queued; files are read only then, so a PDF
            // still being written is not parsed half-finished.
            if (RuntimeUtil.execForStr("lpstat", "-o").isEmpty()) {
                for (String name : pdfs()) {
                    File pdf = new File(PDF, name);
                    // A file dropped for lacking the marker is no longer a key, so it is converted
                    // again on later rounds.
                    if (!before.contains(name) && !texts.containsKey(pdf)) {
                        // -bbox makes pdftotext write HTML with one element per word carrying its
                        // xMin, yMin, xMax and yMax box, and - sends it to standard output.
                        texts.put(pdf, RuntimeUtil.execForStr("pdftotext", "-bbox", pdf.getPath(), "-"));
                    }
                }
                // Files without the marker are dropped, so PDFs from other tests do not fill the
                // count.
                texts.values().removeIf(text -> !text.contains(marker));
            }
        }
        // May return fewer than count entries when the time runs out; callers assert on the size
        // or take the first entry.
        return texts;
    }

    <T> T withSetting(String key, Object value, Callable<T> job) throws Exception {
        // addFirst gives this source precedence over every other property source, so key resolves
        // to value while job runs.
        environment.getPropertySources().addFirst(new MapPropertySource("test-setting", Collections.singletonMap(key, value)));
        try {
            return job.call();
        } finally {
            // Runs in finally, so the setting is removed even when job throws and cannot leak into
            // later tests.
            environment.getPropertySources().remove("test-setting");
        }
    }

    @Test
    void statusAndEnvironmentSeeTheCupsQueues() {
        // The environment endpoint must list these three queues among the printers it reports.
        assertThat(get("/env").getJSONObject("data").getJSONArray("printerList")).contains("RECEIPT", "POS-80C1", "POS-80C101");
        // Status answers successful for an existing queue and fail for an unknown queue name.
        assertThat(post("/v1/printer/status", sys("RECEIPT")).getString("data")).isEqualTo("successful");
        assertThat(post("/v1/printer/status", sys("NO-SUCH-QUEUE")).getString("data")).isEqualTo("fail");
    }

    @Test
    void orderOnTheQueuePrintsDrawnReceiptsAndReportsTheJobsEvents(CapturedOutput output) throws Exception {
        // Shop 61's settings are stored before the order is queued; setShuiLv holds its two rates
        // as a JSON string.
        config(61, "PrintQianTaiYuYan", "2", "PrintHouChuYuYan", "2", "PrintHouChuFangShi", "1", "PrintCaiPinQueRenDan", "1",
                "PrintQianTaiXiaoPiao", "0", "setShuiLv", "{\"setNeiShui\":10,\"setWaiShui\":8}");
        // After serialising, the order's food and option names are swapped for ASCII names, which
        // the PDF assertions then look for.
        String json = LanPrinterJobsTest.payload("order.json", null).fluentPut("dianPuId", 61).fluentPut("dingDanId", 6101)
                .fluentPut("piaodaFenleiDTOS", Arrays.asList(sys("RECEIPT").fluentPut("id", 1).fluentPut("biaoShi", 1).fluentPut("dianPuId", 61),
                        sys("POS-80C1").fluentPut("id", 2).fluentPut("biaoShi", 0).fluentPut("dianPuId", 61))).toJSONString()
                .replace("ラーメン", "Ramen").replace("餃子", "Gyoza").replace("ビール", "Beer").replace("辛口", "Spicy");
        // The snapshot is taken before the job so newPdfs returns only files this test produced.
        List<String> before = pdfs();
        // POS-80C1 is set to 40 only while the order is queued and its PDFs are collected.
        Collection<String> texts = withSetting("POS-80C1", 40, () -> {
            // The order is queued directly rather than posted, and its PDFs are awaited through
            // polling.
            PrintQueue.add(JSON.parseObject(json, PrintDataDTO.class));
            // Three PDFs holding Ramen are awaited; the assertions below tell them apart by
            // TEL:03, Spicy and No.
            return newPdfs(before, "Ramen", 3).values();
        });

        // Exactly one PDF carries the TEL:03 line, and it must list every food with its quantity.
        assertThat(texts).filteredOn(text -> text.contains("TEL:03")).singleElement().asString().contains("Ramen", "×2", "Gyoza", "Spicy", "Beer", "×1");
        assertThat(texts).filteredOn(text -> text.contains("Spicy") && !text.contains("TEL:03")).hasSize(1);
        String kitchen = texts.stream().filter(text -> text.contains("No.")).findFirst().get();
        // Gyoza must be left off the kitchen receipt while Ramen and Beer stay on it.
        assertThat(kitchen).contains("Ramen", "Beer").doesNotContain("Gyoza");
        // The pattern accepts an xMin from 40.x to 59.x for the word No., tying the kitchen layout
        // to the value set for POS-80C1.
        assertThat(kitchen).containsPattern("xMin=\"(4\\d|5\\d)\\.\\d+\" [^>]*>No\\.<");
        // The captured log must show the job's printJobNoMoreEvents event, a JSON notice for order
        // 6101 on POS-80C1 at seat A-01, and a failed log_notify.
        assertThat(output).contains("tip:printJobNoMoreEvents", "content:{\"orderId\":6101,", "\"printerName\":\"POS-80C1\"", "\"seatName\":\"A-01\"", "log_notify fail");
    }

    @Test
    void invoicePlusIsDrawnLandscape() throws Exception {
        JSONObject invoice = LanPrinterJobsTest.payload("invoice.json", null).fluentPut("piaodaFenleiDTO", sys("RECEIPT")).fluentPut("count", 1);
        List<String> before = pdfs();
        // invoiceTemplate points at invoice_receipt_plus.xml only while this request runs.
        withSetting("invoiceTemplate", "invoice_receipt_plus.xml", () -> post("/v1/printer/invoice", invoice));
        // Takes the first new PDF; iterator().next() throws NoSuchElementException if none
        // appeared in time.
        File pdf = newPdfs(before, "", 1).keySet().iterator().next();
        // pdfinfo must report exactly this page size, spacing included.
        assertThat(RuntimeUtil.execForStr("pdfinfo", pdf.getPath())).contains("Page size:       210 x 570 pts");
        // With no output file given, pdftoppm writes the page in grey at 20 dpi to standard
        // output, and every byte of that output is counted below.
        byte[] page = RuntimeUtil.execForStr("pdftoppm", "-gray", "-r", "20", pdf.getPath()).getBytes(StandardCharsets.ISO_8859_1);
        long dark = 0;
        for (byte b : page) {
            // b & 0xff turns Java's signed byte into 0 to 255 before comparing with 100; for
            // example byte -56 becomes 200 and is not counted as dark.
            dark += (b & 0xff) < 100 ? 1 : 0;
        }
        // More than 100 dark bytes shows something was drawn rather than a blank page.
        assertThat(dark).isGreaterThan(100);
    }

    @Test
    void upsideDownTemplateIsDrawnRotated() throws Exception {
        List<String> before = pdfs();
        // The invoice template is rendered with upsidedown set to 1 instead of 0.
        withTemplate("invoice_receipt.xml", "upsidedown=\"0\"", "upsidedown=\"1\"", () -> post("/v1/printer/invoice",
                LanPrinterJobsTest.payload("invoice.json", null).fluentPut("piaodaFenleiDTO", sys("RECEIPT")).fluentPut("count", 1)));
        File pdf = newPdfs(before, "TEL:03", 1).keySet().iterator().next();
        // pdfinfo must report a 180-degree page rotation.
        assertThat(RuntimeUtil.execForStr("pdfinfo", pdf.getPath())).contains("Page rot:        180");
    }

    @Test
    void testOrderPrintsItsKitchenReceiptsOnTheGeneratorsQueues() throws Exception {
        // type=1 generates the test settings once; a second call is refused with 禁止重生成配置.
        assertThat(get("/v1/test?type=1").getString("data")).isEqualTo("测试配置已生成");
        // The generated settings belong to dianPuId 1, for example PrintHouChuYuYan reads 2.
        assertThat(get("/v1/config?dianPuId=1&paramCode=PrintHouChuYuYan").getString("data")).isEqualTo("2");
        assertThat(get("/v1/test?type=1").getString("data")).isEqualTo("禁止重生成配置");

        List<String> before = pdfs();
        assertThat(get("/v1/test?type=2").getString("data")).isEqualTo("打印数据已生成");
        // Waits up to 60 s for 100 PDFs containing No., each of which must show ×1.
        assertThat(newPdfs(before, "No.", 100).values()).hasSize(100).allSatisfy(text -> assertThat(text).contains("×1"));

        get("/v1/test?type=3");
        // After type=3 the generated setting reads back as null, so that call removes the test
        // configuration.
        assertThat(get("/v1/config?dianPuId=1&paramCode=PrintHouChuYuYan").getString("data")).isNull();
    }

    @Test
    void labelPrinterEndsInItsOwnMessageWhenItsPrinterIsMissing() {
        // LabelPrinter.main with no arguments must fail with java.awt.HeadlessException here
        // rather than print.
        assertThatThrownBy(() -> LabelPrinter.main(new String[0])).isInstanceOf(HeadlessException.class);
    }
}
