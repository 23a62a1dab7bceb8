/*
 * Lazily created singleton holding the base URL, a restartable thread pool and a blocking HTTP
 * helper. getInstance and the executor methods are synchronized, so concurrent callers share one
 * pool. shutdownServices interrupts running tasks, and the next getExecutor builds a new pool.
 * request runs on the calling thread and wraps every IOException in RemoteRequestException, so
 * callers handle one checked exception type.
 */
package com.branenia.rails_droid;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The one shared remote configuration: the app URL that resource paths hang off, the executor that
 * background requests run on, and the HTTP request itself.
 */
public class RemoteRailsConfig {
  private static RemoteRailsConfig instance;

  /**
   * Plain field with no locking: getUrl returns whatever was last set, and null before setUrl.
   */
  private String url;
  private ExecutorService executor;

  private RemoteRailsConfig() {
  }

  public static synchronized RemoteRailsConfig getInstance() {
    if (instance == null) {
      instance = new RemoteRailsConfig();
    }
    return instance;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  /**
   * A new executor is made on first use and after shutdownServices. Its threads are daemons, so
   * they never keep the process alive.
   */
  public synchronized ExecutorService getExecutor() {
    if (executor == null || executor.isShutdown()) {
      // A cached pool makes threads on demand and reuses idle ones, so the number of concurrent
      // requests has no cap.
      executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          Thread t = new Thread(r, "remote-request");
          t.setDaemon(true);
          return t;
        }
      });
    }
    return executor;
  }

  public synchronized void shutdownServices() {
    if (executor != null) {
      executor.shutdownNow();
      // Clearing the field, together with the isShutdown check in getExecutor, lets the next
      // caller get a fresh pool.
      executor = null;
    }
  }

  /**
   * Sends one request and returns the body of the answer. A form body, when given, is sent as
   * application/x-www-form-urlencoded. No connection or an HTTP status of 400 or more throws.
   */
  public String request(String method, String url, String formBody) throws RemoteRequestException {
    HttpURLConnection connection = null;
    try {
      connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setRequestMethod(method);
      connection.setRequestProperty("Accept", "application/json");
      if (formBody != null) {
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = connection.getOutputStream();
        // The form body is sent as UTF-8 bytes.
        out.write(formBody.getBytes("UTF-8"));
        out.close();
      }
      // getResponseCode sends the request and waits for the status; a 3xx status is not treated as
      // an error.
      int status = connection.getResponseCode();
      if (status >= 400) {
        throw new RemoteRequestException("HTTP " + status + " from " + method + " " + url);
      }
      InputStream in = connection.getInputStream();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      byte[] buffer = new byte[8192];
      // Reads 8 KB at a time until read signals the end of the stream with -1.
      for (int n; (n = in.read(buffer)) > 0; ) {
        body.write(buffer, 0, n);
      }
      in.close();
      // The body is decoded as UTF-8 whatever charset the response declares.
      return body.toString("UTF-8");
    } catch (IOException e) {
      // Wraps a malformed URL, a protocol error and a read failure alike, keeping the original as
      // the cause.
      throw new RemoteRequestException(method + " " + url + " failed: " + e, e);
    } finally {
      // Runs in every case, so the connection is released after an error status or an exception
      // too.
      if (connection != null) connection.disconnect();
    }
  }
}
