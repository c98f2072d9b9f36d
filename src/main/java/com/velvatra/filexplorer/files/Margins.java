package com.velvatra.filexplorer.files;

/** The event an EventHandler is given; it declares nothing of its own. */
public class Margins {
}
