package com.branenia.sdk.acl;

/**
 * A user that signed in: what IAuthManager.signIn returns and getUser keeps.
 */
public interface IAuthenticatable {
}
