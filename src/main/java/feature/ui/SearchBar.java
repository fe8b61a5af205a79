package feature.ui;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import feature.configure.panels.generic.TreeFilter;

/**
 * The search field above the configuration tree: what is typed goes to the tree's filter.
 */
public class SearchBar extends JPanel {
    private final JTextField field;
    private final TreeFilter filter;
    private final JTree tree;

    public SearchBar(TreeFilter filter, Document filterModel, JTree tree) {
        super(new BorderLayout());
        this.filter = filter;
        this.tree = tree;
        // With a document given, the field edits that shared model; otherwise it gets a new one.
        this.field = filterModel != null ? new JTextField(filterModel, null, 15) : new JTextField(15);
        setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        add(field, BorderLayout.CENTER);
        // Every insert, removal or attribute change sends the whole text to the filter.
        field.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                update();
            }

            public void removeUpdate(DocumentEvent e) {
                update();
            }

            public void changedUpdate(DocumentEvent e) {
                update();
            }
        });
    }

    private void update() {
        filter.setText(field.getText());
    }

    /** Empties the search text. */
    public void reset() {
        // Emptying the text fires removeUpdate, so the filter gets the empty text too; an already
        // empty field fires no event.
        field.setText("");
    }

    public void clear() {
        reset();
    }
}
