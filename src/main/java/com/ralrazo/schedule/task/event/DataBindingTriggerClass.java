/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrazo.schedule.task.event;

public class DataBindingTriggerClass {
}
