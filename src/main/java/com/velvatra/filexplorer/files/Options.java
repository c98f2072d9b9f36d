/*
 * Holds option values keyed by Option in a map that caches its hash code. get falls back to the
 * option's defaultValue when no entry exists. updateDigest feeds each key's bytes and value into a
 * MessageDigest through that option's updater. equals and hashCode delegate to the map, so two
 * Options with the same entries are equal.
 */
package com.velvatra.filexplorer.files;

import androidx.collection.SimpleArrayMap;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

/** A set of {@link Option}s and their values. */
public final class Options implements DigestUpdatable {
  public final CachedHashCodeArrayMap values = new CachedHashCodeArrayMap();

  public final Object get(Option option) {
    SimpleArrayMap map = values;
    // containsKey is checked first, so a key stored with a null value returns null rather than the
    // default.
    return map.containsKey(option) ? map.getOrDefault(option, null) : option.defaultValue;
  }

  @Override
  public void updateDigest(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option key = (Option) values.keyAt(i);
      Object value = values.valueAt(i);

      OptionUpdater updater = key.updater;
      // The key bytes are computed once and cached on the option.
      if (key.keyBytes == null) {
        // The bytes are cached on the Option object itself, so any later digest that uses the same
        // option reuses them.
        key.keyBytes = key.key.getBytes(DigestUpdatable.UTF8);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
