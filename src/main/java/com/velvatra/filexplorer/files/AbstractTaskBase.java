/*
 * Empty abstract class with no members, so subclasses gain only its type.
 */
package com.velvatra.filexplorer.files;

public abstract class AbstractTaskBase {
}
