/*
 * Holds the basic.* settings that Spring Boot binds from configuration into this component through
 * its setters. Every value stays a plain string and is not checked here.
 * BasicCommonUtil.getCustTypes treats such module switches as on only when they are exactly "Y".
 */
package cn.synenor.basic.domain;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 基座配置（application.yml 中 basic.*）
 */
@Component
@ConfigurationProperties(prefix = "basic")
public class BasicConfig {
    // 公司标识
    private String company;
    // 是否开启对象比对模块，Y 开启
    private String objectcompare;
    // 是否开启日志管理模块，Y 开启
    private String resource_logmanager;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getObjectcompare() {
        return objectcompare;
    }

    public void setObjectcompare(String objectcompare) {
        this.objectcompare = objectcompare;
    }

    public String getResource_logmanager() {
        return resource_logmanager;
    }

    public void setResource_logmanager(String resource_logmanager) {
        this.resource_logmanager = resource_logmanager;
    }
}
