/*
 * DeleteHandler subclass that always passes 6 to its constructor.
 */
package com.velvatra.filexplorer.files;

public class FixedTypeCarrier extends DeleteHandler {
    public FixedTypeCarrier() {
        super(6);
    }
}
