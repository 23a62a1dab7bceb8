/*
 * Declares one accessor that maps each role name to its Role.
 */
package com.branenia.sdk.acl;

import java.util.Map;

/**
 * An object whose access is described by roles, keyed by role name.
 */
public interface IAuthorizable {
  public Map<String, Role> getRoles();
}
