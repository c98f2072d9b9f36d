package com.velvatra.filexplorer.files;

/**
 * A Disposable that stands for a held resource (an upstream subscription or a scheduled task).
 */
public interface DisposableResource extends Disposable {
}
