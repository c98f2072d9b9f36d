/*
 * Abstract DefaultsBase subclass that passes null to its parent and shares one static
 * BitmapTarget.
 */
package com.velvatra.filexplorer.files;

public abstract class AbstractDefaults extends DefaultsBase {
    public static final BitmapTarget instance = new BitmapTarget();

    protected AbstractDefaults() {
        super(null);
    }

}
