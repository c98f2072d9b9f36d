/*
 * Keeps one shared java.util.logging Logger named okio.Okio for static use.
 */
package com.velvatra.filexplorer.files;

import java.util.logging.Logger;

public abstract class OkioLoggerHolder {

    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
