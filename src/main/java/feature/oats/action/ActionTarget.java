package feature.oats.action;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * The report table an OATS hotkey acts on, with the handler of a double click on its rows; a
 * double click selects the row under the mouse, then goes to the handler.
 */
public class ActionTarget {
	/** Acts on a double click on a row of the table, once that row is selected. */
	public interface ClickHandler {
		void handleDoubleClick(MouseEvent e);
	}

	private final JTable table;
	private final ClickHandler clickHandler;

	public ActionTarget(JTable table, ClickHandler clickHandler) {
		this.table = table;
		this.clickHandler = clickHandler;
		// Each ActionTarget adds one more listener to its table, so make one per table.
		table.addMouseListener(new RowClickAdapter(this));
	}

	public JTable getTable() {
		return table;
	}

	/**
	 * These package-level accessors let the hotkeys in this package reach the table and handler.
	 */
	static JTable getTable(ActionTarget target) {
		return target.table;
	}

	static ClickHandler getClickHandler(ActionTarget target) {
		return target.clickHandler;
	}
}
