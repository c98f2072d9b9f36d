package com.velvatra.filexplorer.files;

/**
 * Provides a {@link Class}.
 */
public interface TypeProvider {
	 /**
	  * Returns a raw Class, with no type argument given.
	  */
	 Class getType();
}
