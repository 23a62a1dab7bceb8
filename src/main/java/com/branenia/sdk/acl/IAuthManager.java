/*
 * Declares the sign-in contract: set the URLs and the user class first, then signIn stores the
 * user that getUser returns until signOut.
 */
package com.branenia.sdk.acl;

import com.branenia.rails_droid.RemoteObject;
import com.branenia.rails_droid.RemoteRequestException;

import java.net.URI;

/**
 * Signs a user in and out of the backend and keeps the signed-in user.
 */
public interface IAuthManager {
  /**
   * A refused sign-in throws RemoteRequestException.
   */
  public IAuthenticatable signIn(String username, String password) throws RemoteRequestException;

  public void signOut() throws RemoteRequestException;

  /**
   * The signed-in user, or null.
   */
  public IAuthenticatable getUser();

  public void setAuthUrl(URI authUrl);

  public void setDeauthUrl(URI deauthUrl);

  /**
   * The class the sign-in answer is parsed into.
   */
  public void setAuthenticatableObjectClazz(Class<? extends RemoteObject> clazz);
}
