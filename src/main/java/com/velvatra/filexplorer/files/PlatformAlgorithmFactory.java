/*
 * Chooses the default Random: ThreadLocalRandomProvider when the SDK version is unknown (null) or
 * 34 or higher, otherwise SecureRandomProvider.
 */
package com.velvatra.filexplorer.files;

import kotlin.random.Random;

public class PlatformAlgorithmFactory extends PlatformFactory {
    @Override
    public final Random defaultRandom() {
        Integer num = SdkInfo.sdkVersion;
        return (num == null || num.intValue() >= 34) ? new ThreadLocalRandomProvider() : new SecureRandomProvider();
    }
}
