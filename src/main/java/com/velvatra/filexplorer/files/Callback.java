/*
 * Declares an interface with no members, so implementers gain no methods.
 */
package com.velvatra.filexplorer.files;

public interface Callback {}
