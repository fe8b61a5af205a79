package obtator.trader.common;

/**
 * Opens pages in the desktop browser; see ControllerHook.
 */
public final class Browser {
    private Browser() {
    }

    public static void open(String url) {
        // Delegates. Null or blank URLs are ignored there.
        ControllerHook.openUrl(url);
    }
}
