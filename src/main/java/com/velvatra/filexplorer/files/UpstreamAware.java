package com.velvatra.filexplorer.files;

/**
 * A stream that can also be fed: values, an error or completion pushed into it reach its
 * subscribers.
 */
public interface UpstreamAware extends ResultCallback2 {
}
