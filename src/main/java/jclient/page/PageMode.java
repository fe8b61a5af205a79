package jclient.page;

import jclient.AppContext;

/**
 * How pages are laid out: compact, or expanded (the full layout).
 */
public final class PageMode {
    private PageMode() { }

    public static boolean isCompact() {
        // Without an AppContext instance pages are never compact, so isExpanded is true.
        return AppContext.hasInstance() && AppContext.getInstance().isCompactMode();
    }

    public static boolean isExpanded() {
        return !isCompact();
    }
}
