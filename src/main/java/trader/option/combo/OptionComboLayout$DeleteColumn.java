package trader.option.combo;

import javax.swing.table.TableCellEditor;

import jtable.basic.MiscCellEditor;

/**
 * Removes a leg from the combo when its cell is ticked; the empty trailing leg can't be removed.
 */
class OptionComboLayout$DeleteColumn extends OptionComboLayout$OptionLegColumn
{
    public OptionComboLayout$DeleteColumn()
    {
        super(8);
    }

    @Override
    public String getHeaderText()
    {
        return "";
    }

    public int getPreferredWidth()
    {
        return 20;
    }

    @Override
    boolean isRefreshOnEdit()
    {
        return false;
    }

    @Override
    Object getValue(ComboLeg leg)
    {
        // The delete mark shows only on legs that have a contract.
        return leg.getContract() == null ? null : "X";
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        // The placeholder leg always stays, so its cell is never editable.
        return !model.isPlaceholder(leg);
    }

    @Override
    public TableCellEditor getCellEditor(jtable.basic.ColumnedTableModel model, Object item)
    {
        return MiscCellEditor.CHECKBOX_EDITOR;
    }

    @Override
    public void setValue(OptionComboModel model, ComboLeg leg, Object value)
    {
        // The placeholder check is repeated here because a value can arrive without the editable
        // check. Only a ticked box removes a leg.
        if (Boolean.TRUE.equals(value) && !model.isPlaceholder(leg)) {
            model.removeLeg(leg);
        }
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        // Removal happens in setValue, so no value is ever stored on the leg.
        return false;
    }
}
