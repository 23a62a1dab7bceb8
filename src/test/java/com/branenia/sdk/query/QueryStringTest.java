/*
 * Checks how QueryField.processQueryFields builds a query string from a scope name and parameters,
 * under the two field check modes held in the shared Config singleton. The strict test switches
 * the mode on. backToLoose turns it off after every test, so the setting never reaches the next
 * test.
 */
package com.branenia.sdk.query;

import static org.junit.Assert.assertEquals;

import com.branenia.sdk.config.Config;
import com.branenia.sdk.leon_patient_app.models.EventType;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

/** Query strings in loose and strict field check mode. */
public class QueryStringTest {

  @After
  public void backToLoose() {
    Config.getInstance().setStrictQueryFieldCheck(false);
  }

  @Test
  public void looseModeSendsEveryParameterSortedAndEncoded() {
    Map<String, String> params = new HashMap<>();
    params.put("zip", "62701");
    params.put("city", "San José");
    // Keys come out sorted, values are form encoded (a space becomes + and é its UTF-8 bytes), and
    // the scope name is appended last.
    assertEquals("city=San+Jos%C3%A9&zip=62701&scope=exact_match",
        QueryField.processQueryFields("%s", "exact_match", EventType.getQueryScopes(), params));
  }

  @Test
  public void strictModeSendsOnlyTheScopesDeclaredFields() {
    Config.getInstance().setStrictQueryFieldCheck(true);
    QueryField language = new QueryField();
    language.setParamName("language_id");
    language.setIsAssignable(true);
    QueryScope scope = new QueryScope();
    scope.setName("by_language");
    scope.getQueryFields().put("language_id", language);
    QueryField zip = new QueryField();
    zip.setParamName("zip");
    zip.setIsAssignable(true);
    scope.getQueryFields().put("zip", zip);
    Map<String, QueryScope> scopes = new HashMap<>();
    scopes.put("by_language", scope);
    Map<String, String> params = new HashMap<>();
    params.put("language_id", "es");
    params.put("city", "Springfield");

    // Only language_id, which the scope declares, is sent. The q[%s] pattern wraps it and its
    // brackets are encoded. city is undeclared and is dropped. zip is declared but absent, so it
    // adds nothing.
    assertEquals("q%5Blanguage_id%5D=es&scope=by_language",
        QueryField.processQueryFields("q[%s]", "by_language", scopes, params));
    // A scope name that is not in the map gives an empty string.
    assertEquals("", QueryField.processQueryFields("%s", "unknown", scopes, params));
  }
}
