package com.velvatra.filexplorer.files;

/** The base of the contract types; it declares nothing, and ExtendedContract only narrows it. */
public interface BaseContract {
}
