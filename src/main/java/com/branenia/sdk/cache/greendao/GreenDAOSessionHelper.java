/*
 * Wraps a greenDAO DaoSession for the cache: getRaw hands out the session for callers to cast
 * back, and runInTx runs work in one transaction.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.DaoSession;
import com.branenia.sdk.cache.IDAOSession;

class GreenDAOSessionHelper implements IDAOSession {

	private DaoSession session = null;

	public GreenDAOSessionHelper(DaoSession session) {
		this.session = session;
	}

	public Object getRaw() {
		return session;
	}

	public void runInTx(Runnable rnbl) {
		session.runInTx(rnbl);
		
	}
}
