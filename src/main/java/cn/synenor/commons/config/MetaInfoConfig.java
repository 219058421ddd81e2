package cn.synenor.commons.config;

import org.springframework.context.annotation.Configuration;

/**
 * 平台元数据配置，定制基座启动时排除扫描
 */
@Configuration
public class MetaInfoConfig {
}
