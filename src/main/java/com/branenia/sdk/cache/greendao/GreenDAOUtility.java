/*
 * Helps the greenDAO cache build queries from maps of string keys to string values. typedValue
 * first converts each value to the Java type of its column. processParams then binds that value as
 * a condition, parsedValue renders it as SQL text, and processAPCachedRequestParams finds request
 * properties by reflection. A value that cannot be converted gives null, so the caller can drop
 * it.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.leon.leon_patient_app.dao.APCachedRequestDao;
import com.branenia.rails_droid.RemoteObject;

import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.WhereCondition;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Turns the string parameters of a cache call into greenDAO conditions or SQL literals, by the
 * type of the entity property each one names.
 */
final class GreenDAOUtility {

	private static Log log = LogFactory.getLog(GreenDAOUtility.class);

	/**
	 * Adds an equality condition per entry whose key names a field of
	 * APCachedRequestDao.Properties (e.g. "Scope"). Null values and unknown keys add nothing.
	 */
	public static void processAPCachedRequestParams(List<WhereCondition> whereConditions, Map<String, String> params) {
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			try {
				// getField needs the exact name of a public field: "Scope" matches, "scope" is
				// logged and skipped.
				Property property = (Property) APCachedRequestDao.Properties.class.getField(entry.getKey()).get(null);
				whereConditions.add(property.eq(entry.getValue()));
			} catch (Exception e) {
				log.error("The field " + entry.getKey() + " does not map to any property on APCachedRequest.", e);
			}
		}
	}

	/**
	 * The SQL literal of the value for a column of the given property type: a string quoted with
	 * its quotes doubled, a number, the milliseconds of a date. Null when the
	 * value can't be read as that type.
	 */
	public static String parsedValue(Class<?> type, String value) {
		Object typed = typedValue(type, value);
		if (typed == null) {
			return null;
		}
		if (typed instanceof String) {
			// O'Neil becomes 'O''Neil', which SQL reads back as O'Neil.
			return "'" + ((String) typed).replace("'", "''") + "'";
		}
		if (typed instanceof Date) {
			// A date is written as a number of milliseconds.
			return Long.toString(((Date) typed).getTime());
		}
		if (typed instanceof Float) {
			// Floats are stored widened to double, so the literal is the widened value.
			return Double.toString(((Float) typed).doubleValue());
		}
		return typed.toString();
	}

	/**
	 * An equality condition on the property held by the given Properties field, with the value
	 * bound as a parameter of the property's type. Null when the value can't be read as that type.
	 */
	public static WhereCondition processParams(Field propertyField, String value) throws IllegalAccessException {
		Property property = (Property) propertyField.get(null);
		// property.type is the Java type of the column, which chooses the conversion.
		Object typed = typedValue(property.type, value);
		return typed == null ? null : property.eq(typed);
	}

	private static Object typedValue(Class<?> type, String value) {
		if (value == null) {
			return null;
		}
		try {
			if (type == String.class) {
				return value;
			} else if (type == Long.class) {
				// Trimming lets " 42 " parse as 42.
				return Long.valueOf(value.trim());
			} else if (type == Float.class) {
				Float f = Float.valueOf(value.trim());
				// NaN and the infinities are rejected, so no such literal reaches SQL.
				return f.isNaN() || f.isInfinite() ? null : f;
			} else if (type == Date.class) {
				// Milliseconds, or a date in the format the server writes.
				if (value.trim().matches("-?\\d+")) {
					return new Date(Long.parseLong(value.trim()));
				}
				// A new formatter on each call, because SimpleDateFormat is not thread-safe.
				return new SimpleDateFormat(RemoteObject.DATE_FORMAT).parse(value);
			}
		} catch (NumberFormatException e) {
			return null;
		} catch (ParseException e) {
			return null;
		}
		// Any type other than String, Long, Float or Date gives null.
		return null;
	}
}
