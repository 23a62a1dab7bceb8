/*
 * Static string helpers that map between snake case and camel case and make plurals. They keep no
 * state, so any thread may call them.
 */
package com.branenia.rails_droid;

import java.util.Locale;

/**
 * Converts between the server's snake case names and Java names: "language_id" and
 * "LanguageId"/"languageId", and makes the plural of a resource name ("event_type" ->
 * "event_types").
 */
public class Inflector {

  /**
   * "language_id" gives "LanguageId" (firstUpper) or "languageId"; a name without underscores
   * keeps its letters, with only the first one's case set.
   */
  public static String camelize(String s, boolean firstUpper) {
    StringBuilder result = new StringBuilder();
    // split drops trailing empty parts, and the empty-part check skips those from leading or
    // doubled underscores. For example, "_a__b" gives "AB".
    for (String part : s.split("_")) {
      if (part.isEmpty()) continue;
      result.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
    }
    // Empty input, or input made only of underscores, gives an empty string, which the length
    // check guards.
    if (!firstUpper && result.length() > 0) {
      result.setCharAt(0, Character.toLowerCase(result.charAt(0)));
    }
    return result.toString();
  }

  /**
   * "languageId", "LanguageId" and "language_id" all give "language_id".
   */
  public static String underscore(String s) {
    StringBuilder result = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      if (Character.isUpperCase(c)) {
        // No underscore goes before the first character or after an existing underscore. Every
        // capital starts a word, so "URLPath" gives "u_r_l_path".
        if (i > 0 && s.charAt(i - 1) != '_') result.append('_');
        result.append(Character.toLowerCase(c));
      } else {
        result.append(c);
      }
    }
    return result.toString();
  }

  /**
   * English plural of the last word: "event_type" -> "event_types", "category" -> "categories",
   * "address" -> "addresses".
   */
  public static String pluralize(String s) {
    // Lowercased in a fixed locale for matching only; the result keeps the input's own case.
    String lower = s.toLowerCase(Locale.US);
    // A consonant must come before the final y: "category" gives "categories", while "key" just
    // gets an s.
    if (lower.matches(".*[^aeiou]y")) {
      return s.substring(0, s.length() - 1) + "ies";
    }
    if (lower.matches(".*(s|x|z|ch|sh)")) {
      return s + "es";
    }
    return s + "s";
  }
}
