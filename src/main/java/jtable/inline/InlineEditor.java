package jtable.inline;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

/**
 * The panel that holds an editor opened inside a table row (an inline editor). Table UIs treat
 * focus inside such a panel as focus in the table that owns it.
 */
public class InlineEditor extends JPanel {
    private final JTable table;
    private JComponent editor;

    public InlineEditor(JTable table, JComponent editor) {
        super(new BorderLayout());
        this.table = table;
        // Not opaque, so the row's background shows around the editor.
        setOpaque(false);
        setEditor(editor);
    }

    public JTable getTable() {
        return table;
    }

    public JComponent getEditor() {
        return editor;
    }

    public void setEditor(JComponent editor) {
        // The panel holds one editor at a time; a null editor leaves it empty.
        if (this.editor != null) {
            remove(this.editor);
        }
        this.editor = editor;
        if (editor != null) {
            add(editor, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }

    /** Moves the keyboard focus into the editor. */
    public boolean focusEditor() {
        // False when there is no editor or the focus request is refused.
        return editor != null && editor.requestFocusInWindow();
    }
}
