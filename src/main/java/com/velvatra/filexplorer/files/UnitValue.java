/*
 * Singleton whose string form is the fixed text "kotlin.Unit".
 */
package com.velvatra.filexplorer.files;

public final class UnitValue {
	public static final UnitValue INSTANCE = new UnitValue();

	@Override
	public final String toString() {
		return "kotlin.Unit";
	}
}
