/*
 * Chooses the reflection factory once during class initialization: an instance of the named Kotlin
 * class when it loads and casts, otherwise a plain ReflectionFactoryBase.
 */
package com.velvatra.filexplorer.files;

public abstract class Reflection {
    public static final ReflectionFactoryBase factory;

    static {
        ReflectionFactoryBase reflectionFactoryBase = null;
        try {
            reflectionFactoryBase = (ReflectionFactoryBase) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // Full Kotlin reflection is not available; the default factory is used.
        }
        factory = reflectionFactoryBase == null ? new ReflectionFactoryBase() : reflectionFactoryBase;
    }

    /**
     * Builds a new KClassImpl on each call, so two calls for one Class give distinct objects; the
     * factory is touched only through getClass().
     */
    public static final KClassImpl getOrCreateKotlinClass(Class cls) {
        factory.getClass();
        return new KClassImpl(cls);
    }
}
