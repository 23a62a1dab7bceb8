/*
 * Lets cache code reach an ORM session without naming its type.
 */
package com.branenia.sdk.cache;

/**
 * A session of the cache's ORM. getRaw gives the ORM's own session object.
 */
public interface IDAOSession {
	public Object getRaw();
	public void runInTx(Runnable runnable);
}
