/*
 * Unchecked exception carrying only a message, for rejected arguments.
 */
package cn.synenor.commons.exception;

/**
 * 参数错误异常
 */
public class ArgumentException extends RuntimeException {

    public ArgumentException(String message) {
        super(message);
    }
}
