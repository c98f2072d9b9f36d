package com.velvatra.filexplorer.files;

import java.security.MessageDigest;

/**
 * Cache key made of one model object: equal models give equal keys, and the digest gets the
 * model's string form.
 */
public final class ModelKey implements DigestUpdatable {
    public final Object model;

    public ModelKey(Object model) {
        if (model == null) {
            throw new NullPointerException("model must not be null");
        }
        this.model = model;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(model.toString().getBytes(UTF8));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof ModelKey && model.equals(((ModelKey) o).model);
    }

    @Override
    public final int hashCode() {
        return model.hashCode();
    }

    @Override
    public final String toString() {
        return "ModelKey{model=" + model + "}";
    }
}
