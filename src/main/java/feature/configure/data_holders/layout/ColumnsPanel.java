package feature.configure.data_holders.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import feature.selector.FeatureKey;
import feature.selector.FeatureManager;

import jcolumn.AbstractDividendColumn;
import jcolumn.Column;
import jcolumn.Columns;

/**
 * The columns tab of the layout editor: the columns that can be added on the left, the columns the
 * layout shows on the right, and buttons that move the selected ones across.
 */
public class ColumnsPanel extends JPanel {

    private final Columns shownColumns;
    /**
     * The columns shown when the panel opened; needsDividendConfirmation compares against this, so
     * later moves do not change it.
     */
    private final List<Column> initiallyShown;
    private final DefaultListModel<Column> available = new DefaultListModel<Column>();
    private final DefaultListModel<Column> shown = new DefaultListModel<Column>();
    private final JList<Column> availableList = new JList<Column>(available);
    private final JList<Column> shownList = new JList<Column>(shown);
    private final JButton addButton = new JButton(">>");
    private final JButton removeButton = new JButton("<<");
    private final boolean filterTabColumns;

    /**
     * @param orderColumns the columns that can be shown
     * @param shownColumns the columns the layout shows; the panel writes the choice back into it
     * @param adminColumns further columns that can be shown
     * @param colors the text and background colours of the list entries
     * @param permissions the features of the session; columns of hidden features are left out
     * @param showAvailable whether the list of columns that can be added is shown
     * @param filterTabColumns whether columns the layout shows already are left out of the
     *            columns that can be added
     * @param editable whether the columns can be changed
     */
    public ColumnsPanel(Columns orderColumns, Columns shownColumns, Columns adminColumns, Color[] colors,
            FeatureManager permissions, boolean showAvailable, boolean filterTabColumns, boolean editable) {
        super(new BorderLayout(6, 0));
        this.shownColumns = shownColumns;
        // Set before addAvailable, which reads it.
        this.filterTabColumns = filterTabColumns;
        // A null column list gives an empty start, and scrapeData then writes nothing back.
        this.initiallyShown = shownColumns == null ? new ArrayList<Column>() : new ArrayList<Column>(shownColumns);
        for (Column column : initiallyShown) {
            shown.addElement(column);
        }
        // Shown columns are listed first so filterTabColumns can leave them out; order columns
        // come before admin ones, and a column in both is listed once.
        addAvailable(orderColumns, permissions);
        addAvailable(adminColumns, permissions);

        ColumnRenderer renderer = new ColumnRenderer(colors);
        availableList.setCellRenderer(renderer);
        shownList.setCellRenderer(renderer);
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(availableList, available, shown);
            }
        });
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                move(shownList, shown, available);
            }
        });
        // Disabled buttons leave the lists viewable but block any move.
        addButton.setEnabled(editable);
        removeButton.setEnabled(editable);

        JPanel buttons = new JPanel(new GridLayout(2, 1, 0, 4));
        buttons.add(addButton);
        buttons.add(removeButton);
        // Without the available list the buttons are left out too, so columns can only be viewed.
        if (showAvailable) {
            add(new JScrollPane(availableList), BorderLayout.WEST);
            add(buttons, BorderLayout.CENTER);
        }
        add(new JScrollPane(shownList), BorderLayout.EAST);
    }

    private void addAvailable(Columns columns, FeatureManager permissions) {
        if (columns == null) {
            return;
        }
        for (Column column : columns) {
            FeatureKey feature = column.getFeature();
            // A column without a feature, or with no permissions given, is always offered.
            if (permissions != null && feature != null && permissions.isHidden(feature.getKeyName())) {
                continue;
            }
            if (filterTabColumns && shown.contains(column)) {
                continue;
            }
            // Keeps a column offered by both sources from being listed twice.
            if (!available.contains(column)) {
                available.addElement(column);
            }
        }
    }

    private static void move(JList<Column> from, DefaultListModel<Column> source, DefaultListModel<Column> target) {
        // A selected column already in the target is only removed from the source, so no list
        // holds it twice.
        for (Column column : from.getSelectedValuesList()) {
            source.removeElement(column);
            if (!target.contains(column)) {
                target.addElement(column);
            }
        }
    }

    /** True when a dividend column was added, whose data is given on a best-effort basis only. */
    public boolean needsDividendConfirmation() {
        for (int i = 0; i < shown.size(); i++) {
            Column column = shown.get(i);
            // Only dividend columns not shown at the start count; one kept from before needs no
            // confirmation.
            if (column instanceof AbstractDividendColumn && !initiallyShown.contains(column)) {
                return true;
            }
        }
        return false;
    }

    /** Writes the columns chosen back into the layout's columns, unless they are frozen. */
    public void scrapeData() {
        // An absent or frozen column list is left as it is, and the choice made in the panel is
        // dropped.
        if (shownColumns == null || shownColumns.isFrozen()) {
            return;
        }
        // Clearing, then refilling, gives the layout the panel's order.
        shownColumns.clear();
        for (int i = 0; i < shown.size(); i++) {
            shownColumns.add(shown.get(i));
        }
    }

    /** Lets go of the lists' entries. */
    public void release() {
        // Afterwards the lists are empty, and scrapeData would clear the layout's columns, so it
        // must run before this.
        available.clear();
        shown.clear();
    }

    /** Shows each column by its header text, in the colours given. */
    private static final class ColumnRenderer extends DefaultListCellRenderer {
        private final Color[] colors;

        ColumnRenderer(Color[] colors) {
            this.colors = colors;
        }

        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected, boolean focus) {
            // Entries that are not columns are shown as they are.
            Object text = value instanceof Column ? ((Column) value).getHeaderText() : value;
            Component c = super.getListCellRendererComponent(list, text, index, selected, focus);
            // Selected entries keep the selection colours; fewer than two colours keeps the
            // default look.
            if (!selected && colors != null && colors.length > 1) {
                c.setForeground(colors[0]);
                c.setBackground(colors[1]);
            }
            return c;
        }
    }
}
