/*
 * Serializable base for server-mapped models, holding one flag and the process-wide Gson that maps
 * them. getGson builds that Gson once, under the class lock, so all threads share one instance
 * configured with the date format and the ObjectId adapter.
 */
package com.branenia.rails_droid;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;

/**
 * Base of the objects that travel to and from the server as JSON. Only fields marked @Expose are
 * mapped, under their @SerializedName names.
 */
public abstract class RemoteObject implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * The date format of the server's JSON, e.g. "2026-12-16T10:00:00+0000".
   */
  public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

  private static Gson gson;

  private Boolean isAutoId = false;

  public Boolean getIsAutoId() {
    return isAutoId;
  }

  public void setIsAutoId(Boolean isAutoId) {
    this.isAutoId = isAutoId;
  }

  public static synchronized Gson getGson() {
    if (gson == null) {
      gson = new GsonBuilder()
          .excludeFieldsWithoutExposeAnnotation()
          .setDateFormat(DATE_FORMAT)
          .registerTypeAdapter(ObjectId.class, new ObjectId.GsonAdapter())
          .create();
    }
    return gson;
  }
}
