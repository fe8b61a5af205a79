package jalrotor.marketvalue;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import ji18n.Language;

import trader.action.ConfigureAction;

/**
 * The Configure button of the market value page: the user ticks the columns to show; required
 * columns stay shown.
 */
class TickBase extends ConfigureAction {

    private static final long serialVersionUID = 1L;

    final MarketValuePanel owner;

    TickBase(MarketValuePanel owner, String name, Icon icon) {
        super(name, icon);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        MarketValueLayout layout = MarketValuePanel.getMarketTable(owner).getTableLayout();
        List<MarketValueColumn> columns = layout.getColumns();
        // Two columns of check boxes, with as many rows as needed.
        JPanel panel = new JPanel(new GridLayout(0, 2, 4, 2));
        JCheckBox[] boxes = new JCheckBox[columns.size()];
        for (int i = 0; i < boxes.length; i++) {
            MarketValueColumn column = columns.get(i);
            boxes[i] = new JCheckBox(Language.get(MarketValueColumn.getColumnId(column)), column.isVisible());
            // Required boxes start ticked and cannot be changed.
            boxes[i].setEnabled(!column.isRequired());
            panel.add(boxes[i]);
        }
        int answer = JOptionPane.showConfirmDialog(MarketValuePanel.getMarketTable(owner), panel, getText(),
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        // Cancel or closing the dialog leaves the layout as it was.
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        boolean changed = false;
        for (int i = 0; i < boxes.length; i++) {
            // Required columns stay shown even if unticked. The non-short-circuit |= keeps the
            // loop setting every column after the first change.
            changed |= layout.setColumnVisible(MarketValueColumn.getId(columns.get(i)),
                    boxes[i].isSelected() || columns.get(i).isRequired());
        }
        if (changed) {
            // Tables are told only when some column's visibility really changed.
            layout.apply();
        }
    }
}
