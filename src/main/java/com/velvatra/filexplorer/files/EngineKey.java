/*
 * Value key that combines a model, a signature, a target width and height, transformations,
 * resource and transcode classes and options, so that two loads with equal parts compare equal and
 * hash alike. The constructor rejects null for every reference part, which lets equals and
 * hashCode dereference them without checks. The key cannot be written into a digest, because
 * updateDigest always throws UnsupportedOperationException.
 */
package com.velvatra.filexplorer.files;

import java.security.MessageDigest;
import java.util.Map;

public final class EngineKey implements DigestUpdatable {
    public final Object model;
    /**
     * Cached hash, where 0 means not yet computed, so a key whose real hash is 0 is recomputed on
     * every call.
     */
    public int hash;
    public final Class transcodeClass;
    public final DigestUpdatable signature;
    public final int height;
    public final int width;
    public final Map transformations;
    public final Options options;
    public final Class resourceClass;

    public EngineKey(Object model, DigestUpdatable signature, int width, int height, TransformationMap transformations, Class resourceClass, Class transcodeClass, Options options) {
        Preconditions2.checkNotNull(model);
        this.model = model;
        if (signature == null) {
            throw new NullPointerException("Signature must not be null");
        }
        this.signature = signature;
        this.width = width;
        this.height = height;
        Preconditions2.checkNotNull(transformations);
        this.transformations = transformations;
        if (resourceClass == null) {
            throw new NullPointerException("Resource class must not be null");
        }
        this.resourceClass = resourceClass;
        if (transcodeClass == null) {
            throw new NullPointerException("Transcode class must not be null");
        }
        this.transcodeClass = transcodeClass;
        Preconditions2.checkNotNull(options);
        this.options = options;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (!(obj instanceof EngineKey)) {
            return false;
        }
        EngineKey engineKey = (EngineKey) obj;
        Object otherModel = engineKey.model;
        // Equality needs every part to be equal; the parts are compared with their own equals,
        // while width and height are compared as ints.
        if (!this.model.equals(otherModel) || !this.signature.equals(engineKey.signature) || this.height != engineKey.height || this.width != engineKey.width || !this.transformations.equals(engineKey.transformations) || !this.resourceClass.equals(engineKey.resourceClass) || !this.transcodeClass.equals(engineKey.transcodeClass) || !this.options.equals(engineKey.options)) {
            return result;
        }
        result = true;
        return result;
    }

    @Override
    public final int hashCode() {
        // Parts are folded in a fixed order with the multiplier 31. For example, a model hash h
        // followed by signature hash s gives h*31 + s, and width and height are added as raw ints.
        // Overflow simply wraps.
        if (this.hash == 0) {
            this.hash = this.model.hashCode();
            this.hash = (this.hash * 31) + this.signature.hashCode();
            this.hash = (this.hash * 31) + this.width;
            this.hash = (this.hash * 31) + this.height;
            this.hash = (this.hash * 31) + this.transformations.hashCode();
            this.hash = (this.hash * 31) + this.resourceClass.hashCode();
            this.hash = (this.hash * 31) + this.transcodeClass.hashCode();
            this.hash = (this.hash * 31) + this.options.hashCode();
        }
        return this.hash;
    }

    @Override
    public final String toString() {
        // The hashCode shown in this text is the cached field, so it reads 0 until hashCode has
        // been called.
        return "EngineKey{model=" + this.model + ", width=" + this.width + ", height=" + this.height + ", resourceClass=" + this.resourceClass + ", transcodeClass=" + this.transcodeClass + ", signature=" + this.signature + ", hashCode=" + this.hash + ", transformations=" + this.transformations + ", options=" + this.options + "}";
    }
}
