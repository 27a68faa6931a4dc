package com.weltedor.bacteriahd;

/**
 * Resource ids of the strings, under the names the code reads.
 */
public final class StringRes {
	static final int versionDialogTitle = R.string.version_title;
	static final int dialogTitle = R.string.exit_title;
}
