/*
 * Collects a name and properties keyed by each property's runtime class, then builds a
 * FieldDescriptor from them.
 */
package com.velvatra.filexplorer.files;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds a {@link FieldDescriptor}: a name and properties keyed by their class.
 */
public final class FieldDescriptorBuilder {
    public final String name;
    private Map<Class<?>, Object> properties;

    public FieldDescriptorBuilder(String name) {
        this.name = name;
    }

    public FieldDescriptorBuilder withProperty(Object property) {
        if (properties == null) {
            properties = new HashMap<>();
        }
        // Keyed by runtime class, so a second property of the same class replaces the first.
        properties.put(property.getClass(), property);
        return this;
    }

    public FieldDescriptor build() {
        // The map is copied, so later withProperty calls leave built descriptors unchanged; with
        // no properties added, the map is empty.
        return new FieldDescriptor(name, properties == null
                ? Collections.emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(properties)));
    }
}
