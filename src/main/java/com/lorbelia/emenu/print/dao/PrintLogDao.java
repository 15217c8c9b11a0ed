package com.lorbelia.emenu.print.dao;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.lorbelia.emenu.print.model.entity.PrintLogEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 打印日志表
 *
 */
@Mapper
public interface PrintLogDao extends BaseMapper<PrintLogEntity> {
	
}
