/*
 * Returns a new cache helper for a model class, matched by exact class identity, so subclasses do
 * not match. Any class outside the six listed throws IllegalStateException, and each call builds a
 * fresh helper.
 */
package com.branenia.sdk.cache.greendao;

import com.branenia.sdk.leon_patient_app.models.Clinic;
import com.branenia.sdk.leon_patient_app.models.Event;
import com.branenia.sdk.leon_patient_app.models.EventType;
import com.branenia.sdk.leon_patient_app.models.Physician;
import com.branenia.sdk.leon_patient_app.models.Post;
import com.branenia.sdk.leon_patient_app.models.Setting;

final class GreenDAOHelper {
  
	public static IGreenDAOHelper getInstance(Class<?> klass) {
		IGreenDAOHelper retObject = null;
		
		if(klass == Clinic.class) {
			retObject = new ClinicHelper();
		}
		else if(klass == Event.class) {
			retObject = new EventHelper();
		}
		else if(klass == EventType.class) {
			retObject = new EventTypeHelper();
		}
		else if(klass == Physician.class) {
			retObject = new PhysicianHelper();
		}
		else if(klass == Post.class) {
			retObject = new PostHelper();
		}
		else if(klass == Setting.class) {
			retObject = new SettingHelper();
		}
		else {
			throw new IllegalStateException("Unknown class");
		}
		
		return retObject;
	}
	
}
