/*
 * Abstract callback with one hook, handleEvent, which subclasses implement to react to a Margins
 * value.
 */
package com.velvatra.filexplorer.files;

public abstract class EventHandler {

    public abstract void handleEvent(Margins margins);
}
