package com.lorbelia.emenu.print;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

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
        "spring.profiles.active=dev", "retry.backoff=100"})
public abstract class ServiceTest {

    static {
        new File("target/test-print.db").delete();
    }

    @Autowired
    protected TestRestTemplate rest;

    protected JSONObject get(String path) {
        return JSON.parseObject(rest.getForObject(path, String.class));
    }

    protected JSONObject post(String path, Object body) {
        return call(HttpMethod.POST, path, body);
    }

    protected JSONObject call(HttpMethod method, String path, Object body) {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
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
            lanPrinter = new LanPrinter(0, folder);
            Thread thread = new Thread(lanPrinter::serve);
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
            for (int i = 0; i < 100 && jobs.size() < count; i++) {
                Thread.sleep(100);
                jobs.clear();
                for (int n = 1; Files.exists(folder.resolve("job-" + n + ".bin")); n++) {
                    jobs.add(new String(Files.readAllBytes(folder.resolve("job-" + n + ".bin")), Charset.forName("GB18030")));
                }
            }
            return jobs;
        }

        public String job(int n) throws Exception {
            return jobs(n).get(n - 1);
        }
    }
}
