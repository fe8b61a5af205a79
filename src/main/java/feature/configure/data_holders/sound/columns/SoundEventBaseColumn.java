/*
 * Supplies the defaults that every sound event column builds on: a column of fixed width, drawn as
 * text and not editable, whose header and tooltip both show the title. Subclasses provide
 * getCellValue and set m_title, m_width, m_cellEditor and sometimes m_comboBox in their
 * constructors. renderCell turns that value into a JLabel's text, and getCellEditor returns
 * whatever editor the subclass stored. Every mouse hook here is empty and acceptsClick returns
 * false, so a column reacts to clicks only where a subclass overrides them.
 */
package feature.configure.data_holders.sound.columns;

import feature.configure.data_holders.sound.SoundModel;
import feature.configure.data_holders.sound.SoundRow;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;

import jtable.basic.ColumnKind;
import jtable.basic.ColumnedTableModel;
import jtable.basic.IColumn;
import jtable.basic.IColumn.CellColoringRule;
import jtable.basic.TableFlags;
import jtable.basic.TextRenderer;

import jutils.StringUtils;

/**
 * Base class for sound event columns
 */
public abstract class SoundEventBaseColumn implements ChartOrder, IColumn {

    /**
     * Starts as LEFT and has no setter, so every column built on this class aligns its label text
     * to the left through getAlignment.
     */
    private int m_alignment = JLabel.LEFT;

    protected String m_title;

    protected int m_width;

    /**
     * Stays null unless a subclass creates it; SoundEventRepeatColumn fills it and wraps it in
     * m_cellEditor.
     */
    protected JComboBox m_comboBox;

    /**
     * Returned unchanged by getCellEditor, so it stays null for any subclass that never assigns
     * it.
     */
    protected TableCellEditor m_cellEditor;

    /**
     * Filled only through setControl; code that calls getControl, such as the file column's browse
     * action, needs it set first.
     */
    protected AppContext m_control;

    private int m_colid;

    /**
     * Constructor
     * 
     * @param colid Column id
     */
    public SoundEventBaseColumn(int colid) {
        // Stored as given and returned by getColid; the constructor does not check it for
        // uniqueness.
        m_colid = colid;
    }

    @Override
    public boolean acceptsClick(SoundModel soundModel, MouseEvent me) {
        return false;
    }

    /**
     * get value
     * 
     * @param row the sound row
     * @return the cell value
     */
    public abstract Object getCellValue(SoundRow row);

    @Override
    public int getWidth2() {
        return m_width;
    }

    @Override
    public String getHeaderText() {
        return m_title;
    }

    @Override
    public ColumnKind getColumnKind() {
        return ColumnKind.DEFAULT;
    }

    @Override
    public ImageIcon getHeaderIcon() {
        return null;
    }

    @Override
    public void onClick(ColumnedTableModel tm, Object value, MouseEvent me) {
    }

    @Override
    public void onDoubleClick(ColumnedTableModel tm, Object value, MouseEvent me) {
    }

    @Override
    public void onPress(ColumnedTableModel tm, Object value, MouseEvent me) {
    }

    @Override
    public void onRelease(ColumnedTableModel tm, Object value, MouseEvent me) {
    }

    @Override
    public void onDrag(ColumnedTableModel tm, Object value, MouseEvent me) {
    }

    @Override
    public void onHeaderClick(TableFlags flags, MouseEvent me) {
    }

    @Override
    public void onHeaderPress(TableFlags flags, ColumnedTableModel tm, Object value, MouseEvent me) {
    }

    @Override
    public void onHeaderRelease(TableFlags flags, ColumnedTableModel tm, Object value, MouseEvent me) {
    }

    @Override
    public String getTooltip(ColumnedTableModel tableModel) {
        return m_title;
    }

    @Override
    public String getTooltipAt(ColumnedTableModel tm, Object val, MouseEvent me) {
        return null;
    }

    @Override
    public TableCellRenderer getRenderer(ColumnedTableModel tm) {
        return TextRenderer.DEFAULT_RENDERER;
    }

    @Override
    public TableCellRenderer getHeaderRenderer() {
        return null;
    }

    /**
     * Render table cell
     */
    @Override
    public void renderCell(ColumnedTableModel tableModel, Object value, final Component header, boolean selected, boolean noalert) {
        // The value is fetched before the component check, so the row must be a SoundRow even when
        // no label is drawn; otherwise the cast throws ClassCastException.
        Object val = getCellValue((SoundRow) value);
        if (!(header instanceof JLabel)) {
            StringUtils.log("no renderer");
            return;
        }
        final JLabel label = (JLabel) header;
        // A null cell value clears the label rather than showing the text "null".
        label.setText(val == null ? null : val.toString());
        label.setHorizontalAlignment(getAlignment());
    }

    @Override
    public boolean isEditable(ColumnedTableModel tm, Object value) {
        return false;
    }

    /**
     * Declared final, so a subclass changes its editor only by assigning m_cellEditor in its
     * constructor.
     */
    @Override
    public final TableCellEditor getCellEditor(ColumnedTableModel tm, Object value) {
        return m_cellEditor;
    }

    @Override
    public void renderEditor(ColumnedTableModel tm, Object value, Component cellEditorComp, boolean selected) {
        // Only text field editors are filled; the String cast means a column that edits through a
        // JTextField must return a String or null from getCellValue.
        if (!(cellEditorComp instanceof JTextField)) {
            return;
        }
        ((JTextField) cellEditorComp).setText((String) getCellValue((SoundRow) value));
    }

    @Override
    public void setValue(ColumnedTableModel tm, Object value, Object editorValue) {
    }

    /**
     * Reports the column as not shown, and setShown ignores its argument, so this value never
     * changes.
     */
    @Override
    public boolean shown() {
        return false;
    }

    @Override
    public void setShown(boolean shown) {
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public CellColoringRule getCellColoringRule(Object value) {
        // Every cell gets the BG_PROTECTED coloring, whatever its value.
        return CellColoringRule.BG_PROTECTED;
    }

    /**
     * @return the alignment
     */
    public int getAlignment() {
        return m_alignment;
    }

    /**
     * @return the m_control
     */
    public AppContext getControl() {
        return m_control;
    }

    /**
     * @param control the m_control to set
     */
    public void setControl(AppContext control) {
        this.m_control = control;
    }

    @Override
    public int getColid() {
        return m_colid;
    }

}
