package com.lorbelia.emenu.print.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorbelia.emenu.print.model.entity.ShopConfigEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 门店配置表
 */
@Mapper
public interface ShopConfigDao extends BaseMapper<ShopConfigEntity> {
	

}
