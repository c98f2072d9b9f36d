/*
 * Declares an abstract subclass of BaseQueue that adds no members of its own.
 */
package com.velvatra.filexplorer.files;

public abstract class AbstractDispatchBase extends BaseQueue {
}
