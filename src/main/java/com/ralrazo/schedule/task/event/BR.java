/*
 * Holds the BR id table, whose only entry, _all, is zero.
 */
package com.ralrazo.schedule.task.event;

public class BR {
  public static final int _all = 0;
}
