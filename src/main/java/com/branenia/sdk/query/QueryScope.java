package com.branenia.sdk.query;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A utility that represents a query scope
 *
 */
public class QueryScope {
    private String name;
    private Map<String, QueryField> queryFields = new HashMap<String, QueryField>();

    /**
     * Gets the name of the query scope.
     * @return query scope name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the query scope.
     *
     * @param p_strNameIn name to be set
     */
    public void setName(String p_strNameIn) {
        name = p_strNameIn;
    }

    /**
     * Gets A map of query fields on this scope.
     *
     * @return a map of the query fields
     */
    public Map<String, QueryField> getQueryFields() {
        return queryFields;
    }

    /**
     * Sets A map of query fields on this scope.
     *
     * @param p_QueryFieldsIn query fields to be set
     */
    public void setQueryFields(Map<String, QueryField> p_QueryFieldsIn) {
        queryFields = p_QueryFieldsIn;
    }

    /**
     * To query string.
     *
     * @param prefix the prefix
     * @return the string
     */
    public String toQueryString(String prefix){
        // prefix is a String.format pattern applied to each param name, and the result is
        // URL-encoded. For example, prefix "q[%s]", param "name" and value "a b" give
        // "q%5Bname%5D=a+b&". Fields with a null param name or value, or that are not assignable,
        // are left out.
        String result = "";
        ValueComparator comp = new ValueComparator(queryFields);
        Map<String,QueryField> sortedMap = new TreeMap<String,QueryField>(comp);
        sortedMap.putAll(queryFields);
        for(Map.Entry<String, QueryField> entry : sortedMap.entrySet()){
            if(entry.getValue().getParamName() != null && entry.getValue().getValue() != null && entry.getValue().getIsAssignable()) {
                try {
                    result += URLEncoder.encode(String.format(prefix, entry.getValue().getParamName()), "UTF-8") + "=" +
                        URLEncoder.encode(entry.getValue().getValue(), "UTF-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    System.err.println("Unable to encode params.");
                    // An encoding failure discards the whole string, so callers never get a
                    // partial query.
                    result = "";
                    return result;
                }
            }
        }
        // The scope name is appended without URL encoding and always ends the string.
        result += "scope=" + getName();
        return result;
    }

    /**
     * To query string.
     *
     * @param prefix the prefix
     * @param scope the scope
     * @param incomingParams the incoming parameters
     * @return the string
     */
    public static String toQueryString(String prefix, String scope, Map<String, String> incomingParams){
        String result = "";
        if(incomingParams != null){
            // Keys are sorted, so the same parameters always give the same string. For example,
            // {b=2, a=1} with prefix "%s" gives "a=1&b=2&scope=...". A null map gives just
            // "scope=" plus the scope.
            Map<String,String> sortedMap = new TreeMap<String,String>(incomingParams);
            for(Map.Entry<String, String> entry : sortedMap.entrySet()){
                try {
                    result += URLEncoder.encode(String.format(prefix, entry.getKey()), "UTF-8") + "=" +
                            URLEncoder.encode(entry.getValue(), "UTF-8") + "&";
                } catch (UnsupportedEncodingException e) {
                    System.err.println("Unable to encode params.");
                    return result = "";
                }
            }
        }
        result += "scope=" + scope;
        return result;
    }
}
