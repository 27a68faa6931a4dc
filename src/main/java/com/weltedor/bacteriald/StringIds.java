package com.weltedor.bacteriald;

/**
 * This code's names for its string ids.
 */
public final class StringIds {
	public static final int Exit = R.string.exit_title;
	public static final int version_title = R.string.version_title;
}
