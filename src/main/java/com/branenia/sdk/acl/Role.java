/*
 * Holds one role's permissions, fixed at construction; only the name has a getter.
 */
package com.branenia.sdk.acl;

import java.util.List;

/**
 * What one role may do with an object: create, read, update and delete it in full, or only the
 * listed fields.
 */
public class Role {
  private final String name;
  /**
   * The flags are boxed, so each may be null as well as true or false.
   */
  private final Boolean fullCreate;
  private final Boolean fullRead;
  private final Boolean fullUpdate;
  private final Boolean fullDelete;
  /**
   * The lists are kept as passed, so later changes made by the caller show through.
   */
  private final List<String> createFields;
  private final List<String> readFields;
  private final List<String> updateFields;

  public Role(String name, Boolean fullCreate, Boolean fullRead, Boolean fullUpdate, Boolean fullDelete,
              List<String> createFields, List<String> readFields, List<String> updateFields) {
    this.name = name;
    this.fullCreate = fullCreate;
    this.fullRead = fullRead;
    this.fullUpdate = fullUpdate;
    this.fullDelete = fullDelete;
    this.createFields = createFields;
    this.readFields = readFields;
    this.updateFields = updateFields;
  }

  public String getName() {
    return name;
  }
}
