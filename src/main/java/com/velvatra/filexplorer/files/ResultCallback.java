/*
 * Callback that receives a result as an integer key paired with a string value.
 */
package com.velvatra.filexplorer.files;

public interface ResultCallback {

    void onResult(int key, String val);
}
