package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.control.CurveEditController;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JPopupMenu;

/**
 * The context menu of a volatility chart: apply, ignore or leave the edits of the curves under
 * the mouse (the editor's selection).
 */
public class VolumePopupMenu extends JPopupMenu {
	private final CurveEditController editor;
	private final Action applyAction;
	private final Action ignoreAction;
	/**
	 * Each action reads the editor only when clicked.
	 */
	private final Action exitAction;

	public VolumePopupMenu(CurveEditController controller) {
		this.editor = controller;
		applyAction = new AbstractAction("Apply") {
			public void actionPerformed(ActionEvent e) {
				editor.applyChanges();
			}
		};
		ignoreAction = new AbstractAction("Ignore") {
			public void actionPerformed(ActionEvent e) {
				editor.ignoreChanges();
			}
		};
		exitAction = new AbstractAction("Exit Edit") {
			public void actionPerformed(ActionEvent e) {
				editor.exitEdit();
			}
		};
		add(applyAction);
		add(ignoreAction);
		add(exitAction);
		// Enabled states are read from the editor only here and in later refresh calls; between
		// calls they can lag the editor.
		refresh();
	}

	public CurveEditController getEditor() {
		return editor;
	}

	/** Enables the items the editor's current curves allow. */
	public void refresh() {
		applyAction.setEnabled(editor.canApply());
		ignoreAction.setEnabled(editor.canIgnore());
		exitAction.setEnabled(editor.canExit());
	}
}
