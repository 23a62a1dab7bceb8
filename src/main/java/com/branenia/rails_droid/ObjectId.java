/*
 * Value type wrapping an id string. Equality and the hash depend only on that string, null
 * included, so ObjectIds work as map keys. GsonAdapter, registered by RemoteObject.getGson, reads
 * a JSON number or string and always writes a string. It maps JSON null to a null ObjectId in both
 * directions.
 */
package com.branenia.rails_droid;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

/**
 * The server's id of an object, kept as a string. In JSON it is read from a number or a string
 * and written as a string.
 */
public class ObjectId implements Serializable {
  private static final long serialVersionUID = 1L;

  private final String id;

  public ObjectId(String id) {
    this.id = id;
  }

  /**
   * Copy constructor; other must not be null.
   */
  public ObjectId(ObjectId other) {
    this.id = other.id;
  }

  public String stringify() {
    return id;
  }

  @Override
  public String toString() {
    return stringify();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == this) return true;
    if (!(obj instanceof ObjectId)) return false;
    ObjectId rhs = (ObjectId) obj;
    return id == null ? rhs.id == null : id.equals(rhs.id);
  }

  @Override
  public int hashCode() {
    // Matches equals: equal ids give equal hashes, and a null id hashes to 0.
    return id == null ? 0 : id.hashCode();
  }

  static class GsonAdapter extends TypeAdapter<ObjectId> {
    @Override
    public void write(JsonWriter out, ObjectId value) throws IOException {
      if (value == null) {
        out.nullValue();
      } else {
        // An id read from the number 12 is written back as the string "12".
        out.value(value.stringify());
      }
    }

    @Override
    public ObjectId read(JsonReader in) throws IOException {
      if (in.peek() == JsonToken.NULL) {
        in.nextNull();
        return null;
      }
      // nextString also reads a number, giving its literal text ("12").
      return new ObjectId(in.nextString());
    }
  }
}
