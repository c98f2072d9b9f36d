/*
 * Wraps a Class object as a TypeProvider. Two references are equal when they hold equal Class
 * values, and the hash code and the text both come from that Class through getType.
 */
package com.velvatra.filexplorer.files;

import java.util.Objects;

public final class ClassReference implements TypeProvider {
    public final Class<?> jClass;

    public ClassReference(Class jClass) {
        this.jClass = jClass;
    }

    @Override
    public Class<?> getType() {
        return this.jClass;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ClassReference) && Objects.equals(this.jClass, ((ClassReference) obj).jClass);
    }

    @Override
    public int hashCode() {
        return getType().hashCode();
    }

    @Override
    public String toString() {
        return getType().toString() + " (Kotlin reflection is not available)";
    }
}
