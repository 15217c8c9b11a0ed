/*
 * Looks up shop parameters with a local table in front of a remote API. getConfig and getSysConfig
 * first read the row matching a dept id and parameter code. On a miss they fetch the value from
 * BASE_URL and insert it as a new row, so later reads stay local. Dept id 0 holds system-wide
 * parameters. saveConfig upserts a value for the dept of a fixed login record, and getTax builds
 * rounding mode and tax rates from these lookups.
 */
package com.lorbelia.emenu.print.service.Impl;

import cn.hutool.core.util.IdUtil;
import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.lorbelia.emenu.print.common.enums.BaseEnumHandler;
import com.lorbelia.emenu.print.common.enums.RoundEnum;
import com.lorbelia.emenu.print.common.enums.SysParamsEnum;
import com.lorbelia.emenu.print.common.utils.CaiPinTax;
import com.lorbelia.emenu.print.common.utils.Result;
import com.lorbelia.emenu.print.dao.LoginInfoDao;
import com.lorbelia.emenu.print.dao.ShopConfigDao;
import com.lorbelia.emenu.print.model.entity.LoginInfoEntity;
import com.lorbelia.emenu.print.model.entity.ShopConfigEntity;
import com.lorbelia.emenu.print.service.ShopConfigService;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * @description: ShopConfigService
 */
@Service
public class ShopConfigServiceImpl extends ServiceImpl<ShopConfigDao, ShopConfigEntity> implements ShopConfigService {
    private static final Logger log = LoggerFactory.getLogger(ShopConfigServiceImpl.class);
    @Autowired
    private LoginInfoDao loginInfoDao;
    /**
     * There is no default value, so the context fails to start if serverConfig.apis is not set.
     */
    @Value("${serverConfig.apis}")
    private String BASE_URL;
    @Override
    public void saveConfig(ShopConfigEntity config) {
        // The dept comes from one login info row fetched by a fixed id. If that row is absent,
        // nothing is saved.
        LoginInfoEntity entity = loginInfoDao.selectById("1518108856461819904");
        if (entity==null){
            return;
        }
        // getOne fails when more than one row matches, so each dept and code pair is expected to
        // be unique. An existing row gets only its value updated. Otherwise the caller's entity is
        // given a new id and the dept id, then inserted.
        ShopConfigEntity configEntity = getOne(new QueryWrapper<ShopConfigEntity>().lambda().eq(ShopConfigEntity::getDeptId, entity.getDeptId().toString()).eq(ShopConfigEntity::getParamCode, config.getParamCode()));
        if (configEntity==null){
            config.setId(IdUtil.getSnowflakeNextId());
            config.setDeptId(entity.getDeptId());
            save(config);
        }else {
            configEntity.setParamValue(config.getParamValue());
            updateById(configEntity);
        }
    }

    @Override
    public String getConfig(Long deptId, String paramCode) {
        String data=null;
        // A stored row always wins, even when its value is null or blank, and no remote call is
        // made then.
        ShopConfigEntity config = getOne(new QueryWrapper<ShopConfigEntity>().lambda().eq(ShopConfigEntity::getDeptId, deptId).eq(ShopConfigEntity::getParamCode, paramCode));
        if (config!=null){
            return config.getParamValue();
        }
        try {
            // A network failure is only logged. data stays null, so the method returns null and
            // caches nothing.
            data = HttpUtil.get(BASE_URL+"/v1/merchant/merchantParam/"+deptId + "/" + paramCode);
        }catch (Exception e){
            log.error("network error:{}/v1/merchant/merchantParam/{}/{}:{}",BASE_URL,deptId,paramCode,e.getMessage());
        }
        if (StringUtils.isNotBlank(data)){
            Result result = JSON.parseObject(data, Result.class);
            // The returned value is the string form of the response's data field, or null when
            // that field is absent.
            data = result.getData()!=null?result.getData().toString():null;
            if (result.getData()!=null){
                ShopConfigEntity configs=new ShopConfigEntity();
                configs.setId(IdUtil.getSnowflakeNextId());
                configs.setParamCode(paramCode);
                configs.setParamValue(result.getData().toString());
                configs.setDeptId(deptId);
                // A failing insert, for example because a row was already stored, is only logged.
                // The fetched value is still returned.
                try {
                    save(configs);
                }catch (Exception e){
                    e.printStackTrace();
                    log.error("param already exist:{},{}",paramCode,deptId);
                }
            }
        }
        return data;
    }

