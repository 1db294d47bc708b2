/*
 * Runnable with an integer ID fixed at construction, where subclasses supply run.
 */
package com.mellelia.Appraiser.bga.api;

public abstract class Task implements Runnable
{

    protected int taskID;

    public Task( int id ) {
        taskID = id;
    }

    public int getID() {
        return taskID;
    }
}
