package trader.common.factory;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterates over a copy of the factory's components, so that a component may be added while the
 * iteration runs; with a type, only the components of that type.
 */
class WindowIterator implements Iterator {
    private final Object[] components;
    private final Class type;
    private int next;

    WindowIterator(ApplicationFactory factory, Class type) {
        // The copy is taken once, here, so components added or removed later are not seen by this
        // iteration.
        this.components = ApplicationFactory.getWindowsOf(factory).toArray();
        this.type = type;
        skip();
    }

    private void skip() {
        // With a null type nothing is skipped, and every component is returned.
        while (next < components.length && type != null && !type.isInstance(components[next])) {
            next++;
        }
    }

    @Override
    public boolean hasNext() {
        return next < components.length;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        Object component = components[next++];
        // Skipping ahead after each step keeps hasNext exact for the chosen type.
        skip();
        return component;
    }
}
