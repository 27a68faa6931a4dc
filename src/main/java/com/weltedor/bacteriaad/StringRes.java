package com.weltedor.bacteriaad;

/**
 * String ids: the version dialog's title and the exit dialog's title.
 */
public final class StringRes {
    public static final int infoTitle = R.string.version_title;
    public static final int dialogTitle = R.string.exit_title;
}
