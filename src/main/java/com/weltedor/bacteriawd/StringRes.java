package com.weltedor.bacteriawd;

/**
 * This app's names for its strings.
 */
public final class StringRes {
	public static final int a = R.string.version_title;
	public static final int dialogTitle = R.string.exit_title;
}
