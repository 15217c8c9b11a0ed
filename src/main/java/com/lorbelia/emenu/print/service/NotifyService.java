/*
 * Sends a notification message built from a key-value map and reports whether sending succeeded.
 */
package com.lorbelia.emenu.print.service;

import java.util.Map;

public interface NotifyService {
    String webhook = "https://qyapi.weixin.qq.com/cgi-bin/webhook/send?key=YOUR_WEBHOOK_KEY";

    /**
     * 发送通知消息
     * @param jsonObject 消息数据
     * @return 返回true操作成功
     */
    boolean notifyMessage(Map<String, Object> jsonObject);
}
