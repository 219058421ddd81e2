/*
 * Static helpers for comma-separated product types and for authority strings joined with "@@".
 */
package cn.synenor.basic.utils;

import cn.synenor.commons.bean.UserInfo;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * 基座公共工具
 */
public class BasicCommonUtil {

    /**
     * 逗号分隔的产品类型中是否含有该类型
     */
    public static boolean isProductType(String producttype, String type) {
        // Matches exact split parts with no trimming: "A,B" with "B" is true, "A, B" with "B" is
        // false, and a null producttype gives false.
        return producttype != null && Arrays.asList(producttype.split(",")).contains(type);
    }

    /**
     * 用户可用的资源类型：用户的产品类型，加上开启的对象比对和日志管理模块
     */
    public static Set<String> getCustTypes(UserInfo userInfo, String objectcompare, String logmanager) {
        Set<String> types = new HashSet<>();
        // A null user or a blank product type adds nothing; "A,B" adds "A" and "B", and the set
        // removes duplicates.
        if (userInfo != null && StringUtils.isNotBlank(userInfo.getProducttype())) {
            types.addAll(Arrays.asList(userInfo.getProducttype().split(",")));
        }
        // Only exactly "Y", case-sensitive, turns on each module type.
        if ("Y".equals(objectcompare)) {
            types.add("OBJECTCOMPARE");
        }
        if ("Y".equals(logmanager)) {
            types.add("LOGMANAGER");
        }
        return types;
    }

    /**
     * 权限标识中的id："ORACLE@@12" 为 12，其他权限即其本身
     */
    public static String getAuthoId(String autho) {
        // Returns the part between the first and second "@@", so "P@@5@@x" gives "5"; without "@@"
        // it returns the input itself.
        return autho.contains("@@") ? autho.split("@@")[1] : autho;
    }
}
