package feature.configure.panels.custom.monitored_panels;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;

import feature.configure.panels.generic.GenericGroupPanel;

import jcolumn.Column;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * The page of a column layout: the columns it shows, left side first.
 */
public class LayoutPanel extends GenericGroupPanel {
    private final Layout layout;
    private final DefaultListModel columns = new DefaultListModel();

    public LayoutPanel(Layout layout) {
        super();
        this.layout = layout;
        addPanel(new JScrollPane(new JList(columns)));
        // Fills the list at once, so it shows the columns before the first prepare.
        beforeSave();
    }

    /** Shows the layout's columns as they are now. */
    @Override
    protected void beforeSave() {
        // Clearing first keeps repeated prepares from listing each column twice.
        columns.clear();
        addAll(layout.getPrimaryColumns());
        addAll(layout.getSecondaryColumns());
    }

    private void addAll(Columns list) {
        // A layout without primary or secondary columns adds nothing for that side.
        if (list == null) {
            return;
        }
        for (Column column : list) {
            columns.addElement(column.getLabel());
        }
    }
}
