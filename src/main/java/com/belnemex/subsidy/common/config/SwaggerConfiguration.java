/*
 * Builds the Swagger 2 API description shown by the Knife4j UI, limited to handlers in the
 * application's base package. Name, version and description come from Spring properties. The
 * terms-of-service link is assembled from the host address and port that HostUtil reports, and it
 * is logged once when the docket bean is created.
 */
package com.belnemex.subsidy.common.config;

import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

import com.github.xiaoymin.knife4j.spring.annotations.EnableKnife4j;
import com.belnemex.subsidy.util.HostUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import springfox.documentation.builders.ApiInfoBuilder;
import springfox.documentation.builders.PathSelectors;
import springfox.documentation.builders.RequestHandlerSelectors;
import springfox.documentation.service.ApiInfo;
import springfox.documentation.service.Contact;
import springfox.documentation.spi.DocumentationType;
import springfox.documentation.spring.web.plugins.Docket;
import springfox.documentation.swagger2.annotations.EnableSwagger2;

/**
 * swagger 配置类
 */
@Configuration
@EnableSwagger2
@EnableKnife4j
public class SwaggerConfiguration {

    Log log = LogFactory.get();

    /**
     * These placeholders have no defaults, so startup fails if any of the three properties is
     * missing.
     */
    @Value("${spring.application.name}")
    private String springApplicationName;

    @Value("${spring.application.version}")
    private String springApplicationVersion;

    @Value("${spring.application.description}")
    private String springApplicationDescription;

    private HostUtil hostUtil;

    /**
     * The constructor-injected HostUtil is only read when apiInfo builds the documentation link.
     */
    public SwaggerConfiguration(HostUtil hostUtil) {
        this.hostUtil = hostUtil;
    }

    @Bean
    public Docket createRestApi() {
        // basePackage covers that package and its subpackages, and any() applies no further path
        // filter.
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(apiInfo())
                .select()
                .apis(RequestHandlerSelectors.basePackage("com.belnemex.subsidy"))
                .paths(PathSelectors.any())
                .build();
    }

    private ApiInfo apiInfo() {
        String docName = "doc.html";
        String termsOfServiceUrl = StrUtil.format("http://{}:{}/{}", hostUtil.getHost().getHostAddress(),
                hostUtil.getServerPort(), docName);
        log.info(StrUtil.format("Doc：    {}", termsOfServiceUrl));
        return new ApiInfoBuilder()
                .title(StrUtil.format("{}", springApplicationName))
                .description(springApplicationDescription)
                .termsOfServiceUrl(termsOfServiceUrl)
                .contact(new Contact("示例公司", "1", "1"))
                .version(springApplicationVersion)
                .build();
    }
}
