package jtable.basic;

import javax.swing.JComponent;

/**
 * Builds the component that edits the cell of a row, and tells whether its input is valid.
 */
public interface CellEditorProvider {

    JComponent createEditor(Object row);

    /**
     * Whether the editor's current input can be accepted.
     */
    boolean isEditValid();
}
