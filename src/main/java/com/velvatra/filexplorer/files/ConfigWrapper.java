/*
 * A final BaseWrapper that passes its WrapperConfig to the superclass.
 */
package com.velvatra.filexplorer.files;

public final class ConfigWrapper extends BaseWrapper
{
	public ConfigWrapper(WrapperConfig config)
	{
		super(config);
	}
}
