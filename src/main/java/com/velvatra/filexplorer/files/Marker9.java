/*
 * Empty marker interface that declares no members.
 */
package com.velvatra.filexplorer.files;

public interface Marker9 {
}
