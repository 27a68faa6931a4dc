package com.weltedor.bacteriabd;

/**
 * The string ids this app reads.
 */
public final class StringRes
{
	public static final int appName = R.string.app_name;
	public static final int dialogTitle = R.string.exit_title;
}
