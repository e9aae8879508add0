/*
 * Unchecked, since it extends IllegalArgumentException, so callers need not declare it; the second
 * constructor also keeps the underlying cause.
 */
package com.calrirel.picodic.utils;

/**
 * Thrown when a Base64 string cannot be decoded.
 */
public class Base64DecoderException extends IllegalArgumentException {
    public Base64DecoderException(String message) {
        super(message);
    }

    public Base64DecoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
