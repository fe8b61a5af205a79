/*
 * Popup window that keeps the selection listener and the main-frame window listener registered
 * alongside it, and unregisters both when it closes so that neither outlives the popup.
 */
package jcolumn.namedef;

import feature.ui.popup.PopupWindow;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.WindowAdapter;

import javax.swing.JComponent;
import javax.swing.RootPaneContainer;

import pelbetec.selection.DataPublisher;

class HelpPopup extends PopupWindow
{
    final DataPublisher selectionListener;
    final WindowAdapter windowListener;

    @Override
    public void onClosed() { super.onClosed();
		// Removes the same two objects passed to the constructor, which showHelpPopup adds right
		// after opening.
		OrderDefaultColumn.getTraderForPopup().getSelectionManager().getPublisher().removeListener(selectionListener);
		OrderDefaultColumn.getTraderForWindow().getMainFrame().removeWindowListener(windowListener);
        }

    HelpPopup(RootPaneContainer host, Component locator, JComponent content, Point location, boolean allowResize, int snapFlags, DataPublisher selector, WindowAdapter popupListener)
    {
        super(host, locator, content, location, allowResize, snapFlags);
        selectionListener = selector;
        windowListener = popupListener;
    }
}
