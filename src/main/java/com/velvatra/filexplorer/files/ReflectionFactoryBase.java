package com.velvatra.filexplorer.files;

/**
 * The reflection factory used when full Kotlin reflection is not on the class path: class
 * references are made plainly (see {@link Reflection}).
 */
public class ReflectionFactoryBase {
    public KClassImpl getOrCreateKotlinClass(Class cls) {
        return new KClassImpl(cls);
    }
}
