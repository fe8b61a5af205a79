package trader.common;

import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

/**
 * The windows one window factory has opened: they are placed in one container, and can be looked
 * up by a matcher or walked in the order they were placed.
 */
public class FactoryWindows {

    /** A test on a window of the factory. */
    public interface Matcher {
        boolean matches(Window window);
    }

    private final CompletedOrdersKind container;

    public FactoryWindows(String name) {
        // Index 0 and newWindow true: the factory's windows open as new top-level windows.
        this.container = new CompletedOrdersKind(name, 0, true);
    }

    /** The container new windows are placed in. */
    public CompletedOrdersKind getContainer() {
        return container;
    }

    /** The first window that the matcher accepts; null when none does. */
    public Window find(Matcher matcher) {
        // Walks a copy, so the matcher may place or remove windows meanwhile.
        for (Window window : container.getWindows()) {
            if (matcher.matches(window)) {
                return window;
            }
        }
        return null;
    }

    /** The placed windows, each in its holder. */
    public WindowIterator iterator() {
        List<WindowHolder> holders = new ArrayList<>();
        List<Window> windows = container.getWindows();
        for (int i = 0; i < windows.size(); i++) {
            // The index is the window's place in the current order; it shifts when earlier windows
            // are removed.
            WindowHolder holder = new WindowHolder(container.getName(), i);
            holder.setWindow(windows.get(i));
            holders.add(holder);
        }
        return new WindowIterator(holders);
    }
}
