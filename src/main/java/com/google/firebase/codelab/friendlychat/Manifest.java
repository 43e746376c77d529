/*
 * Holds one permission-name string constant inside a nested permission class, so that code can
 * refer to it as a field.
 */
package com.google.firebase.codelab.friendlychat;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.ngontinhkangkang.chat.permission.C2D_MESSAGE";
  }
}
