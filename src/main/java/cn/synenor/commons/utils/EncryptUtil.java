/*
 * Encrypts text with AES under a key built from a constant string and returns the ciphertext as
 * Base64 text.
 */
package cn.synenor.commons.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 可逆加密（AES，结果以Base64保存），用于SMTP密码等需要读回的配置
 */
public class EncryptUtil {

    private static final byte[] KEY = "synenor.basic.16".getBytes(StandardCharsets.UTF_8);

    public String encrypt(String text) throws Exception {
        // A new Cipher per call avoids sharing one instance between threads; PKCS5 padding lets
        // input of any length be encrypted.
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
