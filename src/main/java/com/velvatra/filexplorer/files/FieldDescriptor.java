/*
 * Pairs a field name with a map of properties as an immutable value object. Both equals and
 * hashCode use the name and the map, so two descriptors with the same name but different maps are
 * not equal. Static factories create one with an empty map, start a builder, or create an
 * EventFieldName.
 */
package com.velvatra.filexplorer.files;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * Returns an EventFieldName rather than a FieldDescriptor, passing the name and the fixed
     * value 10.
     */
    public static EventFieldName createDefault(String name) {
        return new EventFieldName(name, 10);
    }

    public static FieldDescriptor withoutProperties(String name) {
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    /** Starts a descriptor of the field name that carries properties. */
    public static FieldDescriptorBuilder builder(String name) {
        return new FieldDescriptorBuilder(name);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor other = (FieldDescriptor) obj;
        return this.name.equals(other.name) && this.properties.equals(other.properties);
    }

    @Override
    public final int hashCode() {
        // The name's hash times 31, plus the map's hash. Descriptors that are equal under equals
        // share both parts, so they always hash alike.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Prints only the map's values, not its keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }
}
