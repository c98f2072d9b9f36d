package com.velvatra.filexplorer.files;

import java.lang.reflect.Field;

import sun.misc.Unsafe;

/**
 * Access to sun.misc.Unsafe for the lock-free queues: field offsets and ordered or volatile reads
 * and writes of fields and array slots.
 */
public final class UnsafeHolder {
    public static final Unsafe UNSAFE;

    static {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            UNSAFE = (Unsafe) field.get(null);
        } catch (Throwable e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private UnsafeHolder() {
    }

    /** Memory offset of the named instance field declared by clazz. */
    public static long fieldOffset(Class clazz, String fieldName) {
        try {
            return UNSAFE.objectFieldOffset(clazz.getDeclaredField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new IllegalStateException(e);
        }
    }
}
