/*
 * MyBatis-Plus service for per-shop settings: string values looked up by shop id and key,
 * system-level values by type, and the shop's tax rates.
 */
package com.lorbelia.emenu.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.lorbelia.emenu.print.common.utils.CaiPinTax;
import com.lorbelia.emenu.print.model.entity.ShopConfigEntity;

public interface ShopConfigService extends IService<ShopConfigEntity> {
    String FOOD_FONT = "foodFont";
    String OPTION_FONT = "optionFont";

    void saveConfig(ShopConfigEntity shopConfig);

    String getConfig(Long dianpuId, String key);

    String getSysConfig(String type);

    CaiPinTax getTax(Long dianpuId);
}
