package com.weltedor.bacteriaad;

import static org.junit.Assert.fail;

import java.security.Permission;

/** Runs a quit path whose System.exit(0) must not end the test JVM: the exit is turned into an exception. */
final class ExitGuard {

    static final class ExitCalled extends SecurityException {
        ExitCalled() {
            super("System.exit");
        }
    }

    static void expectExit(Runnable quit) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitCalled();
            }

            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }
        });
        try {
            quit.run();
            fail("System.exit was not called");
        } catch (ExitCalled expected) {
            // the quit path reached System.exit(0)
        } finally {
            System.setSecurityManager(null);
        }
    }
}
