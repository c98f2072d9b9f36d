/*
 * RandomProvider that hands out the calling thread's ThreadLocalRandom, so threads never share one
 * generator; the Kotlin check throws if current() returns null.
 */
package com.velvatra.filexplorer.files;

import kotlin.jvm.internal.Intrinsics;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomProvider extends RandomProvider {
    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        Intrinsics.checkNotNullExpressionValue(current, "current()");
        return current;
    }
}
