package com.ib.nia.omed.view;

import com.ib.nia.omed.view.menu.MenuBarHolder;
import com.ib.nia.omed.view.volcurve.Settings2;

import javax.swing.Action;
import javax.swing.JSplitPane;

/**
 * {@code MainSplitPane} is the main application split pane. On the left side is
 * a {@code HierarchyTreePanel}, on the right the volatility curve panel.
 *
 */
public class MainSplitPane extends JSplitPane {

	private HierarchyTreePanel leftPanel = null;
	private Settings2 volCurvePanel = null;
	private MenuBarHolder menuHolder = null;
	// Checked by the view classes; while set, the lazy getters create nothing.
	public static boolean debugFlag;
	/**
	 * The tree panel is wired as a listener of the curve panel only after both sides are
	 * installed, so the curve panel gets every selection change.
	 */
	public MainSplitPane() {
		super();
		setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		setLeftComponent(getLeftPanel());
		setRightComponent(getVolCurvePanel());
		getLeftPanel().addListener(getVolCurvePanel());
	}

	/**
	 * The lazy getters are synchronized so concurrent first calls build only one instance. While
	 * debugFlag is set they may return null.
	 */
	public synchronized HierarchyTreePanel getLeftPanel() {
		if (!debugFlag){
			if (leftPanel == null) {
				leftPanel = new HierarchyTreePanel();
			}
		}
		return leftPanel;
	}

	public synchronized Settings2 getVolCurvePanel() {
		if (!debugFlag){
			if (volCurvePanel == null) {
				volCurvePanel = new Settings2();
			}
		}
		return volCurvePanel;
	}

	/** The curve panel, as the tree panel reaches it through the registry. */
	public Settings2 getSettings() {
		return getVolCurvePanel();
	}

	public synchronized MenuBarHolder getMenuHolder() {
		if (!debugFlag){
			if (menuHolder == null) {
				menuHolder = new MenuBarHolder();
			}
		}
		return menuHolder;
	}

	/**
	 * The menu holder is created on the first added action if it does not exist yet.
	 */
	public void addAction(Action action) {
		getMenuHolder().getMenuBar().addAction(action);
	}
}
