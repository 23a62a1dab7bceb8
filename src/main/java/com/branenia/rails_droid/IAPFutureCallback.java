/*
 * Callback contract for asynchronous requests; BraneNiaCallback implements it for the library's
 * screens.
 */
package com.branenia.rails_droid;

/**
 * Receives the result of a background request: the result on success, the cause on failure.
 */
public interface IAPFutureCallback<T> {
  public void onSuccess(T result);

  public void onFailure(Throwable t);
}
