package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * One column of a ColumnedTableModel. The model hands each call the row object of the cell; the
 * column decides text, renderer, editor and mouse handling. Everything but the header text has a
 * plain default: a text cell showing the row object, not editable, no tooltip.
 */
public interface IColumn extends ColumnEntry {

    /** How the table may colour the background of the column's cells. */
    enum CellColoringRule {
        BG_PROTECTED,
        FROZEN_BG_ALLOWED,
        DELAYED_FROZEN_BG_ALLOWED
    }

    /** Default width in pixels of a column that sets none. */
    int DEFAULT_WIDTH = 75;

    String getHeaderText();

    /**
     * Gives getWidth2, which is DEFAULT_WIDTH (75) unless overridden. Overriding either method
     * changes the width.
     */
    default int getWidth() {
        return getWidth2();
    }

    default int getWidth2() {
        return DEFAULT_WIDTH;
    }

    /** Width a fixed-width column keeps against resizing. */
    default int getFixedWidth() {
        // Follows getWidth unless overridden.
        return getWidth();
    }

    default int getColid() {
        return -1;
    }

    default ColumnKind getColumnKind() {
        return ColumnKind.DEFAULT;
    }

    default ImageIcon getHeaderIcon() {
        return null;
    }

    default TableCellRenderer getHeaderRenderer() {
        return null;
    }

    /**
     * By default the header tooltip is the header text.
     */
    default String getTooltip(ColumnedTableModel model) {
        return getHeaderText();
    }

    default String getTooltipAt(ColumnedTableModel model, Object row, MouseEvent event) {
        return null;
    }

    default TableCellRenderer getRenderer(ColumnedTableModel model) {
        return TextRenderer.DEFAULT;
    }

    /** Fills the renderer component for the row; the default shows the row object as text. */
    default void renderCell(ColumnedTableModel model, Object row, Component comp, boolean selected, boolean hasFocus) {
        if (comp instanceof JLabel) {
            ((JLabel) comp).setText(row == null ? null : row.toString());
        }
    }

    /** The same for a row of any table context; only a columned model's rows are filled. */
    default void renderCell(jtable.jtsrow.TableContext context, Object row, Component comp, boolean selected, boolean hasFocus) {
        // For any other context, comp is left as it was.
        if (context instanceof ColumnedTableModel) {
            renderCell((ColumnedTableModel) context, row, comp, selected, hasFocus);
        }
    }

    /** The same as renderCell, as a row calls it for its own cells. */
    default void render(jtable.jtsrow.TableContext context, Object row, Component comp, boolean selected, boolean hasFocus) {
        renderCell(context, row, comp, selected, hasFocus);
    }

    default boolean isEditable(ColumnedTableModel model, Object row) {
        // Not editable by default, which matches getCellEditor returning null.
        return false;
    }

    default TableCellEditor getCellEditor(ColumnedTableModel model, Object row) {
        return null;
    }

    default void renderEditor(ColumnedTableModel model, Object row, Component editorComp, boolean selected) {
    }

    /** Stores the value the editor gave for the row. */
    default void setValue(ColumnedTableModel model, Object row, Object value) {
    }

    default void onClick(ColumnedTableModel model, Object row, MouseEvent event) {
    }

    default void onDoubleClick(ColumnedTableModel model, Object row, MouseEvent event) {
    }

    default void onPress(ColumnedTableModel model, Object row, MouseEvent event) {
    }

    default void onRelease(ColumnedTableModel model, Object row, MouseEvent event) {
    }

    default void onDrag(ColumnedTableModel model, Object row, MouseEvent event) {
    }

    default void onHeaderClick(TableFlags table, MouseEvent event) {
    }

    default void onHeaderPress(TableFlags table, ColumnedTableModel model, Object row, MouseEvent event) {
    }

    default void onHeaderRelease(TableFlags table, ColumnedTableModel model, Object row, MouseEvent event) {
    }

    default boolean shown() {
        // Shown by default. The default setShown ignores changes, so the column stays shown.
        return true;
    }

    default void setShown(boolean shown) {
    }

    default boolean isRequired() {
        return false;
    }

    default CellColoringRule getCellColoringRule(Object row) {
        // By default the cell background is protected from table colouring.
        return CellColoringRule.BG_PROTECTED;
    }
}
