/*
 * Reports runtime details for the root path and "env": the serverConfig.apis value, default locale
 * and time zone, the current formatted time, the print service names visible to the JVM, and the
 * first entry of the "version" array in versionLog/Version.json, all wrapped in a Result.
 */
package com.lorbelia.emenu.print.controller;

import cn.hutool.core.date.DateUtil;
import cn.hutool.core.io.FileUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorbelia.emenu.print.common.utils.Result;
import com.github.anastaciocintra.output.PrinterOutputStream;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @discription 环境
 **/
@RestController
public class EnvironmentController {

    @Value("${serverConfig.apis}")
    private String env;

    @GetMapping(value = {"env","/"},produces = {"application/json"})
    public Result<Map<String,Object>> get() {

        // The version file is looked up through the class loader, so it is read from the classpath
        // resources rather than the working directory.
        URL resource = this.getClass().getClassLoader().getResource("versionLog/Version.json");
        JSONObject jsonObject = null;
        if (resource != null) {
            String jsonData = FileUtil.readString(resource, StandardCharsets.UTF_8);
            jsonObject = JSON.parseObject(jsonData);
        }

        // Copied into an effectively final local because the anonymous HashMap subclass below
        // captures it in its initializer block.
        final JSONObject finalJsonObject = jsonObject;
        return new Result<Map<String, Object>>().ok(new HashMap<String,Object>(){
            {
                put("country", Locale.getDefault());
                put("timeZone",TimeZone.getDefault());
                put("dateTime", DateUtil.formatDateTime(DateUtil.date()));
                put("Environment",env);
                // Lists the print services the host exposes, so the response shows which printers
                // this machine can reach.
                put("printerList", PrinterOutputStream.getListPrintServicesNames());
                put("version",finalJsonObject.getJSONArray("version").get(0));
            }});

    }
}
