package jutils;

/**
 * Start-up setup of the process: an exception no code catches is logged.
 */
public final class StartupSupport {
    private StartupSupport() {
    }

    public static void install() {
        // Replaces any default handler set earlier. Threads with their own handler keep it.
        Thread.setDefaultUncaughtExceptionHandler(StringUtils.getExceptionHandler());
    }
}
