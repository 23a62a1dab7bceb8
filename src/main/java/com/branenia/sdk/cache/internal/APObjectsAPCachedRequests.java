/*
 * Follows the same reflective wrapper pattern for a class with setApObjectId and
 * setApCachedRequestId methods: the constructor instantiates it, the two setters invoke those
 * methods on it, and every reflection failure is ignored.
 */
package com.branenia.sdk.cache.internal;

import com.branenia.sdk.cache.IAPObjectsAPCachedRequests;

import java.lang.reflect.Method;

public class APObjectsAPCachedRequests implements IAPObjectsAPCachedRequests {

  private Class<?> _clazz;
  private Object _instance;

  public APObjectsAPCachedRequests(Class<?> clazz) {
    try {
      _clazz = clazz;
      _instance = clazz.newInstance();
    } catch (Exception e) {
    }
  }

  public void setApObjectId(Long id) {
    try {
      // getMethod with Long.class matches only a boxed Long parameter, not a primitive long.
      Method m = _clazz.getMethod("setApObjectId", Long.class);
      m.invoke(_instance, id);
    } catch(Exception e) {
    }
  }

  public void setApCachedRequestId(Long id) {
    try {
      Method m = _clazz.getMethod("setApCachedRequestId", Long.class);
      m.invoke(_instance, id);
    } catch(Exception e) {
    }
  }

  public Object getRaw() {
    return _instance;
  }
}
