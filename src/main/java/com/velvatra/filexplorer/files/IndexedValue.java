/*
 * Immutable pair of a value and the integer index supplied with it.
 */
package com.velvatra.filexplorer.files;

public final class IndexedValue {
	public final int index;
	public final Object value;

	public IndexedValue(
			Object value,
			int index) {
		this.index = index;
		this.value = value;
	}
}
