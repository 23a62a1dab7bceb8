/*
 * Creates the single shared AuthManager lazily under a class-wide lock.
 */
package com.branenia.sdk.acl;

/**
 * Gives the one shared auth manager.
 */
public class AuthManagerFactory {
  private static IAuthManager instance;

  public static synchronized IAuthManager getInstance() {
    if (instance == null) {
      instance = new AuthManager();
    }
    return instance;
  }
}
