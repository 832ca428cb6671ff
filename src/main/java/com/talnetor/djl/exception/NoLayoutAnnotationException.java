/*
 * Unchecked exception that reports a missing layout annotation with a fixed message.
 */
package com.talnetor.djl.exception;

public class NoLayoutAnnotationException extends RuntimeException {

    @Override
    public String getMessage() {
        return "not set layout annotation";
    }
}
