package com.lorbelia.emenu.print.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorbelia.emenu.print.model.entity.OrderDetailEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 菜品购物车详情表
 *
 */
@Mapper
public interface OrderDetailDao extends BaseMapper<OrderDetailEntity> {
	
}
