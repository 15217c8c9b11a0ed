/*
 * Stores the ApplicationContext in a static field when Spring creates this bean, so the static
 * getBean and getValue work from any code; called before that, they throw NullPointerException.
 */
package com.lorbelia.emenu.print.common.utils;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 在非 Spring 管理的类中获取 Bean 与配置值
 */
@Component
public class SpringContextUtils implements ApplicationContextAware {

    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static <T> T getBean(Class<T> type) {
        return applicationContext.getBean(type);
    }

    public static <T> T getValue(String key, Class<T> type) {
        // Returns null when the key is absent, and converts the text to type through the
        // environment.
        return applicationContext.getEnvironment().getProperty(key, type);
    }
}
