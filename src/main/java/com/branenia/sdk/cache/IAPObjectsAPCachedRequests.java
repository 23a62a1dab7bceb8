/*
 * Abstracts a join row linking one cached object to one cached request.
 */
package com.branenia.sdk.cache;

public interface IAPObjectsAPCachedRequests {
	public Object getRaw();
	public void setApObjectId(Long objectId);
	public void setApCachedRequestId(Long cachedRequestId);
}
