/*
 * Table header that asks its SummaryTable's model for per-column tooltips and otherwise falls back
 * to the inherited header tooltip.
 */
package jalrotor.summary;

import jalrotor.base.WindowUtils;

import java.awt.event.MouseEvent;

import javax.swing.table.TableColumnModel;

import jtable.basic.JtsTableHeader;

class SummaryTableHeader extends JtsTableHeader {

    final SummaryTable table;

    SummaryTableHeader(SummaryTable table, TableColumnModel tableColumnModel) {
        super(tableColumnModel);
        this.table = table;
    }

    /**
     * In mode 0, no tooltip is shown unless the event is in the active window. The view column
     * under the mouse is converted to a model index for the lookup; -1 (no column there) skips the
     * model and falls back to the inherited tooltip.
     */
    @Override
    public String getToolTipText(MouseEvent mEvt) {
        int mode = Settings2.mode;

        int column = WindowUtils.isInActiveWindow(mEvt) ? 1 : 0;

        if (mode == 0) {
            if (column == 0) return null;

            column = columnAtPoint(mEvt.getPoint());
        }

        String text = (column >= 0)
                ? table.summaryModel().getColumnToolTip(table.convertColumnIndexToModel(column))
                : null;

        if ((mode == 0) && (text == null))
            text = super.getToolTipText(mEvt);

        return text;
    }


}
