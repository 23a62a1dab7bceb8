/*
 * Keeps one process-wide cache manager that owns the SQLite database opened through greenDAO. A
 * session wrapper whose raw session is null stands for an ORM that is off. Set the database name
 * and the Android context, then call setupOrm; each call closes the previous database before
 * opening a new one. Writes create a cached-request row, insert or update the model rows, and tie
 * them to that row through join rows, so later reads can pick the objects of the newest matching
 * request. Model-specific work goes to the helper that GreenDAOHelper gives for each class, while
 * the full wipe names every table itself.
 */
package com.branenia.sdk.cache.greendao;

import android.content.Context;

import com.branenia.leon.leon_patient_app.dao.APCachedRequestDao;
import com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequestsDao;
import com.branenia.leon.leon_patient_app.dao.DaoMaster;
import com.branenia.leon.leon_patient_app.dao.DaoSession;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.APObject;
import com.branenia.sdk.cache.DBStoreType;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.cache.IAPObjectsAPCachedRequests;
import com.branenia.sdk.cache.ICacheManager;
import com.branenia.sdk.cache.IDAOSession;
import com.branenia.sdk.cache.internal.APCachedRequest;
import com.branenia.sdk.cache.internal.APObjectsAPCachedRequests;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The greenDAO cache: one table per model, the cached requests, and the join table that ties
 * each cached row to the requests that returned it. Every per-model call goes through that
 * model's helper. Until setupOrm runs (and after disableOrm) reads give empty lists and writes
 * do nothing.
 */
public class CacheManager implements ICacheManager {

	private static Log log = LogFactory.getLog(CacheManager.class);

	private static CacheManager instance;

	/**
	 * Read only by setupOrm, so it must be set before that call.
	 */
	private String databaseName;
	private Context androidContext;
	/**
	 * Non-null only between setupOrm and disableOrm.
	 */
	private DaoMaster.DevOpenHelper openHelper;
	/**
	 * Replaced whole rather than changed, so readers without the lock see either the old session
	 * or the new one.
	 */
	private volatile GreenDAOSessionHelper session = new GreenDAOSessionHelper(null);

	private CacheManager() {
	}

	/**
	 * Synchronized, so concurrent first calls still create a single instance.
	 */
	public static synchronized CacheManager getInstance() {
		if (instance == null) {
			instance = new CacheManager();
		}
		return instance;
	}

	public void setDatabaseName(String databaseName) {
		this.databaseName = databaseName;
	}

	public void setAndroidContext(Context androidContext) {
		this.androidContext = androidContext;
	}

	/**
	 * Opens (or creates) the database. The session keeps no identity scope, so a row deleted in
	 * SQL never comes back from memory.
	 */
	public synchronized void setupOrm(DBStoreType dbstoreType) {
		// Closing first means a repeated setup releases the previous database instead of leaving
		// it open.
		disableOrm();
		openHelper = new DaoMaster.DevOpenHelper(androidContext, databaseName, null);
		// Opens the file for writing and creates it when it is absent.
		DaoMaster daoMaster = new DaoMaster(openHelper.getWritableDatabase());
		session = new GreenDAOSessionHelper(daoMaster.newSession(IdentityScopeType.None));
	}

	public synchronized void disableOrm() {
		if (openHelper != null) {
			openHelper.close();
			openHelper = null;
		}
		// From here on every cache call sees the ORM as off.
		session = new GreenDAOSessionHelper(null);
	}

	/**
	 * Never null; its raw DaoSession is null while the ORM is not set up.
	 */
	public IDAOSession getDAOSession() {
		return session;
	}

	private DaoSession daoSession() {
		return (DaoSession) session.getRaw();
	}

	private boolean isOrmSetup() {
		// Every public cache call starts with this check.
		if (daoSession() == null) {
			log.info("The ORM has not been setup yet.");
			return false;
		}
		return true;
	}

	/**
	 * Saves the object under a new cached request of its type whose parameter is the given query.
	 */
	public <T extends APObject> void saveInCache(Class<T> klass, APObject obj, String query) {
		if (!isOrmSetup()) return;
		IAPCachedRequest request = createAPCachedRequest();
		request.setType(klass.getSimpleName().toLowerCase());
		request.setParameter(query);
		request.set_cacheUpdatedAt(new Date());
		// The request is inserted first so that it has a row id the join rows can refer to.
		saveAPCachedRequest(request);
		saveInCacheWithRequest(klass, obj, request);
	}

