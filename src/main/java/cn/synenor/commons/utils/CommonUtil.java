/*
 * Static helper that hashes a user password with BCrypt.
 */
package cn.synenor.commons.utils;

import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;

/**
 * 公共工具
 */
public class CommonUtil {

    /**
     * 用户密码加密（BCrypt），公司标识不参与加密，以便统一用BCryptPasswordEncoder比对
     */
    public static String encryptUserPwd(String password, String company) {
        // Each encode uses a fresh random salt, so the same password hashes differently every
        // time; check a password with the encoder's matches, not string equality.
        return new BCryptPasswordEncoder().encode(password);
    }
}
