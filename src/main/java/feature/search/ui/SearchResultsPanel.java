package feature.search.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import feature.search.SearchCallback;
import feature.search.local.SearchRecord;

import jutils.StringUtils;

/**
 * The list of search results. A result is gone to by a double click or Enter: its locator brings
 * the user to it, and a failure is logged.
 */
public class SearchResultsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    private final DefaultListModel model = new DefaultListModel();
    private final JList list = new JList(model);

    public SearchResultsPanel() {
        super(new BorderLayout());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList l, Object value, int index, boolean selected,
                    boolean focused) {
                // The superclass sets colours and the selection look; search records then get
                // their own text and icon, while other values keep their toString text.
                super.getListCellRendererComponent(l, value, index, selected, focused);
                if (value instanceof SearchRecord) {
                    SearchRecord record = (SearchRecord) value;
                    setText(record.getDisplayName());
                    setIcon(record.getIcon());
                }
                return this;
            }
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click goes to a result; a single click just selects it.
                if (e.getClickCount() == 2) {
                    goToSelected();
                }
            }
        });
        list.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                // Enter goes to the selected result, and does nothing when none is selected.
                if (e.getKeyCode() == KeyEvent.VK_ENTER) {
                    goToSelected();
                }
            }
        });
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** The results shown. */
    public DefaultListModel getModel() {
        return model;
    }

    public void clear() {
        model.clear();
    }

    /** Lays the results out again, in the window's current font, with the asked-for one selected. */
    public void reload(SearchController controller) {
        // The list takes the panel's font, so the new font must be on the panel before reload is
        // called.
        list.setFont(getFont());
        // the result the controller asks for is shown selected
        int index = controller == null ? -1 : controller.getSelectedIndex();
        // A null controller gives -1; that or an index outside the model leaves the current
        // selection as it is.
        if (index >= 0 && index < model.getSize()) {
            list.setSelectedIndex(index);
            list.ensureIndexIsVisible(index);
        }
        list.revalidate();
        list.repaint();
    }

    private void goToSelected() {
        Object value = list.getSelectedValue();
        // Values that are not records, and records without a locator, are ignored.
        if (!(value instanceof SearchRecord) || ((SearchRecord) value).getLocator() == null) {
            return;
        }
        // Final so the callback can name the record in its log line.
        final SearchRecord record = (SearchRecord) value;
        record.getLocator().locate(new SearchCallback() {
            // advance and onPresentationCompleted do nothing; only a failure is acted on.
            public void advance(int delay) {
            }

            public void onFailure(String message) {
                StringUtils.log("search result " + record + " not reached: " + message);
            }

            public void onPresentationCompleted() {
            }
        });
    }
}
