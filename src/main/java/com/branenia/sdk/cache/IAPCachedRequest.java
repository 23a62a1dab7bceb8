/*
 * Abstracts a cached-request record: its underlying ORM object plus setters for update time, type,
 * scope and parameter.
 */
package com.branenia.sdk.cache;

import java.util.Date;

public interface IAPCachedRequest {
	public Object getRaw();
	public void set_cacheUpdatedAt(Date date);
	public void setType(String type);
	public void setScope(String scope);
	public void setParameter(String parameter);
}
