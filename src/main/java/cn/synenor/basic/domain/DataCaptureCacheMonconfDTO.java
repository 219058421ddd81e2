/*
 * Carries the target type, function name and service type of a capture configuration that the
 * cache reloads. The class only stores these values, with no validation or defaults, so each field
 * stays null until it is set.
 */
package cn.synenor.basic.domain;

/**
 * 数据采集缓存中需要重新加载的采集配置
 */
public class DataCaptureCacheMonconfDTO {
    private String targetType;
    private String funcname;
    private String serviceType;

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getFuncname() {
        return funcname;
    }

    public void setFuncname(String funcname) {
        this.funcname = funcname;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
