package jclient.popup;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import obtator.trader.common.traverse.TraverseScope;

/**
 * Shows a popup when the platform's popup gesture (right click) happens on the components it
 * is installed on.
 */
public abstract class PopupMouseHandler extends MouseAdapter {
    private Component installedOn;

    /** Listens to the component's mouse events. */
    public void install(Component component, TraverseScope scope) {
        installedOn = component;
        // Only the last installed component is remembered, and uninstall detaches from that one.
        component.addMouseListener(this);
    }

    public void uninstall() {
        if (installedOn != null) {
            // Cleared, so a second uninstall does nothing.
            installedOn.removeMouseListener(this);
            installedOn = null;
        }
    }

    /** Shows the popup for the event. */
    protected abstract void showMenu(MouseEvent e);

    @Override
    public void mousePressed(MouseEvent e) {
        // Checked on both press and release, as platforms differ in which event carries the popup
        // trigger.
        if (e.isPopupTrigger()) {
            showMenu(e);
        }
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (e.isPopupTrigger()) {
            showMenu(e);
        }
    }
}
