/*
 * MyBatis-Plus service for system log entries, offering only the inherited operations.
 */
package com.lorbelia.emenu.print.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.lorbelia.emenu.print.model.entity.SystemLogEntity;

public interface SystemLogService extends IService<SystemLogEntity> {
}
