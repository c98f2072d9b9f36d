package com.velvatra.filexplorer.files;

/** The value part of a NamedValue; it declares nothing of its own. */
public class Payload {
}
