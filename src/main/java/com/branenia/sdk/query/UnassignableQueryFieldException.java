/*
 * A checked exception that carries only a message, raised when a query field refuses an assigned
 * value; callers must catch it or declare it.
 */
package com.branenia.sdk.query;

/**
 * Thrown when a value is set on a query field that is not assignable.
 */
public class UnassignableQueryFieldException extends Exception {
    private static final long serialVersionUID = 1L;

    public UnassignableQueryFieldException(String message) {
        super(message);
    }
}
