package com.lorbelia.emenu.print.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorbelia.emenu.print.model.entity.SystemLogEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统日志表
 *
 */
@Mapper
public interface SystemLogDao extends BaseMapper<SystemLogEntity> {
	
}
