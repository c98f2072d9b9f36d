package com.velvatra.filexplorer.files;

/**
 * The context an object encoder writes its fields to.
 */
public interface FieldWriter extends EncoderContext {
}
