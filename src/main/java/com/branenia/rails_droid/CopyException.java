/*
 * Checked exception that always keeps both a message and the cause it wraps.
 */
package com.branenia.rails_droid;

/**
 * A field copy between two objects that failed.
 */
public class CopyException extends Exception {
  private static final long serialVersionUID = 1L;

  public CopyException(String message, Throwable cause) {
    super(message, cause);
  }
}
