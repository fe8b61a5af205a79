package talrenex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/**
 * Mouse handler of an executions table: presses and releases go to handleMouseEvent, which by
 * default selects the row under a right click, so a popup acts on that row.
 */
public class TableMouseHandler extends MouseAdapter {
	private final ExecTableModel model;

	public TableMouseHandler(ExecTableModel model) {
		this.model = model;
	}

	public ExecTableModel getModel() {
		return model;
	}

	/**
	 * Presses and releases are both handled, because Swing raises the popup trigger on the press
	 * on some platforms and on the release on others.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		handleMouseEvent(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		handleMouseEvent(e);
	}

	/** Selects the row under a right click, keeping a selection that already holds it. */
	protected void handleMouseEvent(MouseEvent event) {
		// Left clicks and events from components that are not tables do nothing.
		if (!SwingUtilities.isRightMouseButton(event) || !(event.getSource() instanceof JTable)) {
			return;
		}
		JTable table = (JTable) event.getSource();
		int row = table.rowAtPoint(event.getPoint());
		// rowAtPoint gives -1 outside the rows. A row that is already selected keeps the whole
		// selection, so the popup acts on all selected rows.
		if (row >= 0 && !table.isRowSelected(row)) {
			table.setRowSelectionInterval(row, row);
		}
	}
}
