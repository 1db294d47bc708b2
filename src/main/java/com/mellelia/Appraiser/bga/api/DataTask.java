/*
 * Abstract task carrying an integer ID, with an empty run hook that subclasses override.
 */
package com.mellelia.Appraiser.bga.api;

public abstract class DataTask
{
    protected int taskID;

    public DataTask( int id ) {
        taskID = id;
    }

    public int getID() {
        return taskID;
    }

    public void run() {
    }
}
