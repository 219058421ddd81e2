/*
 * Registers the PageHelper interceptor as a bean with its dialect fixed, so paged queries get
 * their limit clauses in MySQL form.
 */
package cn.synenor.commons.config;

import com.github.pagehelper.PageInterceptor;

import java.util.Properties;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 分页插件配置（启动类排除了PageHelper的自动配置）
 */
@Configuration
public class PageHelperConfig {

    @Bean
    public PageInterceptor pageInterceptor() {
        PageInterceptor interceptor = new PageInterceptor();
        Properties properties = new Properties();
        // Fixed rather than detected, so paging clauses are written for MySQL whatever database is
        // connected.
        properties.setProperty("helperDialect", "mysql");
        interceptor.setProperties(properties);
        return interceptor;
    }
}
