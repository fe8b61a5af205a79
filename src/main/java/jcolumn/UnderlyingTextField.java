/*
 * Text field for editing an underlying inside a table cell, with custom key handling and paste
 * handling. Some keys pressed on an empty field are passed on to outer components. A paste can be
 * routed to the trading window's ticker edit, or spread over several table rows when the clipboard
 * holds several lines.
 */
package jcolumn;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import jclient.CustomTable;
import jclient.TradingWindow;

import jutils.StringUtils;

import trader.common.document.DurationField;
import trader.common.document.ValidatingDocument;

class UnderlyingTextField extends DurationField {
	final EditableUnderlyingColumn column;

	UnderlyingTextField(EditableUnderlyingColumn column, ValidatingDocument validatingDocument) {
		super(validatingDocument);
		this.column = column;
	}

	@Override
	protected boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) {
		// Delete or Insert pressed on an empty field is still processed, but not reported as consumed
		boolean emptyField = false;
		boolean consumed;
		int id = e.getID();
		if (id == KeyEvent.KEY_PRESSED) {
			if (condition == WHEN_FOCUSED) {
				int keyCode = ks.getKeyCode();
				if (keyCode == KeyEvent.VK_DELETE || keyCode == KeyEvent.VK_INSERT) {
					if (getText().length() == 0) {
						emptyField = true;
					}
				}

				consumed = super.processKeyBinding(ks, e, condition, pressed);
			} else {
				consumed = super.processKeyBinding(ks, e, condition, pressed);
			}
		} else {
			consumed = super.processKeyBinding(ks, e, condition, pressed);
		}

		// Returning false lets Swing go on to look for the same key in ancestor bindings, such as
		// the table's, even though the field's own binding has already run.
		return consumed && !emptyField;
	}

	@Override
	public void paste() {
		// When the field sits in a trading window whose page ticker edit is active, the window
		// handles the paste instead of the field.
		TradingWindow mainWindow = (TradingWindow)SwingUtilities.getAncestorOfClass(TradingWindow.class, this);
		if (mainWindow != null && mainWindow.getPageTickerEdit().isActive()) {
			mainWindow.onPageTickerEditPaste();
		} else {
			Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
			Transferable trans = clipboard.getContents(this);
			// Text such as "A\nB" splits into two lines and, inside a CustomTable, is handed to
			// MultiLinePaste, which ends the paste. Any other case, including a failed clipboard
			// read, falls through to the normal single-field paste.
			if (trans.isDataFlavorSupported(DataFlavor.stringFlavor)) {
				try {
					String str = (String)trans.getTransferData(DataFlavor.stringFlavor);
					if (str.contains("\n")) {
						String[] lines = StringUtils.split(str, "\n");
						if (lines.length > 1) {
							CustomTable table = (CustomTable)SwingUtilities.getAncestorOfClass(CustomTable.class, this);
							if (table != null) {
								new MultiLinePaste(lines, table).apply();
								return;
							}
						}
					}
				} catch (Exception ignored) {
				}
			}

			super.paste();
		}
	}
}
