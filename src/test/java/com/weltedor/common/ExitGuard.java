package com.weltedor.common;

import java.security.Permission;

/** Runs a quit path whose System.exit must not end the test JVM: the exit is turned into an exception. */
public final class ExitGuard {

	/** Runs quit and tells whether it reached System.exit. */
	public static boolean exits(Runnable quit) {
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) { }
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			quit.run();
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(null);
		}
	}
}
