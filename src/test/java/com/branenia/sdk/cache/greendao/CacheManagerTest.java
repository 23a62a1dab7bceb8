/*
 * Tests the greenDAO-backed cache manager through the model classes' static cache methods, under
 * Robolectric. Each test turns the ORM on with the test application and wipes every cached row,
 * and the ORM is turned off afterwards. Helpers create a saved cached request for a scope and save
 * Clinic rows under it. One test runs real queries against a local backend so their results land
 * in the cache. The rest write rows directly, then check the fetch, update and delete filters.
 */
package com.branenia.sdk.cache.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.branenia.APSetup;
import com.branenia.sdk.APObject;
import com.branenia.sdk.cache.IAPCachedRequest;
import com.branenia.sdk.leon_patient_app.models.Clinic;
import com.branenia.sdk.config.Config;
import com.branenia.sdk.leon_patient_app.models.Event;
import com.branenia.sdk.leon_patient_app.models.EventType;
import com.branenia.sdk.leon_patient_app.models.Physician;
import com.branenia.sdk.leon_patient_app.models.Post;
import com.branenia.sdk.leon_patient_app.models.Setting;

import backend.BackendServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Before
  public void setUp() {
    APSetup.setupOrm(RuntimeEnvironment.getApplication());
    // Wiping first keeps rows from earlier tests out of the counts and lists compared here.
    CacheManager.getInstance().deleteAllInCache();
  }

  @After
  public void tearDown() {
    APSetup.disableOrm();
  }

  /**
   * The request is saved before it is returned, so rows saved under it can link to it. It is also
   * the most recent request for its scope, which the latest-request fetches look up.
   */
  private static IAPCachedRequest request(String scope) {
    IAPCachedRequest request = CacheManager.getInstance().createAPCachedRequest();
    request.setType("clinic");
    request.setScope(scope);
    request.setParameter("scope=" + scope);
    request.set_cacheUpdatedAt(new Date());
    CacheManager.getInstance().saveAPCachedRequest(request);
    return request;
  }

  /**
   * Latitude is always 25.76f, so a float's round trip through the cache can be checked. The
   * returned instance is what equality assertions compare against.
   */
  private static Clinic clinic(String id, String name, String language, IAPCachedRequest request) {
    Clinic clinic = new Clinic();
    clinic.setIdAsString(id);
    clinic.setName(name);
    clinic.setLanguageId(language);
    clinic.setLatitude(25.76f);
    clinic.saveInCacheWithRequest(request);
    return clinic;
  }

  private static Map<String, String> param(String key, String value) {
    return Collections.singletonMap(key, value);
  }

  /**
   * Date.toString() uses the JVM's default time zone, but the query and the cache lookup both
   * build their maps here, so the text matches within one run.
   */
  private static Map<String, String> monthOf(String language) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("event_day", new Date(1797606000000L).toString()); // 2026-12-18
    params.put("language_id", language);
    return params;
  }

  @Test
  public void queriedObjectsAreCachedUnderTheirRequest() throws Exception {
    File data = folder.newFile("data.json");
    Files.write(data.toPath(), ("{\"settings\": [{\"id\": 1, \"admin_phone\": \"555-0100\"}],"
        + " \"clinics\": [{\"id\": 1, \"language_id\": \"en\", \"name\": \"North\", \"latitude\": 39.799},"
        + " {\"id\": 2, \"language_id\": \"es\", \"name\": \"Norte\"}],"
        + " \"events\": [{\"id\": 1, \"language_id\": \"en\", \"event_type_id\": 1, \"event_day\": \"2026-12-18T15:00:00+0000\"},"
        + " {\"id\": 2, \"language_id\": \"es\", \"event_day\": \"2026-12-20T15:00:00+0000\"}]}").getBytes(StandardCharsets.UTF_8));
    BackendServer server = BackendServer.start(0, data);
    try {
      // Only the app URL has to point at this server, since these queries need no sign-in.
      Config.getInstance().setAppUrl("http://127.0.0.1:" + server.getPort() + "/api/v1");

      List<Setting> settings = Setting.query("all");
      // The "all" query's results are cached under the newest "all" request; offset 0 with
      // Integer.MAX_VALUE as the limit returns every one of them.
      assertEquals(settings, Setting.fetchInCacheWithLatestAPCachedRequestPredicate("all", null, 0, Integer.MAX_VALUE));

      assertEquals(2, Clinic.query("all").size());
      // The language_id "es" filter leaves only clinic 2. This equals the result of a fresh remote
      // fetch because Clinic equality compares values.
      List<Clinic> spanish = Clinic.fetchInCacheWithLatestAPCachedRequestPredicate("all", param("language_id", "es"), null, null);
      assertEquals(Collections.singletonList(Clinic.fetch("2")), spanish);

      List<Event> english = Event.query("events_for_month", monthOf("en"));
      assertEquals(1, english.size());
      // A second query with the same scope but different params must not mix its rows into the
      // "en" parameter lookup below.
      Event.query("events_for_month", monthOf("es"));
      assertEquals(new HashSet<Event>(english), new HashSet<Event>(Event.fetchInCacheWithParameterPredicate("events_for_month", monthOf("en"))));
    } finally {
      server.stop();
    }
  }

  @Test
  public void latestRequestFetchFiltersByParameterAndPages() {
    IAPCachedRequest request = request("exact_match");
    clinic("1", "North", "en", request);
    clinic("2", "South", "en", request);
    clinic("3", "Norte", "es", request);

    assertEquals(2, Clinic.fetchInCacheWithLatestAPCachedRequestPredicate("exact_match", param("language_id", "en"), null, null).size());
    // The two "en" rows come back in the order they were saved, so offset 1 with limit 1 gives
    // "South", latitude intact.
    List<Clinic> page = Clinic.fetchInCacheWithLatestAPCachedRequestPredicate("exact_match", param("language_id", "en"), 1, 1);
    assertEquals(1, page.size());
    assertEquals("South", page.get(0).getName());
    assertEquals(Float.valueOf(25.76f), page.get(0).getLatitude());
    // A value containing a quote, or a key that is no column, yields an empty list rather than an
    // exception.
    assertTrue(Clinic.fetchInCacheWithLatestAPCachedRequestPredicate("exact_match", param("language_id", "e'n"), null, null).isEmpty());
    assertTrue(Clinic.fetchInCacheWithLatestAPCachedRequestPredicate("exact_match", param("colour", "red"), null, null).isEmpty());
  }

  @Test
  public void savingACachedObjectAgainUpdatesItUnderTheNewRequest() {
    clinic("1", "Old name", "en", request("all"));
    // The second save has the same id, so it replaces the row: one row remains, with the new name,
    // linked to the newer request.
    Clinic renamed = clinic("1", "New name", "en", request("exact_match"));

    assertEquals(Collections.singletonList(renamed), Clinic.loadAllInCache());
    assertEquals(Collections.singletonList(renamed), Clinic.fetchInCacheWithObjectIdPredicate("1"));
    assertEquals(Collections.singletonList(renamed), Clinic.fetchInCacheWithLatestAPCachedRequestPredicate("exact_match", null, null, null));
  }

  @Test
  public void updateObjectWritesTheChangedValuesOntoTheCachedRowsKeepingTheirRequest() {
    IAPCachedRequest request = request("all");
    Clinic clinic = clinic("1", "Old", "en", request);
    Event event = new Event();
    EventType type = new EventType();
    Physician physician = new Physician();
    Post post = new Post();
    Setting setting = new Setting();
    List<APObject> objects = Arrays.<APObject>asList(clinic, event, type, physician, post, setting);
    // The subList skips the clinic, which the helper has already saved.
    for (APObject object : objects.subList(1, objects.size())) {
      object.setObjectIdAsString("1");
      object.saveInCacheWithRequest(request);
    }
    clinic.setName("New");
    event.setTitle("New");
    type.setEnglishName("New");
    physician.setName("New");
    post.setTitle("New");
    setting.setAdminPhone("New");
    for (APObject object : objects) {
      // The helper is chosen by the object's runtime class, so each model type goes to its own
      // DAO.
      GreenDAOHelper.getInstance(object.getClass()).updateObject(object);
    }

    // Reading back through the original request shows both the changed values and the rows' link
    // to that request.
    assertEquals("New", Clinic.fetchInCacheWithAPCachedRequestPredicate(request).get(0).getName());
    assertEquals("New", Event.fetchInCacheWithAPCachedRequestPredicate(request).get(0).getTitle());
    assertEquals("New", EventType.fetchInCacheWithAPCachedRequestPredicate(request).get(0).getEnglishName());
    assertEquals("New", Physician.fetchInCacheWithAPCachedRequestPredicate(request).get(0).getName());
    assertEquals("New", Post.fetchInCacheWithAPCachedRequestPredicate(request).get(0).getTitle());
    assertEquals("New", Setting.fetchInCacheWithAPCachedRequestPredicate(request).get(0).getAdminPhone());
  }

  @Test
  public void deleteByObjectIdThenDeleteAll() {
    IAPCachedRequest request = request("all");
    Clinic first = clinic("1", "North", "en", request);
    Clinic second = clinic("2", "South", "en", request);
    Setting setting = new Setting();
    setting.setObjectIdAsString("1");
    setting.saveInCacheWithRequest(request);

    // deleteInCache deletes by object id, so only clinic 1 goes, and its request remains.
    first.deleteInCache();
    assertEquals(Collections.singletonList(second), Clinic.fetchInCacheWithAPCachedRequestPredicate(request));

    // Clearing one class removes its rows and nothing else: the Setting saved under the same
    // request is still there.
    Clinic.deleteAllInCache();
    assertTrue(Clinic.loadAllInCache().isEmpty());
    assertEquals(Collections.singletonList(setting), Setting.loadAllInCache());
    assertTrue(Clinic.fetchInCacheWithLatestAPCachedRequestPredicate("all", null, null, null).isEmpty());
  }

  @Test
  public void deleteByScopeRemovesOnlyThatScopesRows() {
    clinic("1", "North", "en", request("all"));
    Clinic kept = clinic("2", "South", "en", request("exact_match"));

    // Deleting by the "all" scope removes only clinic 1; clinic 2 was saved under exact_match.
    Clinic.deleteAllInCacheWithScopePredicate("all");
    assertEquals(Collections.singletonList(kept), Clinic.loadAllInCache());
  }

  @Test
  public void withoutOrmReadsAreEmptyAndWritesIgnored() {
    // With the ORM off, the helpers' request and save calls do not throw, and every read returns
    // an empty list.
    APSetup.disableOrm();
    clinic("1", "North", "en", request("all"));
    assertTrue(Clinic.loadAllInCache().isEmpty());
    assertTrue(Event.fetchInCacheWithParameterPredicate("events_for_month", param("language_id", "en")).isEmpty());
  }
}