	/**
	 * The rows already holding the object's id take its values; without such rows it is inserted.
	 * Either way the rows take the request's scope and are linked to the request.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends APObject> void saveInCacheWithRequest(Class<T> klass, APObject obj, IAPCachedRequest request) {
		if (!isOrmSetup()) return;
		IGreenDAOHelper helper = GreenDAOHelper.getInstance(klass);
		com.branenia.leon.leon_patient_app.dao.APObject daoObject = helper.createObject(obj);
		// getRaw must return greenDAO's APCachedRequest entity, as createAPCachedRequest and wrap
		// produce.
		daoObject.setScope(((com.branenia.leon.leon_patient_app.dao.APCachedRequest) request.getRaw()).getScope());
		// An object without an id never matches stored rows: saving it twice inserts two rows.
		List rows = obj.getObjectId() != null ? helper.getObjectsByObjectId(obj) : null;
		try {
			if (rows == null || rows.isEmpty()) {
				// Inserting first gives the row the id that the join row needs.
				helper.insertObject(daoObject);
				// Linking the new row is the same step as for an existing one.
				helper.updateEachObject(daoObject, request, Collections.singletonList(daoObject));
			} else {
				helper.updateEachObject(daoObject, request, rows);
			}
		} finally {
			// The helper's lists are cast to LazyList and closed here, even when an update throws.
			if (rows != null) ((LazyList) rows).close();
		}
	}

	/**
	 * The cached rows holding the object's id take its values and stay linked to the newest
	 * request they belong to.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public <T extends APObject> void updateInCache(Class<T> klass, APObject obj) {
		// Without an object id no cached row can match, so nothing is done.
		if (!isOrmSetup() || obj.getObjectId() == null) return;
		IGreenDAOHelper helper = GreenDAOHelper.getInstance(klass);
		List<? extends com.branenia.leon.leon_patient_app.dao.APObject> rows = helper.getObjectsByObjectId(obj);
		try {
			for (com.branenia.leon.leon_patient_app.dao.APObject row : rows) {
				// Joins the request table T with the join table J to find the newest request of
				// this type linked to the row. For links made at times 10 and 20, the one at 20 is
				// chosen.
				List<com.branenia.leon.leon_patient_app.dao.APCachedRequest> requests = daoSession().getAPCachedRequestDao()
						.queryRawCreate(", " + APObjectsAPCachedRequestsDao.TABLENAME + " J WHERE J.AP_CACHED_REQUEST_ID=T._id"
								+ " AND J.AP_OBJECT_ID=? AND T.TYPE=? ORDER BY T._CACHE_UPDATED_AT DESC LIMIT 1",
								row.getId(), klass.getSimpleName().toLowerCase()).list();
				// A row that no request of this type links to is left unchanged.
				if (!requests.isEmpty()) {
					helper.updateEachObject(helper.createObject(obj), wrap(requests.get(0)), Collections.singletonList(row));
				}
			}
		} finally {
			((LazyList) rows).close();
		}
	}

	public <T extends APObject> List<T> fetchInCacheWithScopePredicate(Class<T> clazz, String scope,
			Map<String, String> parameters, Integer offset, Integer limit) {
		// An off ORM gives an empty list rather than null, so callers can always iterate.
		if (!isOrmSetup()) return new ArrayList<T>();
		return GreenDAOHelper.getInstance(clazz).fetchInCacheWithScopePredicate(scope, parameters, offset, limit);
	}

	public <T extends APObject> List<T> fetchInCacheWithPredicates(Class<T> clazz, Map<String, String> parameters) {
		if (!isOrmSetup()) return new ArrayList<T>();
		return GreenDAOHelper.getInstance(clazz).fetchInCacheWithPredicates(parameters);
	}

	public <T extends APObject> List<T> fetchInCacheWithObjectIdPredicate(Class<T> clazz, String objectId) {
		if (!isOrmSetup()) return new ArrayList<T>();
		return GreenDAOHelper.getInstance(clazz).fetchInCacheWithObjectIdPredicate(objectId);
	}

	public <T extends APObject> List<T> fetchInCacheWithLatestAPCachedRequestPredicate(Class<T> clazz, String scope,
			Map<String, String> parameters, Integer offset, Integer limit) {
		// Returns exactly what fetchInCacheWithScopePredicate returns for the same arguments.
		return fetchInCacheWithScopePredicate(clazz, scope, parameters, offset, limit);
	}

	/**
	 * The objects of the newest cached request of the class with this scope and the parameter
	 * string a query with these parameters is saved under (see APObject.query).
	 */
	public <T extends APObject> List<T> fetchInCacheWithParameterPredicate(Class<T> clazz, String scope,
			Map<String, String> parameters) {
		if (!isOrmSetup()) return new ArrayList<T>();
		String parameter;
		try {
			// The parameter string is rebuilt exactly as query stores it, so only the same scope
			// and parameters match. A failure is logged and yields an empty list.
			parameter = APObject.queryString(scope, parameters, clazz);
		} catch (RemoteRequestException e) {
			log.error(e.getMessage(), e);
			return new ArrayList<T>();
		}
		QueryBuilder<com.branenia.leon.leon_patient_app.dao.APCachedRequest> builder = daoSession().getAPCachedRequestDao()
				.queryBuilder().where(APCachedRequestDao.Properties.Type.eq(clazz.getSimpleName().toLowerCase()),
						scope == null ? APCachedRequestDao.Properties.Scope.isNull() : APCachedRequestDao.Properties.Scope.eq(scope),
						APCachedRequestDao.Properties.Parameter.eq(parameter));
		List<com.branenia.leon.leon_patient_app.dao.APCachedRequest> requests = builder
				.orderDesc(APCachedRequestDao.Properties._cacheUpdatedAt, APCachedRequestDao.Properties.Id).limit(1).list();
		if (requests.isEmpty()) {
			return new ArrayList<T>();
		}
		return fetchInCacheWithAPCachedRequestPredicate(clazz, wrap(requests.get(0)));
	}

