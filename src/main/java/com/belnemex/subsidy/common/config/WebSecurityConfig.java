/*
 * Puts the login interceptor in front of API paths directly under /api. A fixed list of endpoints
 * stays reachable without it, covering registration, login, password reset, security codes, user
 * lookup, image upload and terminal batch updates.
 */
package com.belnemex.subsidy.common.config;

import com.belnemex.subsidy.common.interceptor.LoginInterceptor;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistration;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * web安全配置类
 */
@Configuration
public class WebSecurityConfig implements WebMvcConfigurer {

    /**
     * 登录权限认证拦截器
     *
     * @return
     */
    @Bean
    public LoginInterceptor getLoginInterceptor() {
        // Because this is a bean method in a @Configuration class, the call from addInterceptors
        // returns this same managed instance rather than a new one.
        return new LoginInterceptor();
    }

    /**
     * 配置权限拦截策略
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        InterceptorRegistration LoginInterceptor = registry.addInterceptor(getLoginInterceptor());
        LoginInterceptor.excludePathPatterns("/api/registerIdentifyingCode");
        LoginInterceptor.excludePathPatterns("/api/register");
        LoginInterceptor.excludePathPatterns("/api/forgetPasswordIdentifyCode");
        LoginInterceptor.excludePathPatterns("/api/forgetPassword");
        LoginInterceptor.excludePathPatterns("/api/securityCode");
        LoginInterceptor.excludePathPatterns("/api/login");
        LoginInterceptor.excludePathPatterns("/api/queryUserByUserCode");
        LoginInterceptor.excludePathPatterns("/api/queryUserByUserId");
        LoginInterceptor.excludePathPatterns("/api/queryRegisterUserInfo");
        LoginInterceptor.excludePathPatterns("/api/uploadImage");
        LoginInterceptor.excludePathPatterns("/api/saveBatch");
        LoginInterceptor.excludePathPatterns("/api/updateTerminalBatchInfo");
        LoginInterceptor.excludePathPatterns("/api/updateTerminalReviewStatus");

        LoginInterceptor.addPathPatterns("/api/*");
    }

}
