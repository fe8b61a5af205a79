package veldaren;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import trader.common.WindowButtonManager;

/**
 * Keeps the title-button managers of the dockable windows.
 */
public final class TitleButtonRegistry {
    /**
     * Copy-on-write, so iterating the returned live list is not disturbed by concurrent register
     * calls.
     */
    private static final List<WindowButtonManager> MANAGERS = new CopyOnWriteArrayList<>();

    private TitleButtonRegistry() {
    }

    public static void register(WindowButtonManager manager) {
        MANAGERS.add(manager);
    }

    public static List<WindowButtonManager> getManagers() {
        return MANAGERS;
    }
}
