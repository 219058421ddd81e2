/*
 * Boots a Spring Boot service that registers with service discovery, publishes Swagger docs,
 * enables Feign clients and @Async methods under cn.synenor, and binds MyBatis mappers from two
 * packages. Component scanning covers cn.synenor but skips MetaInfoConfig and any type assignable
 * to it. PageHelper's auto-configuration is switched off.
 */
package cn.synenor.custom.basic;

import cn.synenor.commons.config.MetaInfoConfig;

import com.github.pagehelper.autoconfigure.PageHelperAutoConfiguration;
import com.spring4all.swagger.EnableSwagger2Doc;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.cloud.netflix.feign.EnableFeignClients;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * @FileName NewdtCustomBasicApplication.java
 * @Description 定制damp后台启动类
 */
@EnableDiscoveryClient
@EnableSwagger2Doc
@EnableFeignClients(basePackages = "cn.synenor")
@EnableAsync
@MapperScan(basePackages = {"cn.synenor.custom.basic.mapper", "cn.synenor.basic.mapper"})
@ComponentScan(basePackages = "cn.synenor", excludeFilters = {@ComponentScan.Filter(type = FilterType.ASSIGNABLE_TYPE, value = MetaInfoConfig.class)})
@Configuration
@SpringBootApplication(exclude = PageHelperAutoConfiguration.class)
public class NewdtCustomBasicApplication {
    public static void main(String[] args) {
        // Passing this class as the primary source is what makes the annotations above drive
        // scanning and configuration.
        SpringApplication.run(NewdtCustomBasicApplication.class, args);
    }
}
