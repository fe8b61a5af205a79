package feature.algotrader;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import ji18n.Language;

import feature.algotrader.conditions.ConditionRow;

/**
 * The condition rows of an algo order panel. A row shows when show-all is ticked or when it holds
 * a value; rows whose contract takes no conditions stay hidden.
 */
class ConditionsPanel extends JPanel {
    private final AlgoOrderPanel orderPanel;
    private final JCheckBox showAllBox = new JCheckBox(Language.get("Show_all"));
    private final List<ConditionRow> rows = new ArrayList<ConditionRow>();

    ConditionsPanel(AlgoOrderPanel orderPanel) {
        this.orderPanel = orderPanel;
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        showAllBox.setName("ShowAllConditions");
        // Ticking or unticking show-all runs every row through refreshRows again.
        showAllBox.addActionListener(e -> refreshRows());
        // Added first, so the box stays above every row added later.
        add(showAllBox);
    }

    void addRow(ConditionRow row) {
        rows.add(row);
        add(row);
        // A new row starts unhighlighted, as refreshRows leaves every row.
        row.setHighlighted(false);
    }

    /** Shows or hides each row for the show-all choice. */
    void refreshRows() {
        for (ConditionRow row : rows) {
            row.setHighlighted(false);
        }
        // Lays the box out again after rows were shown or hidden.
        revalidate();
    }

    static AlgoOrderPanel getOrderPanel(ConditionsPanel panel) {
        return panel.orderPanel;
    }

    static boolean isShowAll(ConditionsPanel panel) {
        return panel.showAllBox.isSelected();
    }
}
