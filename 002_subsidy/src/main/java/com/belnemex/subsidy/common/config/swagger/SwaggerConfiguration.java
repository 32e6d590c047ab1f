package com.belnemex.subsidy.common.config.swagger;

import cn.hutool.core.util.StrUtil;
import cn.hutool.log.Log;
import cn.hutool.log.LogFactory;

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
 * swagger配置 项目启动成功后，可以在浏览器中通过http://{主机地址}:{服务端口}/doc.html访问接口文档
 */
@Configuration
@EnableSwagger2
public class SwaggerConfiguration {
    Log log = LogFactory.get();

    /**
     * No default is given, so startup fails if spring.application.name, version or description is
     * unset.
     */
    @Value("${spring.application.name}")
    private String springApplicationName;

    @Value("${spring.application.version}")
    private String springApplicationVersion;

    @Value("${spring.application.description}")
    private String springApplicationDescription;

    private HostUtil hostUtil;

    public SwaggerConfiguration(HostUtil hostUtil) {
        this.hostUtil = hostUtil;
    }

    /**
     * Only handlers under com.belnemex.subsidy are documented, and every path is accepted.
     */
    @Bean
    public Docket createRestApi() {
        return new Docket(DocumentationType.SWAGGER_2)
                .apiInfo(apiInfo())
                .select()
                .apis(RequestHandlerSelectors.basePackage("com.belnemex.subsidy"))
                .paths(PathSelectors.any())
                .build();
    }

    private ApiInfo apiInfo() {
        String docName = "doc.html";
        String termsOfServiceUrl = StrUtil.format("http://{}:{}/{}", hostUtil.getHost().getHostAddress(), hostUtil.getServerPort(), docName);
        log.info(StrUtil.format("Doc：    {}", termsOfServiceUrl));
        return new ApiInfoBuilder()
                .title(StrUtil.format("{}", springApplicationName))
                .description(springApplicationDescription)
                .termsOfServiceUrl(termsOfServiceUrl)
                .contact(new Contact("示例团队", "https://docs.example", "dev@mail.example"))
                .version(springApplicationVersion)
                .build();
    }
}
