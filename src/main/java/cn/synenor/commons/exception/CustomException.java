/*
 * Unchecked exception with a numeric code beside its message; ImageVerificationUtil raises it with
 * code 600.
 */
package cn.synenor.commons.exception;

/**
 * 带错误码的业务异常
 */
public class CustomException extends RuntimeException {

    private final int code;

    public CustomException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
