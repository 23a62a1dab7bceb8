/*
 * Keeps the signed-in user in the single manager that AuthManagerFactory creates. signIn posts a
 * form-encoded body, parses the answer with RemoteObject's Gson and stores the result. signOut
 * clears the user before calling the server. The URLs and the user class are set through the
 * setters or the Builder, and must be in place before signIn or signOut.
 */
package com.branenia.sdk.acl;

import com.branenia.rails_droid.RemoteObject;
import com.branenia.rails_droid.RemoteRailsConfig;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.config.Config;
import com.google.gson.JsonParseException;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLEncoder;

/**
 * Signs in by posting Config's username and password fields to the auth URL; the answer is the
 * user, read into the authenticatable class when one is set. Signing out calls the sign-out URL
 * and forgets the user.
 */
public class AuthManager implements IAuthManager {

  /**
   * The signed-in user when no authenticatable class is set.
   */
  private static final class User extends RemoteObject implements IAuthenticatable {
    private static final long serialVersionUID = 1L;
  }

  /**
   * The fields are read and written from different threads without locks; volatile makes each
   * write visible to later reads.
   */
  private volatile URI authUrl;
  private volatile URI deauthUrl;
  private volatile Class<? extends RemoteObject> authenticatableObjectClazz;
  private volatile IAuthenticatable user;

  /**
   * Package-private, so within this package only AuthManagerFactory creates one.
   */
  AuthManager() {
  }

  /**
   * Whoever was signed in is forgotten first, so a refused sign-in leaves no user.
   */
  @Override
  public IAuthenticatable signIn(String username, String password) throws RemoteRequestException {
    user = null;
    Config config = Config.getInstance();
    String body;
    try {
      // With fields named user and pass, username "a b" and password "p&q", the body is
      // user=a+b&pass=p%26q.
      body = URLEncoder.encode(config.getAuthUsernameField(), "UTF-8") + "=" + URLEncoder.encode(username, "UTF-8")
          + "&" + URLEncoder.encode(config.getAuthPasswordField(), "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      throw new RemoteRequestException("Cannot encode the sign-in fields", e);
    }
    // authUrl must have been set. A failed request propagates, and user stays null.
    String answer = RemoteRailsConfig.getInstance().request("POST", authUrl.toString(), body);
    // Without a configured class, the answer is read into the private User class.
    Class<? extends RemoteObject> clazz = authenticatableObjectClazz != null ? authenticatableObjectClazz : User.class;
    try {
      // A configured class must implement IAuthenticatable, or this cast throws and user stays
      // null.
      user = (IAuthenticatable) RemoteObject.getGson().fromJson(answer, clazz);
    } catch (JsonParseException e) {
      throw new RemoteRequestException("Bad JSON from " + authUrl, e);
    }
    return user;
  }

  @Override
  public void signOut() throws RemoteRequestException {
    // The user is cleared before the request, so a failed DELETE still leaves no user signed in.
    // deauthUrl must have been set.
    user = null;
    RemoteRailsConfig.getInstance().request("DELETE", deauthUrl.toString(), null);
  }

  @Override
  public IAuthenticatable getUser() {
    return user;
  }

  @Override
  public void setAuthUrl(URI authUrl) {
    this.authUrl = authUrl;
  }

  @Override
  public void setDeauthUrl(URI deauthUrl) {
    this.deauthUrl = deauthUrl;
  }

  @Override
  public void setAuthenticatableObjectClazz(Class<? extends RemoteObject> clazz) {
    this.authenticatableObjectClazz = clazz;
  }

  /**
   * Each setter applies at once to the shared manager of AuthManagerFactory, so a builder that is
   * dropped after a setter call has done its work.
   */
  public static class Builder {
    public Builder setAuthUrl(URI authUrl) {
      AuthManagerFactory.getInstance().setAuthUrl(authUrl);
      return this;
    }

    public Builder setDeauthUrl(URI deauthUrl) {
      AuthManagerFactory.getInstance().setDeauthUrl(deauthUrl);
      return this;
    }
  }
}
