/*
 * Carries a failed remote call's message, and optionally its cause, as a checked exception, so
 * every remote call site must handle it.
 */
package com.branenia.rails_droid;

/**
 * A remote request that could not be made or that the server answered with an error.
 */
public class RemoteRequestException extends Exception {
  private static final long serialVersionUID = 1L;

  public RemoteRequestException(String message) {
    super(message);
  }

  public RemoteRequestException(String message, Throwable cause) {
    super(message, cause);
  }
}
