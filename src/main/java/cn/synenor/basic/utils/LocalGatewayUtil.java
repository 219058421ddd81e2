/*
 * Wraps the gateway client so callers can request cache eviction for a list of users, skipping the
 * remote call when there is nothing to evict.
 */
package cn.synenor.basic.utils;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * 通知网关
 */
@Component
public class LocalGatewayUtil {

    @Autowired
    private GatewayClient gatewayClient;

    /**
     * 通知网关删除这些用户缓存的权限信息
     */
    public void notifyGatewayDelEhCache(List<Integer> userids, String schema) {
        // A null or empty list returns here, so the gateway is never called without ids.
        if (CollectionUtils.isEmpty(userids)) {
            return;
        }
        gatewayClient.delEhCache(userids, schema);
    }
}
