/*
 * Tests the SDK's remote calls against a local backend, which is started before each test from
 * JSON written into a temporary folder. Setup starts the server on a free port, saves the current
 * cache manager, clears it in both holders, and points the SDK at the server's origin. Teardown
 * stops the server and puts the saved manager back. Background results are collected in lists that
 * awaitMainThread fills by running the Robolectric main looper.
 */
package com.branenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import com.branenia.APSetup;
import com.branenia.rails_droid.IAPFutureCallback;
import com.branenia.rails_droid.RemoteRequestException;
import com.branenia.sdk.acl.AuthManagerFactory;
import com.branenia.sdk.acl.IAuthManager;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.cache.ICacheManager;
import com.branenia.sdk.config.Config;
import com.branenia.sdk.leon_patient_app.models.EventType;
import com.branenia.sdk.leon_patient_app.models.Setting;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SDK setup and remote calls against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
  /**
   * Written with single quotes to keep the literal readable; startServer turns them into double
   * quotes before writing the file. The ids here are the ones the fetch and stringify checks
   * compare against.
   */
  private static final String DATA = "{'users':[{'id':1,'username':'ana','password':'pw'}],"
      + "'settings':[{'id':1,'admin_phone':'555-0001'},{'id':2,'admin_phone':'555-0002'}],"
      + "'event_types':[{'id':1,'english_name':'Fair','spanish_name':'Feria'},"
      + "{'id':2,'english_name':'Class','spanish_name':'Clase'}]}";

  @Rule public TemporaryFolder folder = new TemporaryFolder();
  private BackendServer server;
  private String origin;
  private ICacheManager cacheManager;

  @Before
  public void startServer() throws Exception {
    File data = folder.newFile("data.json");
    Files.write(data.toPath(), DATA.replace('\'', '"').getBytes("UTF-8"));
    // Port 0 lets the server pick a free port, which getPort then reports.
    server = BackendServer.start(0, data);
    origin = "http://127.0.0.1:" + server.getPort();
    Config.getInstance().setStrictQueryFieldCheck(false);
    cacheManager = APSDKSetup.getCacheManager(); // no cache here unless a test sets one
    setCacheManager(null);
    APSDKSetup.setup(origin + "/api/v1", origin + "/auth/password/callback", origin + "/auth/signout", null, null, null);
  }

  @After
  public void stopServer() {
    server.stop();
    setCacheManager(cacheManager);
  }

  /**
   * APObject and APSDKSetup each hold their own reference, so both are set together to keep them
   * in step.
   */
  private static void setCacheManager(ICacheManager manager) {
    APObject.setCacheManager(manager);
    APSDKSetup.setCacheManager(manager);
  }

  @Test
  public void setBaseUrlRebasesTheSetUrls() throws Exception {
    APSetup.setup();
    APSetup.setBaseUrl(origin);
    // APSetup.setup() supplies the "/api/v21" path. Rebasing to origin + "/rebased" swaps only the
    // prefix and keeps that path, giving origin + "/rebased/api/v21".
    assertEquals(origin + "/api/v21", Config.getInstance().getAppUrl().toString());
    APSetup.setBaseUrl(origin + "/rebased");

    assertEquals(origin + "/rebased/api/v21", Config.getInstance().getAppUrl().toString());
    assertEquals(origin + "/rebased/auth/signout", Config.getInstance().getDeauthUrl().toString());
    // Queries and the shared auth manager both follow the rebased URLs.
    assertEquals(2, Setting.query(Setting.Scopes.ALL).size());
    assertNotNull(AuthManagerFactory.getInstance().signIn("ana", "pw"));
  }

  @Test
  public void settingQueryReturnsTheRecordsAndPages() throws Exception {
    List<Setting> all = Setting.query(Setting.Scopes.ALL);
    assertEquals(2, all.size());
    assertEquals("555-0001", all.get(0).getAdminPhone());
    assertEquals("1", all.get(0).getObjectId().stringify());

    // Offset 1 skips the first setting and limit 1 stops after one, so only the record with id 2
    // is returned.
    List<Setting> page = Setting.query(Setting.Scopes.ALL, null, 1, 1);
    assertEquals(1, page.size());
    assertEquals("555-0002", page.get(0).getAdminPhone());
  }

  @Test
  public void eventTypeQueryInBackgroundCallsBackOnTheMainThread() throws Exception {
    APSetup.shutdownServices(); // the next background call gets a new executor
    final List<List<EventType>> results = new ArrayList<>();
    EventType.queryInBackground(EventType.Scopes.EXACT_MATCH, Collections.singletonMap("spanish_name", "Clase"),
        new IAPFutureCallback<List<EventType>>() {
          public void onSuccess(List<EventType> result) {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            results.add(result);
          }

          public void onFailure(Throwable t) {
            fail(t.toString());
          }
        });
    // If nothing arrives before the polling ends, results.get(0) throws, and the test fails.
    awaitMainThread(results);
    assertEquals(1, results.get(0).size());
    assertEquals("Class", results.get(0).get(0).getEnglishName());
  }

  @Test
  public void aggregateQueryGivesTheCount() throws Exception {
    // Only one event type in DATA has english_name "Fair".
    assertEquals("1", EventType.aggregateQuery(EventType.Scopes.COUNT_EXACT_MATCH,
        Collections.singletonMap("english_name", "Fair")));
  }

  @Test
  public void fetchGetsOneObjectAndAMissingOneThrows() throws Exception {
    assertEquals("Feria", EventType.fetch("1").getSpanishName());
    try {
      // DATA has no event type with id 9, so the fetch must throw.
      EventType.fetch("9");
      fail();
    } catch (RemoteRequestException expected) {
    }
  }

  @Test
  public void serverDownReachesOnFailure() throws Exception {
    // Stopping the server before the call makes the connection fail, and the failure has to reach
    // onFailure as a RemoteRequestException.
    server.stop();
    final List<Throwable> failures = new ArrayList<>();
    Setting.queryInBackground(Setting.Scopes.ALL, new IAPFutureCallback<List<Setting>>() {
      public void onSuccess(List<Setting> result) {
        fail("no server, yet " + result);
      }

      public void onFailure(Throwable t) {
        failures.add(t);
      }
    });
    awaitMainThread(failures);
    assertTrue(failures.get(0) instanceof RemoteRequestException);
  }

  @Test
  public void signInAcceptsListedUsersAndRefusesOthers() throws Exception {
    IAuthManager auth = AuthManagerFactory.getInstance();
    // signIn returns the same user object that getUser then holds. A wrong password throws and
    // leaves no user, and signOut clears the user again.
    assertSame(auth.signIn("ana", "pw"), auth.getUser());
    try {
      auth.signIn("ana", "wrong");
      fail();
    } catch (RemoteRequestException expected) {
    }
    assertNull(auth.getUser());

    auth.signIn("ana", "pw");
    auth.signOut();
    assertNull(auth.getUser());
  }

  @Test
  public void queryWithACacheManagerSavesTheObjectsUnderANewRequest() throws Exception {
    final Map<String, Object> request = new HashMap<>();
    final List<Object> saved = new ArrayList<>();
    // A recording request: each setter call stores its first argument under the method's name.
    final IAPCachedRequest cachedRequest = (IAPCachedRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {IAPCachedRequest.class}, (proxy, method, args) -> request.put(method.getName(), args[0]));
    // A fake cache manager. It hands out the recording request, stores whatever is passed to
    // saveAPCachedRequest under "saved", and counts an object as saved only when it comes with
    // that same saved request.
    ICacheManager cache = (ICacheManager) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {ICacheManager.class}, (proxy, method, args) -> {
          if (method.getName().equals("createAPCachedRequest")) return cachedRequest;
          if (method.getName().equals("saveAPCachedRequest")) request.put("saved", args[0]);
          if (method.getName().equals("saveInCacheWithRequest") && args[2] == request.get("saved")) saved.add(args[1]);
          return null;
        });
    setCacheManager(cache);

    List<EventType> result = EventType.query(EventType.Scopes.EXACT_MATCH,
        Collections.singletonMap("english_name", "Fair"), 0, 5);

    // The request is tagged with the lowercase type name and the scope. The parameter string joins
    // the params and the scope as key=value pairs with "&", and offset 0 and limit 5 do not appear
    // in it.
    assertEquals("eventtype", request.get("setType"));
    assertEquals("exact_match", request.get("setScope"));
    assertEquals("english_name=Fair&scope=exact_match", request.get("setParameter"));
    assertNotNull(request.get("set_cacheUpdatedAt"));
    assertSame(cachedRequest, request.get("saved"));
    // Every object returned is saved under the request, in the same order.
    assertEquals(result, saved);
  }

  /**
   * Tries up to 500 times, about 5 seconds, running the main looper after each 10 ms sleep so that
   * posted callbacks execute. It stops early once the list has an entry and does not fail on its
   * own.
   */
  private static void awaitMainThread(List<?> results) throws InterruptedException {
    for (int i = 0; i < 500 && results.isEmpty(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
