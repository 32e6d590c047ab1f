/*
 * Boots the Spring context from main and passes command-line arguments to Spring Boot;
 * @EnableAsync lets @Async-annotated bean methods run on a background executor instead of the
 * caller's thread.
 */
package com.belnemex.subsidy;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * Only classes under com.belnemex.subsidy are scanned for components and configuration.
 */
@SpringBootApplication(scanBasePackages = "com.belnemex.subsidy")
@EnableAsync
public class SubsidySyncTerminalInfoApplication {

    public static void main(String[] args) {
        SpringApplication.run(SubsidySyncTerminalInfoApplication.class, args);
    }

}
