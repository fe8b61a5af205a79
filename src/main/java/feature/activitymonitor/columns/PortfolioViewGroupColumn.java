/*
 * Base for grouped portfolio columns: it joins the child columns' tooltips and builds the title
 * labels and item panels that subclasses such as PnlGroupColumn lay out. It also holds skipFlag, a
 * static switch read by DailyPnlValueProvider, OrderTypeDetailsColumn, PnlGroupColumn,
 * TransmitTimeColumn, TransmitTimeComparator and ValueFormatter. Changing it affects all their
 * instances at once.
 */
package feature.activitymonitor.columns;

import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import jcolumn.Columns;
import jcolumn.ColumnContext;
import jcolumn.quotedetails.ItemsPanel;
import jcolumn.quotedetails.PricesGroupColumn;

import jtable.basic.ColumnedTableModel;

import trader.common.SwingUiUtils;

public abstract class PortfolioViewGroupColumn extends PricesGroupColumn {

    // Flag checked by the columns of this package; non-zero switches them to alternate paths
    public static int skipFlag;

    public PortfolioViewGroupColumn(int columnId, int groupWidth, ColumnContext columnContext) {
        super(columnId, groupWidth, columnContext);
    }

    @Override
    public String getToolTipText(ColumnedTableModel tableModel, Object row, MouseEvent evt) {
        StringBuilder sb = new StringBuilder();
        Columns columns = getColumns();
        // Child tooltips are added through appendToolTip in column order; with skipFlag set, only
        // the first child's is used. A group with no columns gives "".
        for (int i = 0; i < columns.size(); i++) {
            String columnText = columns.getColumn(i).getToolTipText(tableModel, row, evt);
            appendToolTip(sb, columnText);
            if (skipFlag != 0) {
                break;
            }
        }

        return sb.toString();
    }

    protected JLabel createTitleLabel(String text) {
        JLabel label = new JLabel();
        label.setText(text);
        // Offset by -2 from the table's base font, so the column must already be attached to a
        // table.
        label.setFont(SwingUiUtils.deriveFontOffset(getTable().getBaseFont(), -2));
        return label;
    }

    protected JPanel createPanel(List childLabels, Insets padding) {
        ItemsPanel panel = new ItemsPanel();
        panel.setBorder(new EmptyBorder(padding));
        panel.setItems(childLabels);
        return panel;
    }

    protected JPanel createPanel(List childLabels) {
        // Zero insets: the items get no padding.
        return createPanel(childLabels, new Insets(0, 0, 0, 0));
    }

}
