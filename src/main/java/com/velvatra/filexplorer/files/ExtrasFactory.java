/*
 * Contract returning a factory that is configured with a type and its ObjectEncoder.
 */
package com.velvatra.filexplorer.files;

import com.google.firebase.encoders.ObjectEncoder;

public interface ExtrasFactory {

    ExtrasFactory createWith(Class type, ObjectEncoder instance);
}
