/*
 * When the open flag is set, appends a topic line with the configured title to the message's text
 * content, then posts the whole message as JSON to `webhook`. It returns true only for an HTTP 200
 * response, and false whenever notification is off.
 */
package com.lorbelia.emenu.print.service.Impl;

import cn.hutool.core.lang.TypeReference;
import cn.hutool.core.map.MapUtil;
import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSON;
import com.lorbelia.emenu.print.service.NotifyService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @description: NotifyService
 */
@Service
public class NotifyServiceImpl implements NotifyService {
    /**
     * The title is added to every sent message and falls back to "unknown" when the property is
     * absent.
     */
    @Value("${wx_work.title:unknown}")
    private String title;
    /**
     * Notifications stay off unless this property is set to true.
     */
    @Value("${wx_work.open:false}")
    private boolean open;

    @Override
    public boolean notifyMessage(Map<String, Object> message) {
        if (open) {
            // The caller's map is changed in place: its "text" entry is replaced by the same map
            // with the extended content.
            Map<String, Object> msgMap = MapUtil.get(message, "text", new TypeReference<Map<String, Object>>() {
            });
            String content = MapUtil.getStr(msgMap, "content");
            // For example, content "hello" becomes "hello", a line break, then "主题:" followed by
            // the title.
            content = content + "\n主题:" + title;
            msgMap.put("content", content);
            message.put("text", msgMap);
            HttpRequest request = HttpRequest.post(webhook)
                    .header("Content-Type", "application/json");
            HttpResponse response = request.body(JSON.toJSONString(message)).execute();
            // Any status other than 200, including other 2xx codes, falls through to false.
            if (response.getStatus() == 200) return response.isOk();
        }
        return false;
    }
}
