package jclient;

import java.awt.Window;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import belvalio.WindowConfiguration;

import jutils.StringUtils;

/**
 * Opens saved windows again: the window kind registered under the descriptor's title builds the
 * window, which takes the saved bounds and joins the descriptor's slot.
 */
public class WindowRestorer {

    private final Map<String, Function<WindowDescriptor, Window>> factories =
            new HashMap<String, Function<WindowDescriptor, Window>>();

    /** The factory builds the windows saved under the title. */
    public synchronized void register(String title, Function<WindowDescriptor, Window> factory) {
        factories.put(title, factory);
    }

    /** Builds the window of the descriptor with the saved bounds; null when no kind has its title. */
    public Window restore(WindowDescriptor descriptor, WindowConfiguration configuration) {
        Function<WindowDescriptor, Window> factory;
        // Only the lookup is locked; the factory runs outside the lock, so it may register other
        // kinds.
        synchronized (this) {
            factory = factories.get(descriptor.getTitle());
        }
        if (factory == null) {
            StringUtils.info("No window kind to restore " + descriptor.getTitle());
            return null;
        }
        Window window = factory.apply(descriptor);
        // A factory may return null to skip the window; nothing is shown then.
        if (window == null) {
            return null;
        }
        // A zero or negative width or height keeps the window's own size and place.
        if (configuration.getWidth() > 0 && configuration.getHeight() > 0) {
            window.setBounds(configuration.getX(), configuration.getY(), configuration.getWidth(), configuration.getHeight());
        }
        // The window joins its slot before it is made visible.
        if (descriptor.getSlot() != null) {
            descriptor.getSlot().add(window);
        }
        window.setVisible(true);
        return window;
    }
}
