package jcolumn.adjusted;

import java.awt.Point;
import java.awt.Rectangle;

import veldaren.TextEditor;
import veldaren.table.ListSource;

/**
 * Listens to the amount editor of an adjusted column: a value loaded into the editor needs no
 * action (the cell editor commits the edit); a choice popup opens below the editor.
 */
class AdjustedEditorListener implements ListSource {
	final AbstractAdjustableColumn column;
	final TextEditor editor;

	AdjustedEditorListener(AbstractAdjustableColumn column, TextEditor editor) {
		this.column = column;
		this.editor = editor;
	}

	@Override
	public Rectangle getBounds() {
		// No bounds while hidden, since getLocationOnScreen throws when the editor is not showing.
		if (!editor.isShowing()) {
			return null;
		}
		Point p = editor.getLocationOnScreen();
		// Screen coordinates, so a popup can be placed below the editor.
		return new Rectangle(p.x, p.y, editor.getWidth(), editor.getHeight());
	}

	/**
	 * Left empty because the cell editor commits the value itself.
	 */
	@Override
	public void onSelect(Object value) {
	}

	@Override
	public void requestFocus() {
		editor.requestFocusInWindow();
	}
}
