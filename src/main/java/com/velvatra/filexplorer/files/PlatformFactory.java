package com.velvatra.filexplorer.files;

import kotlin.random.Random;

/**
 * What differs between platforms; here the source of default random numbers.
 */
public abstract class PlatformFactory {
    public abstract Random defaultRandom();
}
