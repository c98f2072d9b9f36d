/*
 * Wraps a Java Class as a TypeProvider: equality compares the wrapped classes by identity and the
 * hash comes from that class, so the two agree and instances work as map keys.
 */
package com.velvatra.filexplorer.files;

/**
 * A class reference made by {@link Reflection}: equal for the same Java class.
 */
public final class KClassImpl implements TypeProvider {
    public final Class jClass;

    public KClassImpl(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class getType() {
        return jClass;
    }

    public String getSimpleName() {
        return jClass.getSimpleName();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof KClassImpl && ((KClassImpl) obj).jClass == jClass;
    }

    @Override
    public int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public String toString() {
        // Prints the fully qualified name, for example "class java.lang.String", where
        // getSimpleName gives just "String".
        return "class " + jClass.getName();
    }
}
