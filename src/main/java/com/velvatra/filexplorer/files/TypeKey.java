/*
 * Pairs a type with a qualifier class so the pair can act as a lookup key; equals and hashCode use
 * both classes. of() fills the qualifier with MarkerAnnotation to mean none. In that case toString
 * prints just the type name, otherwise "@", the qualifier name, a space and the type name.
 */
package com.velvatra.filexplorer.files;

public final class TypeKey {

    public final Class<?> qualifier;
    public final Class<?> type;

    public TypeKey(Class<?> qualifier, Class<?> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    /** Creates a new TypeKey to represent {@code type} with no annotation. */
    public static TypeKey of(Class<?> type) {
        return new TypeKey(MarkerAnnotation.class, type);
    }

    @Override
    public boolean equals(Object o) {
        return this == o
                || o != null
                && getClass() == o.getClass()
                && type.equals(((TypeKey) o).type)
                && qualifier.equals(((TypeKey) o).qualifier);
    }

    @Override
    public int hashCode() {
        int result = type.hashCode();
        result = 31 * result + qualifier.hashCode();
        return result;
    }

    @Override
    public String toString() {
        if (qualifier == MarkerAnnotation.class) {
            return type.getName();
        } else {
            return "@" + qualifier.getName() + " " + type.getName();
        }
    }

}
