package com.branenia.sdk.query;

import com.branenia.sdk.config.Config;

import java.util.Map;

/**
 * A utility class that represents a field in a query request.
 *
 */
public class QueryField {
    private String fieldName;
    private String paramName;
    private String value;
    /**
     * Defaults to false, so setValue throws until setIsAssignable(true) is called, and
     * toQueryString leaves this field out of the query.
     */
    private Boolean isAssignable = false;

    /**
     * Gets Whether or not this query field is assignable.
     *
     * @return whether is assignable
     */
    public Boolean getIsAssignable() {
        return isAssignable;
    }

    /**
     * Sets Whether or not this query field is assignable.
     *
     * @param p_bIsAssignableIn if this field is assignable
     */
    public void setIsAssignable(Boolean p_bIsAssignableIn) {
        isAssignable = p_bIsAssignableIn;
    }

    /**
     * Gets The field name of the instance variable that this query field references.
     *
     * @return field name
     */
    public String getFieldName() {
        return fieldName;
    }

    /**
     * Sets The field name of the instance variable that this query field references.
     *
     * @param p_strFieldNameIn field name to set
     */
    public void setFieldName(String p_strFieldNameIn) {
        fieldName = p_strFieldNameIn;
    }

    /**
     * Gets The parameter name.
     *
     * @return parameter name
     */
    public String getParamName() {
        return paramName;
    }

    /**
     * Sets The parameter name.
     *
     * @param p_strParamNameIn parameter name to be set
     */
    public void setParamName(String p_strParamNameIn) {
        paramName = p_strParamNameIn;
    }

    /**
     * Gets The parameter value.
     *
     * @return parameter value
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets The parameter value.
     *
     * @param p_strValueIn the parameter value to be set
     * @throws UnassignableQueryFieldException if the field is not assignable
     */
    public void setValue(String p_strValueIn) throws UnassignableQueryFieldException {
        // A field that is not assignable keeps its old value. An assignable field also accepts
        // null.
        if(!isAssignable){
            throw new UnassignableQueryFieldException("Unable to assign value to field: " + getFieldName());
        } else {
            value = p_strValueIn;
        }
    }

    /**
     * Process the query fields appropriately.
     *
     * @param prefix the prefix
     * @param scope the scope
     * @param queryScopes a map of query scopes
     * @param incomingParams the incoming parameters
     * @return the processed query fields
     */
    public static synchronized String processQueryFields(String prefix,
                                                         String scope,
                                                         Map<String, QueryScope> queryScopes,
                                                         Map<String, String> incomingParams){
        // Synchronized on the class because it writes values into QueryField objects held in the
        // shared queryScopes map. Two calls for the same scope would otherwise mix their values.
        String result = "";
        if(!Config.getInstance().getStrictQueryFieldCheck()){
            // With strict checking off, the declared scopes are ignored and every incoming
            // parameter is encoded, sorted by key.
            return QueryScope.toQueryString(prefix, scope, incomingParams);
        } else {
            QueryScope queryScope = queryScopes.get(scope);
            if(queryScope == null) {
                // An unknown scope gives an empty string, without even the "scope=" part.
                return result;
            } else {
                Map<String, QueryField> queryFields = queryScope.getQueryFields();
                // When incomingParams is null, the fields keep whatever values an earlier call
                // left in them.
                if(incomingParams != null) {
                    //clear all values
                    if(Config.getInstance().getStrictQueryFieldCheck()) {
                        for(Map.Entry<String, QueryField> entry : queryFields.entrySet()) {
                            QueryField qf = entry.getValue();
                            if(qf != null){
                                try {
                                    // Values live on the shared field objects, so they are reset
                                    // before the new parameters are applied. A field that is not
                                    // assignable throws here and keeps its value; the error is
                                    // only printed.
                                    qf.setValue(null);
                                } catch (UnassignableQueryFieldException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        queryFields.clear();
                    }
                    for(Map.Entry<String, String> entry : incomingParams.entrySet()) {
                        if(Config.getInstance().getStrictQueryFieldCheck()) {
                            // In strict mode only keys already declared on the scope are used.
                            // Other incoming keys are dropped without notice.
                            QueryField qf = queryFields.get(entry.getKey());
                            if(qf != null) {
                                try {
                                    qf.setValue(entry.getValue());
                                } catch (UnassignableQueryFieldException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        else {
                            if(!queryFields.containsKey(entry.getKey())) {
                                QueryField qf = new QueryField();
                                qf.setParamName(entry.getKey());
                                qf.setIsAssignable(true);
                                try{
                                    qf.setValue(entry.getValue());
                                    queryFields.put(qf.getParamName(), qf);
                                } catch(UnassignableQueryFieldException e) {
                                    e.printStackTrace();
                                }
                            }else{
                                QueryField qf = queryFields.get(entry.getKey());
                                if(qf != null) {
                                    try {
                                        qf.setIsAssignable(true);
                                        qf.setValue(entry.getValue());
                                    } catch (UnassignableQueryFieldException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                return queryScopes.get(scope).toQueryString(prefix);
            }
        }
    }
}
