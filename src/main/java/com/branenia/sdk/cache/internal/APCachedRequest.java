/*
 * Wraps an instance of an arbitrary class, created through its no-argument constructor, behind
 * IAPCachedRequest. Each setter looks up a public method of the same name and parameter type and
 * invokes it on that instance, and getRaw returns the instance.
 */
package com.branenia.sdk.cache.internal;

import com.branenia.sdk.cache.IAPCachedRequest;

import java.lang.reflect.Method;
import java.util.Date;

public class APCachedRequest implements IAPCachedRequest {

  private Class<?> _clazz;
  private Object _instance;

  /**
   * Exceptions are swallowed, so if instantiation fails the instance stays null and getRaw returns
   * null.
   */
  public APCachedRequest(Class<?> clazz) {
    try {
      _clazz = clazz;
      _instance = clazz.newInstance();
    } catch (Exception e) {
    }
  }

  public void setScope(String scope) {
    try {
      // The method is looked up on every call; a missing method or an exception from the target is
      // ignored, leaving the instance unchanged.
      Method m = _clazz.getMethod("setScope", String.class);
      m.invoke(_instance, scope);
    } catch(Exception e) {
    }
  }

  public void setParameter(String query) {
    try {
      Method m = _clazz.getMethod("setParameter", String.class);
      m.invoke(_instance, query);
    } catch(Exception e) {
    }
  }

  public void set_cacheUpdatedAt(Date date) {
    try {
      Method m = _clazz.getMethod("set_cacheUpdatedAt", Date.class);
      m.invoke(_instance, date);
    } catch(Exception e) {
    }
  }

  public void setType(String type) {
    try {
      Method m = _clazz.getMethod("setType", String.class);
      m.invoke(_instance, type);
    } catch(Exception e) {
    }
  }

  /**
   * Later setters still resolve methods on the constructor's class, so they take effect only if
   * the new object is an instance of that class; otherwise invoke throws and the exception is
   * swallowed.
   */
  public void setInstance(Object instance) {
    _instance = instance;
  }

  public Object getRaw() {
    return _instance;
  }
}
