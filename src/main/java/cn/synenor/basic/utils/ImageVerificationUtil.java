/*
 * Validates an image verification code by asking the gateway, turning any reply other than TRUE
 * into a business error.
 */
package cn.synenor.basic.utils;

import cn.synenor.commons.exception.CustomException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * 图片验证码校验（验证码由网关签发）
 */
@Component
public class ImageVerificationUtil {

    @Autowired
    private GatewayClient gatewayClient;

    public void checkValid(String code) {
        // Boolean.TRUE.equals treats a null reply like false, so a missing answer also rejects the
        // code with error code 600.
        if (!Boolean.TRUE.equals(gatewayClient.checkImageCode(code))) {
            throw new CustomException(600, "验证码不正确或已失效，请重新输入！");
        }
    }
}
