package jclient.prodchooser;

import java.awt.BorderLayout;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import feature.configure.panels.generic.FilterSettings;
import feature.ui.DataPublisher;

/**
 * The filter field of a product chooser: each change of its text filters the product tree, and
 * the tree opens to show what is left.
 */
class FilterPanel extends DataPublisher {
    private final JTextField field;
    private final ProductTreeModel model;
    private final FilterSettings options;
    private final ProductTree tree;

    FilterPanel(ProductChooserDialog owner, int columns, ProductTreeModel model, FilterSettings options, ProductTree tree) {
        setLayout(new BorderLayout());
        this.field = new JTextField(columns);
        this.model = model;
        this.options = options;
        this.tree = tree;
        // The text is set before the listener is added, so filling the field here does not filter.
        field.setText(options.getText());
        // All three document events filter, so any edit of the text filters at once.
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                applyFilter();
            }

            public void removeUpdate(DocumentEvent e) {
                applyFilter();
            }

            public void changedUpdate(DocumentEvent e) {
                applyFilter();
            }
        });
        // Enter filters as typing does, and does not confirm the dialog.
        field.addActionListener(e -> applyFilter());
        add(field, BorderLayout.CENTER);
    }

    private void applyFilter() {
        // The text goes into the settings before the model reloads, so a model sharing these
        // settings filters by the new text.
        options.setText(field.getText());
        model.applyFilter();
        // With a filter set, every group left is opened, so the matching products show.
        if (!options.getText().isEmpty()) {
            // getRowCount grows as rows open, so the loop also reaches groups inside groups it
            // just opened.
            for (int row = 0; row < tree.getRowCount(); row++) {
                tree.expandRow(row);
            }
        }
    }

    @Override
    public synchronized void addFocusListener(java.awt.event.FocusListener listener) {
        // The dialog follows the focus of the field, where the user types.
        field.addFocusListener(listener);
    }

    @Override
    public void activate() {
        // The field takes the focus so typing filters at once.
        field.requestFocusInWindow();
    }
}
