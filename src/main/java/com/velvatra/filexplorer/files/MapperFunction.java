package com.velvatra.filexplorer.files;

/** Maps an upstream value to an inner source; it may throw. */
public interface MapperFunction extends MapFunction {
}
