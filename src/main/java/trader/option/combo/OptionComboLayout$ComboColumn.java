package trader.option.combo;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.AppContext;

import jtable.basic.BasicCellRenderer;
import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;
import jtable.basic.TextRenderer;

/**
 * Column edited through a drop-down; subclasses supply the choices per leg and the current value.
 */
abstract class OptionComboLayout$ComboColumn extends OptionComboLayout$OptionLegColumn
{
    public OptionComboLayout$ComboColumn(int columnId)
    {
        super(columnId);
    }

    abstract Object[] getOptions(OptionComboModel model, ComboLeg leg);

    @Override
    public TableCellRenderer getRenderer(OptionComboModel model, ComboLeg leg)
    {
        // Editable cells use the default renderer and read-only ones plain text.
        return isEditable(model, leg) ? BasicCellRenderer.DEFAULT_RENDERER : TextRenderer.PLAIN_RENDERER;
    }

    private void populateCombo(JComboBox box, Object value, Object[] options)
    {
        // The editor component is shared across rows, so the old items are cleared before this
        // leg's options are added.
        box.removeAllItems();
        for (Object opt : options) {
            box.addItem(opt);
        }
        // Selection is set after the items are added; a value not among the options leaves nothing
        // matching selected.
        box.setSelectedItem(value);
        box.setFont(AppContext.getCurrent().getDefaultFont());
    }

    /**
     * Hook for columns whose shown value comes from the model rather than the leg.
     */
    Object getCellValue(OptionComboModel model, ComboLeg leg)
    {
        return getValue(leg);
    }

    @Override
    public void renderCell(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected,
        boolean hasFocus)
    {
        // Renderers that are not combo boxes fall back to the label rendering of the parent.
        if (component instanceof JComboBox) {
            populateCombo((JComboBox) component, getCellValue(model, leg), getOptions(model, leg));
            return;
        }
        super.renderCell(model, leg, component, isSelected, hasFocus);
    }

    public void renderEditor(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected)
    {
        // Assumes the editor component is a JComboBox, which the combo editor below supplies.
        populateCombo((JComboBox) component, getCellValue(model, leg), getOptions(model, leg));
    }

    public TableCellEditor getEditor(OptionComboModel model, ComboLeg leg)
    {
        return MiscCellEditor.COMBO_EDITOR;
    }

    @Override
    public TableCellEditor getCellEditor(ColumnedTableModel model, Object item)
    {
        return getEditor((OptionComboModel) model, (ComboLeg) item);
    }

    public void renderEditor(ColumnedTableModel model, Object item, Component component, boolean isSelected)
    {
        renderEditor((OptionComboModel) model, (ComboLeg) item, component, isSelected);
    }
}