    @Override
    public String getSysConfig(String paramCode) {
        // Dept id 0 is the reserved owner of system parameters.
        ShopConfigEntity config = getOne(new QueryWrapper<ShopConfigEntity>().lambda().eq(ShopConfigEntity::getDeptId, 0).eq(ShopConfigEntity::getParamCode, paramCode));
        if (config!=null){
            return config.getParamValue();
        }
        try {
            String data = HttpUtil.get(BASE_URL + "/v1/common/paramCode/" + paramCode);
            if (StringUtils.isNotBlank(data)){
                Result result = JSON.parseObject(data, Result.class);
                if (result.getData()!=null){
                    ShopConfigEntity configs=new ShopConfigEntity();
                    configs.setId(IdUtil.getSnowflakeNextId());
                    configs.setParamCode(paramCode);
                    configs.setParamValue(result.getData().toString());
                    configs.setDeptId(0L);
                    try {
                        save(configs);
                    }catch (Exception e){
                        log.error("param already exist:{},{}",paramCode,0);
                    }
                }else{
                    // A response without data returns null and stores nothing.
                    return null;
                }
                return result.getData().toString();
            }else {
                return null;
            }
        }catch (Exception e){
            log.error("network error:{}/v1/common/paramCode/{}:{}",BASE_URL,paramCode,e.getMessage());
            return null;
        }
    }

    /**
     * Rounding defaults to HALF_UP unless XiaoShuBaoLiuFangShi is set. Rates come from the shop's
     * setShuiLv JSON when both percentages are present. Otherwise they come from the system
     * dine-in and takeaway parameters, which must be numeric strings: a null from getSysConfig
     * makes the BigDecimal constructor throw.
     */
    @Override
    public CaiPinTax getTax(Long deptId) {
        //舍入方式 默认四舍五入
        String xiaoShuBaoLiuFangShi = getConfig(deptId, "XiaoShuBaoLiuFangShi");
        RoundEnum roundEnum = RoundEnum.HALF_UP;
        if (StringUtils.isNotBlank(xiaoShuBaoLiuFangShi)){
            roundEnum= (RoundEnum) new BaseEnumHandler<>(RoundEnum.class).parseValueObj(xiaoShuBaoLiuFangShi);
        }

        String tax = getConfig(deptId, "setShuiLv");
        System.err.println(tax);
        if (StringUtils.isNotBlank(tax)){
            JSONObject jsonObject = JSON.parseObject(tax);
            Integer setNeiShui = jsonObject.getInteger("setNeiShui");
            Integer setWaiShui = jsonObject.getInteger("setWaiShui");
            if (setWaiShui!=null&&setNeiShui!=null){
                // An integer percentage divided by 100 always fits in two decimals, so 8 becomes
                // 0.08 and 10 becomes 0.10 whatever the rounding mode. The mode is still passed on
                // inside CaiPinTax.
                BigDecimal innerTax = BigDecimal.valueOf(setNeiShui).divide(new BigDecimal(100), 2, roundEnum.getRoundingMode());
                BigDecimal outTax = BigDecimal.valueOf(setWaiShui).divide(new BigDecimal(100), 2, roundEnum.getRoundingMode());
                return new CaiPinTax(innerTax,outTax,roundEnum);
            }
        }
        return new CaiPinTax(new BigDecimal(getSysConfig(SysParamsEnum.SHUI_TANGSHI.getCode())), new BigDecimal(getSysConfig(SysParamsEnum.SHUI_WAIDAI.getCode())),roundEnum);
    }
}
