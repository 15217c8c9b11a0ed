package com.lorbelia.emenu.print.service.Impl;

import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.lorbelia.emenu.print.dao.SystemLogDao;
import com.lorbelia.emenu.print.model.entity.SystemLogEntity;
import com.lorbelia.emenu.print.service.SystemLogService;

import org.springframework.stereotype.Service;

/**
 * @description: SystemLogService
 */
@Service
public class SystemLogServiceImpl extends ServiceImpl<SystemLogDao,SystemLogEntity> implements SystemLogService {
}
