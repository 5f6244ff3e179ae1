/*
 * Holds the custom permission name used for JPush messages.
 */
package com.brivomex;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.bestvee.english.permission.JPUSH_MESSAGE";
  }
}
