/*
 * A print-oriented table over an ExecutionSummaryModel with transfer, overline models,
 * drag-and-drop and the popup and left-mouse hooks switched off. Column selection is disabled at
 * construction. getValueForPrint turns a cell back into a printable value by asking the model's
 * renderer for the cell. Text renderers give their text, and a checkbox inside a rendered panel
 * gives its selected state.
 */
package talrenex;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import jclient.CustomTable;

import jtable.basic.BasicCellRenderer;
import jtable.basic.TextRenderer;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

public class ExecutionSummaryTable extends CustomTable {

	public ExecutionSummaryModel model() {
		return (ExecutionSummaryModel) getModel();
	}

	@Override
	protected boolean canTransfer() {
		return false;
	}

	@Override
	public OverlineModel createOverlineModel(OverlineDataType dataType) {
		return null;
	}

	@Override
	protected void onPopupTrigger(MouseEvent e) {
	}

	@Override
	protected void onLeftMouseDown(MouseEvent e) {
	}

	@Override
	protected void onLeftMouseUp(MouseEvent e) {
	}

	public ExecutionSummaryTable(ExecutionSummaryModel model) {
		super(model);
		BasicCellRenderer.setColumnSelectionModel(this, false);
		setDropTarget(null);
	}

	/**
	 * Returns the text of a TextRenderer cell. A BasicCellRenderer whose component is a JPanel
	 * yields the selection state of the first JCheckBox in that panel, as a Boolean. Any other
	 * renderer, a non-panel component or a panel without a checkbox gives null.
	 */
	public Object getValueForPrint(int row, int column) {
		boolean testing = Options.flowGuard;
		TableCellRenderer obj = model().getCellRenderer(row, column);
		boolean matched = obj instanceof TextRenderer;
		if (!testing) {
			if (matched)
				return ((TextRenderer) obj).getValue(this, false, false, row, column);
			matched = obj instanceof BasicCellRenderer;
		}
		if (!matched)
			return null;
		// The renderer is called with a null value, so the panel reflects whatever state the
		// renderer itself holds for that row and column.
		Component comp = obj.getTableCellRendererComponent(this, null, false, false, row, column);
		if (!testing && !(comp instanceof JPanel))
			return null;
		JPanel panel = (JPanel) comp;
		int i = 0;
		while (i < panel.getComponentCount()) {
			boolean checked = panel.getComponent(i) instanceof JCheckBox;
			if (!testing) {
				if (!checked) {
					i++;
					continue;
				}
				checked = ((JCheckBox) panel.getComponent(i)).isSelected();
			}
			return checked;
		}
		return null;
	}
}
