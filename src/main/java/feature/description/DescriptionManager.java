package feature.description;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import belvalio.WindowGroup;
import jclient.AppContext;
import trader.common.factory.ResolvedValue;
import trader.common.tag.ActionTags;

/**
 * Shows descriptions as two-column tables of tag text and value, one window per window group.
 */
public class DescriptionManager implements ResolvedValue {

    private final AppContext context;
    /** One description window per window group; the null group has its own window. */
    private final Map<WindowGroup, JFrame> windows = new HashMap<WindowGroup, JFrame>();

    public DescriptionManager(AppContext context) {
        this.context = context;
    }

    /**
     * Shows the lines of the description in the description window of the group, opening the
     * window when the group has none yet; a separator line shows as a blank row.
     */
    public void show(Description description, WindowGroup group) {
        JFrame frame = windows.get(group);
        if (frame == null) {
            frame = new JFrame(ActionTags.DESCRIPTION.getText());
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.getContentPane().add(new JScrollPane(new JTable()), BorderLayout.CENTER);
            frame.setSize(new Dimension(360, 300));
            windows.put(group, frame);
        }
        // A new model each call replaces the old rows outright; no cell can be edited.
        DefaultTableModel model = new DefaultTableModel(new Object[0][], new Object[] { "", "" }) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        // A null description still opens the window, with no rows.
        DescriptionItem[] items = description == null ? new DescriptionItem[0] : description.items();
        for (DescriptionItem item : items) {
            if (item == DescriptionItem.SEPARATOR) {
                model.addRow(new Object[] { "", "" });
            } else {
                model.addRow(new Object[] { item.tag() == null ? "" : item.tag().getText(),
                        item.value() == null ? "" : String.valueOf(item.value()) });
            }
        }
        // Reached through the scroll pane built above; the content pane's first component must
        // stay that scroll pane.
        JTable table = (JTable) ((JScrollPane) frame.getContentPane().getComponent(0)).getViewport().getView();
        table.setModel(model);
        // Both column names are empty, so the header is dropped.
        table.setTableHeader(null);
        frame.setVisible(true);
        // Brings a window that is already open forward when shown again.
        frame.toFront();
    }
}
