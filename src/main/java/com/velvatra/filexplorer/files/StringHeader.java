/*
 * Wraps a string as a value object whose equality and hash come from that string alone; a null
 * value makes equals and hashCode throw.
 */
package com.velvatra.filexplorer.files;

public final class StringHeader {

    public final String value;

    public StringHeader(String value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return "StringHeaderFactory{value='" + this.value + "'}";
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof StringHeader) {
            return this.value.equals(((StringHeader) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
}
