/*
 * Starts the Spring application on a random port against its own SQLite file, after a static
 * initializer sets up two local LAN printer servers and a Python cloud backend process. The
 * backend gets a patched copy of the cloud data that points the first shop's first two printers at
 * those servers, and its announced URL becomes the serverConfig.apis property. All subclasses in
 * the JVM share this static state. Tests drive the HTTP API through get, post, call and config.
 * They read what reached a printer through Printer.jobs.
 */
package com.lorbelia.emenu.print;

import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.ReUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lanprinter.LanPrinter;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;

/**
 * The service as it starts, on a database of its own, with a LAN-printer stand-in per test.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.datasource.url=jdbc:sqlite:target/test-print.db?date_class=TEXT&date_string_format=yyyy-MM-dd HH:mm:ss",
        "spring.profiles.active=dev", "retry.backoff=100", "schedule.yuYueInterval=300"})
public abstract class ServiceTest {

    /**
     * The cloud backend stand-in, started once from its example data with its shop's printers on stand-ins here.
     */
    static final Printer CLOUD_FRONT;
    static final Printer CLOUD_KITCHEN;
    static final Path CLOUD_LOG;

    static {
        // This runs when the class is loaded, so the database file is removed before the test
        // context opens it.
        new File("target/test-print.db").delete();
        try {
            CLOUD_FRONT = new Printer();
            CLOUD_KITCHEN = new Printer();
            JSONObject data = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/cloud/data.json")), StandardCharsets.UTF_8));
            JSONArray printers = data.getJSONArray("shops").getJSONObject(0).getJSONArray("printers");
            // Requires at least two printers in the first shop of data.json. Otherwise this
            // throws, and class initialization fails with IllegalStateException.
            printers.getJSONObject(0).put("duanKouHao", String.valueOf(CLOUD_FRONT.lanPrinter.getPort()));
            printers.getJSONObject(1).put("duanKouHao", String.valueOf(CLOUD_KITCHEN.lanPrinter.getPort()));
            data.getJSONArray("orders").getJSONObject(1).getJSONArray("printFoods").add(JSON.parseObject("{\"id\":50022,\"foodId\":103,\"language\":2,"
                    + "\"foodName\":\"お茶\",\"num\":\"1\",\"price\":\"0\",\"printerId\":\"12\",\"shiYongFangShi\":2,\"createDate\":\"2026-12-10 13:00:00\"}"));
            // The patched data goes to a temp file, which leaves stubs/cloud/data.json unchanged
            // on disk.
            Path dataFile = Files.write(Files.createTempFile("cloud", ".json"), data.toJSONString().getBytes(StandardCharsets.UTF_8));
            CLOUD_LOG = Files.createTempFile("cloud", ".log");
            // Merging stderr into the log file lets the loop below find the startup line in either
            // stream.
            Process cloud = new ProcessBuilder("python3", "stubs/cloud/cloud_backend.py", dataFile.toString(), "0")
                    .redirectErrorStream(true).redirectOutput(CLOUD_LOG.toFile()).start();
            Runtime.getRuntime().addShutdownHook(new Thread(cloud::destroy));
            String port = null;
            // Polls up to 100 times at 100 ms, about 10 s. If the line never appears, port stays
            // null, System.setProperty throws NullPointerException, and that surfaces as
            // IllegalStateException.
            for (int i = 0; i < 100 && port == null; i++) {
                Thread.sleep(100);
                port = ReUtil.get("cloud backend on (http://127.0.0.1:\\d+)", cloudLog(), 1);
            }
            // This must happen before the Spring context reads serverConfig.apis, which the static
            // block guarantees.
            System.setProperty("serverConfig.apis", port);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String cloudLog() throws IOException {
        return new String(Files.readAllBytes(CLOUD_LOG), StandardCharsets.UTF_8);
    }

    @Autowired
    protected TestRestTemplate rest;

    protected JSONObject get(String path) {
        return JSON.parseObject(rest.getForObject(path, String.class));
    }

    protected JSONObject post(String path, Object body) {
        return call(HttpMethod.POST, path, body);
    }

    /** Stores a shop's settings, given as code, value pairs, with POST /v1/config. */
    protected void config(long dianPuId, String... codeValues) {
        // Arguments are taken in code, value pairs. An odd count makes codeValues[i + 1] throw
        // ArrayIndexOutOfBoundsException once the earlier pairs are already stored.
        for (int i = 0; i < codeValues.length; i += 2) {
            post("/v1/config", new JSONObject().fluentPut("deptId", dianPuId).fluentPut("paramCode", codeValues[i]).fluentPut("paramValue", codeValues[i + 1]));
        }
    }

    /** Runs job while the template name in print_template has from replaced by to. */
    protected <T> T withTemplate(String name, String from, String to, Callable<T> job) throws Exception {
        File template = new File("print_template/" + name);
        String xml = FileUtil.readUtf8String(template);
        // The template file is edited in place on disk, and every occurrence of from is replaced.
        // The finally block writes the original text back even if job throws.
        FileUtil.writeUtf8String(xml.replace(from, to), template);
        try {
            return job.call();
        } finally {
            FileUtil.writeUtf8String(xml, template);
        }
    }

    protected JSONObject call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // A String body is sent unchanged, for example "" for a DELETE. Any other body is
        // serialized to JSON first.
        String json = body instanceof String ? (String) body : JSON.toJSONString(body);
        return JSON.parseObject(rest.exchange(path, method, new HttpEntity<>(json, headers), String.class).getBody());
    }

    /**
     * A LAN-printer stand-in on a free local port.
     */
    protected static class Printer {
        final Path folder;
        final LanPrinter lanPrinter;

        Printer() throws IOException {
            folder = Files.createTempDirectory("lan-printer");
            // Port 0 lets the OS pick a free port, and getPort reports the one actually bound.
            lanPrinter = new LanPrinter(0, folder);
            Thread thread = new Thread(lanPrinter::serve);
            // A daemon thread keeps the accept loop from holding the JVM open after the tests end.
            thread.setDaemon(true);
            thread.start();
        }

        public JSONObject dto() {
            return JSON.parseObject("{\"lianJieFangShi\":\"LAN\",\"ip\":\"127.0.0.1\",\"ziFuBianMa\":\"GB18030\",\"piaoJuLeiXing\":\"80\"}")
                    .fluentPut("duanKouHao", String.valueOf(lanPrinter.getPort()));
        }

        /** The jobs received so far, decoded in the printer's character set, waiting up to 10 s for count of them. */
        public List<String> jobs(int count) throws Exception {
            List<String> jobs = new ArrayList<>();
            for (int i = 0; i < 100; i++) {
                jobs.clear();
                // Reads job-1, job-2 and so on until the first missing number. LanPrinter writes a
                // .part file and then renames it, so each file seen here is complete.
                for (int n = 1; Files.exists(folder.resolve("job-" + n + ".bin")); n++) {
                    jobs.add(new String(Files.readAllBytes(folder.resolve("job-" + n + ".bin")), Charset.forName("GB18030")));
                }
                // Stops as soon as count jobs exist. After 10 s it returns whatever it found,
                // which may be fewer.
                if (jobs.size() >= count) {
                    break;
                }
                Thread.sleep(100);
            }
            return jobs;
        }

        public int count() throws Exception {
            // With count 0 the first pass always satisfies the check, so this is an immediate
            // snapshot with no waiting.
            return jobs(0).size();
        }

        public String job(int n) throws Exception {
            // n is 1-based. If fewer than n jobs arrive within the wait, get throws
            // IndexOutOfBoundsException.
            return jobs(n).get(n - 1);
        }
    }
}
