package com.velvatra.filexplorer.files;

import kotlin.jvm.internal.Intrinsics;
import java.util.Random;

public final class SecureRandomProvider extends RandomProvider {
    public final ThreadLocalHolder2 randomHolder = new ThreadLocalHolder2(4);

    @Override // com.velvatra.filexplorer.files.RandomProvider
    public final Random getRandom() {
        Object obj = this.randomHolder.get();
        // A null from the holder is rejected by Intrinsics.checkNotNull before the cast to Random.
        Intrinsics.checkNotNull(obj, "implStorage.get()");
        return (Random) obj;
    }
}
