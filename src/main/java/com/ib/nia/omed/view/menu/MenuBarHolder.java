package com.ib.nia.omed.view.menu;

import javax.swing.Action;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Holds the menu bar of the editor's main view; actions added to it appear as menu bar items.
 */
public class MenuBarHolder {

	private ActionMenuBar menuBar = null;

	/**
	 * Created on the first call; synchronized so concurrent callers all get the same bar.
	 */
	public synchronized ActionMenuBar getMenuBar() {
		if (menuBar == null) {
			menuBar = new ActionMenuBar();
		}
		return menuBar;
	}

	/** A menu bar that takes actions directly. */
	public static class ActionMenuBar extends JMenuBar {

		public JMenuItem addAction(Action action) {
			JMenuItem item = new JMenuItem(action);
			add(item);
			// Revalidates so an item added while the bar is shown is laid out.
			revalidate();
			return item;
		}
	}
}
