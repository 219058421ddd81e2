/*
 * Checks a sort text before it is used as ORDER BY content, returning a normalized string or null.
 */
package cn.synenor.basic.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 基座公共工具
 */
public class CommonUtil {

    /**
     * 排序条件，如 "deptname desc"：字段须为该类声明的字段，否则不排序
     *
     * @return ORDER BY 的内容，不合法时为null
     */
    public static String getSortStatement(String sort, Class<?> clazz) {
        if (StringUtils.isBlank(sort)) {
            return null;
        }
        String[] parts = sort.trim().split("\\s+");
        // Allows a field alone, or a field plus asc or desc in any letter case. "deptname DESC"
        // passes; "deptname down" or "a b c" gives null.
        if (parts.length > 2 || (parts.length == 2 && !parts[1].matches("(?i)asc|desc"))) {
            return null;
        }
        try {
            // getDeclaredField finds only fields declared on clazz itself, not inherited ones, and
            // names are case-sensitive: Department accepts "deptid" but not "DEPTID".
            clazz.getDeclaredField(parts[0]);
        } catch (NoSuchFieldException e) {
            return null;
        }
        // Rejoins the parts with single spaces, so "  deptname   desc " becomes "deptname desc".
        return String.join(" ", parts);
    }
}
