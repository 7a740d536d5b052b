package com.ralrazo.schedule.task.event.model;

import java.io.Serializable;

/**
 * A meeting attendee: name and e-mail. Unlike AddPeopleModel, this is not a table row. A Java
 * class, so a null attendee name read from the calendar provider passes through Kotlin callers.
 */
public class AddPeople implements Serializable {
    public String name;
    public String emailId;

    public AddPeople() {
    }

    public AddPeople(String name, String emailId) {
        this.name = name;
        this.emailId = emailId;
    }
}
