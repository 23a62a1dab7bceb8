/*
 * Copies instance state between two objects of one class by reflection. It walks the class chain
 * field by field, and any failure stops the copy with a CopyException.
 */
package com.branenia.rails_droid;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class Utilities {

  /**
   * Copies the value of every instance field, those of the superclasses included, from one object
   * onto another of the same class. Referenced objects are shared, not copied.
   */
  public static void shallowCopyObjects(Object to, Object from) throws CopyException {
    // The classes must match exactly, so a subclass object cannot receive a superclass object's
    // fields.
    if (to == null || from == null || to.getClass() != from.getClass()) {
      throw new CopyException("Cannot copy between " + describe(from) + " and " + describe(to), null);
    }
    // The walk stops before Object, which declares no instance fields worth copying.
    for (Class<?> c = from.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        // Static fields belong to the class, not to either object, so they are skipped.
        if (Modifier.isStatic(field.getModifiers())) continue;
        try {
          // Needed so that private fields can be read and written.
          field.setAccessible(true);
          field.set(to, field.get(from));
        } catch (Exception e) {
          throw new CopyException("Cannot copy field " + field.getName(), e);
        }
      }
    }
  }

  private static String describe(Object o) {
    return o == null ? "null" : o.getClass().getName();
  }
}
