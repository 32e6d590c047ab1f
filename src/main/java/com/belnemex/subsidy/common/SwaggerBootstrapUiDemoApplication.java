/*
 * Implements the MVC resource-handler hook with an empty body, so it adds no static resource
 * mappings.
 */
package com.belnemex.subsidy.common;

import org.springframework.web.servlet.config.annotation.ResourceHandlerRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 标题 knife4j配置
 */
public class SwaggerBootstrapUiDemoApplication implements WebMvcConfigurer {
    @Override
    public void addResourceHandlers(ResourceHandlerRegistry registry) {
    }
}
