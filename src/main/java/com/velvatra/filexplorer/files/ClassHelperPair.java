/*
 * Holds a Class together with a FileAcceptor in two final fields.
 */
package com.velvatra.filexplorer.files;

public final class ClassHelperPair
{
	public final Class type;
	public final FileAcceptor helper;

	public ClassHelperPair(Class type, FileAcceptor helper)
	{
		this.type = type;
		this.helper = helper;
	}
}
