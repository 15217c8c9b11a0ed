package com.lorbelia.emenu.print.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorbelia.emenu.print.model.entity.LoginInfoEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 登录信息表
 *
 */
@Mapper
public interface LoginInfoDao extends BaseMapper<LoginInfoEntity> {
	
}
