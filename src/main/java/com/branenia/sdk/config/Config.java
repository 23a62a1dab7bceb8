/*
 * Keeps process-wide backend settings in a lazily created singleton: the app, subscribe,
 * unsubscribe, auth and deauth URLs, the login field names, the authenticatable object class, and
 * the strict-query and cache-strategy values. A URL without a host is resolved against baseUrl
 * when one is set, and setBaseUrl re-resolves every URL already stored. Setting the app URL also
 * pushes it into the shared RemoteRailsConfig, and the authenticatable class is handed to the
 * AuthManagerFactory instance. URI syntax errors are printed rather than thrown.
 */
package com.branenia.sdk.config;

import com.branenia.rails_droid.RemoteObject;
import com.branenia.rails_droid.RemoteRailsConfig;
import com.branenia.sdk.acl.AuthManager;
import com.branenia.sdk.acl.AuthManagerFactory;
import com.branenia.sdk.acl.IAuthManager;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Provides configuration management for connecting to the backend.
 */
public class Config {
  /**
   * This is shared with the rest of the SDK; the setAppUrl overloads write the resolved app URL
   * into it.
   */
  private static RemoteRailsConfig remoteRailsConfig = RemoteRailsConfig.getInstance();

  /**
   * It is created on the first getInstance call and reused afterwards.
   */
  private static Config config = null;

  public enum CacheStrategy {
    DEFAULT,
    OVERWRITE
  }

  private URI appUrl;
  private URI baseUrl;
  private URI subscribeUrl;
  private URI unsubscribeUrl;
  private URI authUrl;
  private URI deauthUrl;
  private String authUsernameField = "username";
  private String authPasswordField = "password";
  private Class<? extends RemoteObject> authenticatableObjectClazz;
  private Boolean strictQueryFieldCheck = false;
  /**
   * It starts as OVERWRITE and is read through getCacheStrategy.
   */
  private CacheStrategy cacheStrategy = CacheStrategy.OVERWRITE;

  private Config() {
  }

  public static Config getInstance() {
    if(config == null) {
      config = new Config();
    }

    return config;
  }

