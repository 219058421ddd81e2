/*
 * Resolves the current user: inside a servlet request it parses the userinfo header, and without a
 * request or with a blank header it returns the user stored for the current thread by
 * setAsyncUserInfo. getSchema builds on this and never returns null, using a default schema when
 * no user or schema is found.
 */
package cn.synenor.commons.utils;

import cn.synenor.commons.bean.UserInfo;

import com.alibaba.fastjson.JSON;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * 当前登录用户：网关在请求头 userinfo 中以JSON传入，无请求头时取本线程设置的用户
 */
public class UserUtil {

    private static final String DEFAULT_SCHEMA = "cust1";

    /**
     * Per-thread user for work outside a request; it is read only when no non-blank header is
     * available.
     */
    private static final ThreadLocal<UserInfo> ASYNC_USER = new ThreadLocal<>();

    public static UserInfo getCurrentUser() {
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // instanceof is false for null, so a call outside any request goes straight to the
        // thread-local value.
        if (attributes instanceof ServletRequestAttributes) {
            String userinfo = ((ServletRequestAttributes) attributes).getRequest().getHeader("userinfo");
            // A present header wins over the thread-local user, even if one was set on this
            // thread.
            if (StringUtils.isNotBlank(userinfo)) {
                return JSON.parseObject(userinfo, UserInfo.class);
            }
        }
        return ASYNC_USER.get();
    }

    /**
     * Must run on the same thread that later calls getCurrentUser, since the value is
     * thread-local.
     */
    public static void setAsyncUserInfo(UserInfo userInfo) {
        ASYNC_USER.set(userInfo);
    }

    public static String getSchema() {
        UserInfo userInfo = getCurrentUser();
        if (userInfo == null || StringUtils.isBlank(userInfo.getSchema())) {
            return DEFAULT_SCHEMA;
        }
        return userInfo.getSchema();
    }
}
