package com.velvatra.filexplorer.files;

/**
 * Marks a dispatcher that can also run work after a delay.
 */
public interface Delay {
}
