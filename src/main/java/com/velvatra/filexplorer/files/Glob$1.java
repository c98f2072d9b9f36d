package com.velvatra.filexplorer.files;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * The anonymous subclass keeps ArrayList<String> at runtime for Gson deserialization.
 */
class Glob$1 extends TypeToken<ArrayList<String>> {
    public Glob$1() {
    }
}
