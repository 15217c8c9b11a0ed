/*
 * Exercises shop-level endpoints of the running service: the environment and root info, the
 * Swagger pages, and per-shop config storage and reset. It also checks login info saving and
 * clearing, verified through the DAO.
 */
package com.lorbelia.emenu.print;

import com.alibaba.fastjson.JSONObject;
import com.lorbelia.emenu.print.dao.LoginInfoDao;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpMethod;

import static org.assertj.core.api.Assertions.assertThat;

class ShopSettingsTest extends ServiceTest {

    /**
     * The DAO lets the login test check stored rows directly instead of through the API.
     */
    @Autowired
    private LoginInfoDao loginInfoDao;

    @Test
    void environmentAnswersVersionAndPrinters() {
        JSONObject data = get("/env").getJSONObject("data");
        assertThat(data.getString("version")).isEqualTo("1.0.0");
        // Expected to match the backend URL that ServiceTest's static initializer put into this
        // system property.
        assertThat(data.getString("Environment")).isEqualTo(System.getProperty("serverConfig.apis"));
        assertThat(data).containsKeys("country", "timeZone", "dateTime", "printerList");
        assertThat(get("/").getJSONObject("data").getString("version")).isEqualTo("1.0.0");
    }

    @Test
    void swaggerDescribesTheApi() {
        assertThat(rest.getForObject("/swagger-ui/", String.class)).contains("swagger-ui");
        assertThat(rest.getForObject("/v2/api-docs", String.class)).contains("小票打印", "店铺配置", "/v1/printer/invoice");
    }

    @Test
    void configIsStoredUpdatedAndClearedButAutoReceiveOrder() {
        config(21, "PrintHouChuFangShi", "0", "autoReceiveOrder", "1");
        assertThat(get("/v1/config?dianPuId=21&paramCode=PrintHouChuFangShi").getString("data")).isEqualTo("0");

        // A second POST for the same shop and code replaces the stored value rather than adding
        // another.
        config(21, "PrintHouChuFangShi", "1");
        assertThat(get("/v1/config?dianPuId=21&paramCode=PrintHouChuFangShi").getString("data")).isEqualTo("1");

        // Reset is expected to report 1 and remove PrintHouChuFangShi, while autoReceiveOrder for
        // the same shop survives.
        assertThat(get("/v1/updatePrintConfig/21").getInteger("data")).isEqualTo(1);
        assertThat(get("/v1/config?dianPuId=21&paramCode=PrintHouChuFangShi").getString("data")).isNull();
        assertThat(get("/v1/config?dianPuId=21&paramCode=autoReceiveOrder").getString("data")).isEqualTo("1");
    }

    @Test
    void loginIsSavedUpdatedAndCleared() {
        post("/v1/user", new JSONObject().fluentPut("deptId", 31));
        post("/v1/user", new JSONObject().fluentPut("deptId", 32));
        // Both posts land on the same fixed-id row, so the second deptId overwrites the first.
        assertThat(loginInfoDao.selectById(1518108856461819904L).getDeptId()).isEqualTo(32L);
        call(HttpMethod.DELETE, "/v1/clear", "");
        assertThat(loginInfoDao.selectById(1518108856461819904L)).isNull();
    }
}
