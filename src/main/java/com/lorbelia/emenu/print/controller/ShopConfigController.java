/*
 * Stores the printing client's login record and per-shop configuration parameters in the database
 * through two MyBatis-Plus mappers. The login record is kept under one fixed id, which saving
 * upserts and clearing deletes. Configuration rows are keyed by the pair of deptId and paramCode:
 * posting upserts by that pair, the query returns one value for it, and the update endpoint
 * deletes every row of a shop except autoReceiveOrder.
 */
package com.lorbelia.emenu.print.controller;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.IdUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.lorbelia.emenu.print.common.utils.Result;
import com.lorbelia.emenu.print.dao.LoginInfoDao;
import com.lorbelia.emenu.print.dao.ShopConfigDao;
import com.lorbelia.emenu.print.model.dto.LoginInfoDTO;
import com.lorbelia.emenu.print.model.dto.ShopConfigDTO;
import com.lorbelia.emenu.print.model.entity.LoginInfoEntity;
import com.lorbelia.emenu.print.model.entity.ShopConfigEntity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.BeanUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("v1")
@Api(tags = "店铺配置")
public class ShopConfigController {

    @Resource
    private LoginInfoDao loginInfoDao;

    @Resource
    private ShopConfigDao shopConfigDao;


    @PostMapping("user")
    @ApiOperation("保存登录用户信息")
    public Result insertUser(@RequestBody LoginInfoDTO dto) {

        LoginInfoEntity entity = new LoginInfoEntity();
        // Properties are copied by matching names from the DTO; the id is then overwritten, so any
        // id the caller sends is ignored.
        BeanUtils.copyProperties(dto,entity);

        // Every save uses the same fixed id, so repeated saves update that one row instead of
        // adding new rows.
        entity.setId(Long.parseLong("1518108856461819904"));
        // The lookup by that id decides between update and insert.
        LoginInfoEntity loginInfoEntity = loginInfoDao.selectById(entity.getId());
        if (loginInfoEntity != null) {
            loginInfoDao.updateById(entity);
        } else {
            loginInfoDao.insert(entity);
        }

        return new Result();
    }

    @DeleteMapping("clear")
    @ApiOperation("清空登录信息")
    public Result clearLoginInfo() {
        // Deletes by the same fixed id used when saving, passed here as a string.
        loginInfoDao.deleteById("1518108856461819904");
        return new Result();
    }

    @PostMapping("config")
    @ApiOperation("新增/修改配置")
    public Result config(@RequestBody ShopConfigDTO dto) {
        ShopConfigEntity entity = new ShopConfigEntity();
        BeanUtils.copyProperties(dto,entity);

        // selectByMap matches on the column names param_code and dept_id, so these keys must be
        // database column names, not entity property names.
        List<ShopConfigEntity> configEntityList = shopConfigDao.selectByMap(new HashMap<String, Object>() {{
            put("param_code", dto.getParamCode());
            put("dept_id", dto.getDeptId());
        }});

        // An existing row keeps its id: the entity takes the first match's id, and the update is
        // filtered by paramCode and deptId rather than by id.
        if (CollectionUtil.isNotEmpty(configEntityList)) {
            entity.setId(configEntityList.get(0).getId());
            shopConfigDao.update(entity, new UpdateWrapper<ShopConfigEntity>().lambda().eq(ShopConfigEntity::getParamCode,dto.getParamCode())
                    .eq(ShopConfigEntity::getDeptId,dto.getDeptId()));
        } else {
            // New rows get a Snowflake id generated by Hutool.
            entity.setId(IdUtil.getSnowflakeNextId());
            shopConfigDao.insert(entity);
        }
        return new Result();
    }

    @GetMapping("config")
    @ApiOperation("获取打印配置参数")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "dianPuId",value = "店铺id",required = true,paramType = "query",dataTypeClass = Long.class),
            @ApiImplicitParam(name = "paramCode",value = "参数编码",required = true,paramType = "query",dataTypeClass = String.class),
    })
    public Result<String> getParamValue(@RequestParam @ApiIgnore Map<String,Object> params) {
        Long dianPuId = MapUtil.getLong(params, "dianPuId");
        String paramCode = MapUtil.getStr(params, "paramCode");
        ShopConfigEntity entity = shopConfigDao.selectOne(new QueryWrapper<ShopConfigEntity>().lambda().eq(ShopConfigEntity::getDeptId, dianPuId)
                .eq(ShopConfigEntity::getParamCode,paramCode));
        // A missing row yields an empty Result, so the caller gets no value rather than an error.
        if (entity != null) {
            return new Result<String>().ok(entity.getParamValue());
        }else{
            return new Result<>();
        }
    }

    @GetMapping("updatePrintConfig/{dianPuId}")
    @ApiOperation("更新打印配置")
    public Result clearConfig(@PathVariable("dianPuId") Long dianPuId) {
        // Deletes every config row of the shop except autoReceiveOrder and returns the count
        // removed, e.g. five rows with one autoReceiveOrder gives 4.
        int configs = shopConfigDao.delete(new UpdateWrapper<ShopConfigEntity>().lambda().eq(ShopConfigEntity::getDeptId, dianPuId).ne(ShopConfigEntity::getParamCode, "autoReceiveOrder"));
        return new Result<Object>().ok(configs);
    }

}
