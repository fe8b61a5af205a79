package veldaren.wrapper;

import java.awt.event.MouseAdapter;

/**
 * A listener for both mouse clicks and mouse moves, to be added as either; subclasses override
 * the events they follow.
 */
public abstract class MouseListenerWrapper extends MouseAdapter {
}
