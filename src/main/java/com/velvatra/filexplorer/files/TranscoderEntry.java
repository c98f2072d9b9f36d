package com.velvatra.filexplorer.files;

/**
 * A transcoder registered in a {@link TranscoderRegistry}: turns resources of sourceClass into
 * resources of targetClass.
 */
public final class TranscoderEntry {
    public final Class sourceClass;
    public final Class targetClass;
    public final ResultTransformer transformer;

    public TranscoderEntry(Class sourceClass, Class targetClass, ResultTransformer transformer) {
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
        this.transformer = transformer;
    }
}