	public <T extends APObject> List<T> fetchInCacheWithAPCachedRequestPredicate(Class<T> clazz,
			IAPCachedRequest apCachedRequest) {
		if (!isOrmSetup()) return new ArrayList<T>();
		return GreenDAOHelper.getInstance(clazz).fetchInCacheWithAPCachedRequestPredicate(apCachedRequest);
	}

	public <T extends APObject> List<T> loadAllInCache(Class<T> clazz) {
		if (!isOrmSetup()) return new ArrayList<T>();
		return GreenDAOHelper.getInstance(clazz).loadAllInCache();
	}

	public void deleteAllInCache() {
		if (!isOrmSetup()) return;
		// A single transaction, so either every table is emptied or none is.
		daoSession().runInTx(new Runnable() {
			public void run() {
				// A model table missing from this list keeps its rows through a full wipe.
				for (AbstractDao<?, ?> dao : new AbstractDao<?, ?>[] { daoSession().getAPCachedRequestDao(),
						daoSession().getAPObjectsAPCachedRequestsDao(), daoSession().getClinicDao(), daoSession().getEventDao(),
						daoSession().getEventTypeDao(), daoSession().getPhysicianDao(), daoSession().getPostDao(),
						daoSession().getSettingDao() }) {
					dao.deleteAll();
				}
			}
		});
	}

	public <T extends APObject> void deleteAllInCacheWithObjectIdPredicate(Class<T> clazz, String objectId) {
		if (!isOrmSetup()) return;
		GreenDAOHelper.getInstance(clazz).deleteAllInCacheWithObjectIdPredicate(objectId);
	}

	public <T extends APObject> void deleteAllInCacheWithScopePredicate(Class<T> clazz, String scope) {
		if (!isOrmSetup()) return;
		GreenDAOHelper.getInstance(clazz).deleteAllInCacheWithScopePredicate(scope);
	}

	public <T extends APObject> void deleteAllInCache(Class<T> clazz) {
		if (!isOrmSetup()) return;
		GreenDAOHelper.getInstance(clazz).deleteAllInCache();
	}

	public IAPCachedRequest createAPCachedRequest() {
		return new APCachedRequest(com.branenia.leon.leon_patient_app.dao.APCachedRequest.class);
	}

	public IAPObjectsAPCachedRequests createAPObjectsAPCachedRequests() {
		return new APObjectsAPCachedRequests(com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests.class);
	}

	public void saveAPCachedRequest(IAPCachedRequest apCachedRequest) {
		if (!isOrmSetup()) return;
		// The insert gives the raw request its row id.
		daoSession().getAPCachedRequestDao().insert((com.branenia.leon.leon_patient_app.dao.APCachedRequest) apCachedRequest.getRaw());
	}

	/**
	 * Adds the join row tying a cached row to a cached request, unless it is there already.
	 */
	public void addToAPCachedRequests(Long objectRowId, Long requestId) {
		if (!isOrmSetup()) return;
		APObjectsAPCachedRequestsDao dao = daoSession().getAPObjectsAPCachedRequestsDao();
		// The check keeps the same object saved twice under one request down to a single join row.
		if (dao.queryBuilder().where(APObjectsAPCachedRequestsDao.Properties.ApObjectId.eq(objectRowId),
				APObjectsAPCachedRequestsDao.Properties.ApCachedRequestId.eq(requestId)).count() > 0) {
			return;
		}
		IAPObjectsAPCachedRequests join = createAPObjectsAPCachedRequests();
		join.setApObjectId(objectRowId);
		join.setApCachedRequestId(requestId);
		dao.insert((com.branenia.leon.leon_patient_app.dao.APObjectsAPCachedRequests) join.getRaw());
	}

	private static IAPCachedRequest wrap(com.branenia.leon.leon_patient_app.dao.APCachedRequest request) {
		// Wraps the stored row instead of creating a new request, so updates refer to the existing
		// one.
		APCachedRequest wrapper = new APCachedRequest(com.branenia.leon.leon_patient_app.dao.APCachedRequest.class);
		wrapper.setInstance(request);
		return wrapper;
	}
}
