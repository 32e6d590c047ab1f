package com.belnemex.subsidy;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "com.belnemex.subsidy")
@MapperScan(basePackages = "com.belnemex.subsidy.dao")
public class SubsidySyncTerminalInfoApplication {
    public static void main(String[] args) {
        SpringApplication.run(SubsidySyncTerminalInfoApplication.class, args);
    }
}