  /**
   * The base is stored before re-resolving, because updateUrlWithNewBaseUrl reads this.baseUrl.
   * Each URL already set is then rebuilt onto the new scheme, host and port, and URLs that are
   * still null stay null.
   */
  public void setBaseUrl(String url) {
    try {
      URI uri = new URI(url);

      this.baseUrl = uri;

      if (this.getAppUrl() != null)
        this.setAppUrl(this.updateUrlWithNewBaseUrl(this.getAppUrl()));
      if (this.getAuthUrl() != null)
        this.setAuthUrl(this.updateUrlWithNewBaseUrl(this.getAuthUrl()).toString());
      if (this.getDeauthUrl() != null)
        this.setDeauthUrl(this.updateUrlWithNewBaseUrl(this.getDeauthUrl()).toString());
      if (this.getSubscribeUrl() != null)
        this.setSubscribeUrl(this.updateUrlWithNewBaseUrl(this.getSubscribeUrl()).toString());
      if (this.getUnsubscribeUrl() != null)
        this.setUnsubscribeUrl(this.updateUrlWithNewBaseUrl(this.getUnsubscribeUrl()).toString());

    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
  }

  public void setAppUrl(String url) {
    try {
      URI uri = new URI(url);

      // A URI without a host counts as relative and is joined to baseUrl. With no base set yet it
      // is stored as given, and a later setBaseUrl resolves it.
      if (uri.getHost() == null && this.baseUrl != null)
        uri = this.updateUrlWithNewBaseUrl(uri);

      this.appUrl = uri;
      // This keeps RemoteRailsConfig pointing at the same app URL this object stores.
      remoteRailsConfig.setUrl(this.appUrl.toURL().toString());
    } catch (URISyntaxException e) {
      e.printStackTrace();
    } catch (MalformedURLException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * setBaseUrl calls this overload with the already parsed app URL, so there is no parsing step
   * here; only the join and toURL can fail.
   */
  public void setAppUrl(URI uri) {
    try {
      if (uri.getHost() == null && this.baseUrl != null)
        uri = this.updateUrlWithNewBaseUrl(uri);

      this.appUrl = uri;
      remoteRailsConfig.setUrl(this.appUrl.toURL().toString());
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
  }

  public URI getAppUrl() {
    return this.appUrl;
  }

  public URI getSubscribeUrl() {
    return this.subscribeUrl;
  }

  public void setSubscribeUrl(String subscribeUrl) {
    try {
      URI uri = new URI(subscribeUrl);

      if (uri.getHost() == null && this.baseUrl != null)
        uri = this.updateUrlWithNewBaseUrl(uri);

      this.subscribeUrl = uri;
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
  }

  public URI getUnsubscribeUrl() {
    return this.unsubscribeUrl;
  }

  public void setUnsubscribeUrl(String unsubscribeUrl) {
    try {
      URI uri = new URI(unsubscribeUrl);

      if (uri.getHost() == null && this.baseUrl != null)
        uri = this.updateUrlWithNewBaseUrl(uri);

      this.unsubscribeUrl = uri;
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
  }

  public void setAuthUrl(String url) {
    try {
      URI uri = new URI(url);

      // The auth, deauth, subscribe and unsubscribe setters all use the same relative-URL rule as
      // setAppUrl.
      if (uri.getHost() == null && this.baseUrl != null)
        uri = this.updateUrlWithNewBaseUrl(uri);

      this.authUrl = uri;
      new AuthManager.Builder()
      .setAuthUrl(uri);
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }
  }

  public URI getAuthUrl() {
    return this.authUrl;
  }

  public void setDeauthUrl(String url) {
    try {
      URI uri = new URI(url);
      if (uri.getHost() == null && this.baseUrl != null)
        uri = this.updateUrlWithNewBaseUrl(uri);
      this.deauthUrl = uri;
      new AuthManager.Builder().setDeauthUrl(uri);
    } catch (URISyntaxException e) {
      e.printStackTrace();
     }
  }

  public URI getDeauthUrl() {
    return this.deauthUrl;
  }

  public Class<? extends RemoteObject> getAuthenticatableObjectClazz() {
    return this.authenticatableObjectClazz;
  }

  /**
   * Stores the class here and also forwards it to the auth manager returned by AuthManagerFactory.
   */
  public void setAuthenticatableObjectClazz(Class<? extends RemoteObject> authenticatableObjectClazz) {
    this.authenticatableObjectClazz = authenticatableObjectClazz;
    IAuthManager authManager = AuthManagerFactory.getInstance();
    authManager.setAuthenticatableObjectClazz(authenticatableObjectClazz);
  }

  public Boolean getStrictQueryFieldCheck() {
    return this.strictQueryFieldCheck;
  }

  public void setStrictQueryFieldCheck(Boolean strictQueryFieldCheck) {
    this.strictQueryFieldCheck = strictQueryFieldCheck;
  }

  private URI updateUrlWithNewBaseUrl(URI oldUrl) throws URISyntaxException {
    StringBuilder newUrl = new StringBuilder();

    // Start with appending the scheme and host
    newUrl.append(this.baseUrl.getScheme() + "://" + this.baseUrl.getHost());

    // Append :port if it exists
    if (this.baseUrl.getPort() >= 0)
      newUrl.append(":" + this.baseUrl.getPort());

    // Append the base url path
    if (this.baseUrl.getPath() == null || this.baseUrl.getPath().equals("") || this.baseUrl.getPath().equals("/"))
      newUrl.append("/");
    else
      newUrl.append(this.baseUrl.getPath());

    // Append the old url path
    if (oldUrl.getPath() == null || oldUrl.getPath().equals("") || oldUrl.getPath().equals("/")) {
      // We don't need to append anything
    }
    else if (newUrl.charAt(newUrl.length() - 1) == '/' && oldUrl.getPath().startsWith("/"))
      newUrl.append(oldUrl.getPath().substring(1));
    else
      newUrl.append(oldUrl.getPath());

    // Create new URI
    return new URI(newUrl.toString());
  }

  public String getAuthUsernameField() {
    return this.authUsernameField;
  }

  public void setAuthUsernameField(String field) {
    this.authUsernameField = field;
  }

  public String getAuthPasswordField() {
    return this.authPasswordField;
  }

  public void setAuthPasswordField(String field) {
    this.authPasswordField = field;
  }

  public CacheStrategy getCacheStrategy() {
    return cacheStrategy;
  }
}
