package trader.option.combo;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import feature.selector.FeatureKey;

import jcolumn.BaseInputPanel;

import jtable.basic.ColumnedTableModel;
import jtable.basic.EditableColumn;

import jutils.StringUtils;

/**
 * Base for every combo leg column: casts the generic table model and row to the option combo types
 * and applies edits.
 */
abstract class OptionComboLayout$OptionLegColumn extends EditableColumn implements BaseInputPanel
{
    private final int m_colId;

    public abstract String getHeaderText();

    abstract boolean isRefreshOnEdit();

    abstract Object getValue(ComboLeg leg);

    abstract boolean acceptsValue(ComboLeg leg, Object value);

    public OptionComboLayout$OptionLegColumn(int colId)
    {
        m_colId = colId;
    }

    @Override
    public final int getColumnId()
    {
        return m_colId;
    }

    /** Leg columns need no feature. */
    @Override
    public FeatureKey getFeature()
    {
        return null;
    }

    /**
     * Renderers depend on the leg, so the model-only variant reports an error and returns null.
     */
    final public TableCellRenderer getRenderer(OptionComboModel model)
    {
        StringUtils.reportError("Wrong Method");
        return (null);
    }

    public TableCellRenderer getRenderer(OptionComboModel model, ComboLeg leg)
    {
        return super.getCellRenderer(model);
    }

    public void renderCell(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected, boolean hasFocus)
    {
        JLabel label = (JLabel) component;
        Object value = getValue(leg);
        // Null values render as an empty cell; text is right aligned by default.
        label.setText(value == null ? "" : value.toString());
        label.setHorizontalAlignment(SwingConstants.RIGHT);
    }

    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        return true;
    }

    public void setValue(OptionComboModel model, ComboLeg leg, Object value)
    {
        // Null edits and values the leg rejects change nothing and trigger no repaint.
        if (value == null) return;
        if (!acceptsValue(leg, value)) return;
        // Read before updateLeg, which may change the leg's state.
        boolean orderPlaceholder = model.isPlaceholder(leg);
        if (isRefreshOnEdit()) {
            // Columns whose choice changes other legs' contracts ask the model to refresh the leg.
            model.updateLeg(leg);
        }

        // fire data change on the whole model in order to have all rows repainted
        if (!orderPlaceholder || leg.getContract() != null)
            model.fireTableDataChanged();
    }

    // helper methods that cast the generic model and row to the option combo types
    @Override
    public boolean isEditable(ColumnedTableModel model, Object item)
    {
        return isEditable((OptionComboModel) model, (ComboLeg) item);
    }

    @Override
    public TableCellRenderer getCellRenderer(ColumnedTableModel model)
    {
        return getRenderer((OptionComboModel) model);
    }

    public void setValue(ColumnedTableModel model, Object item, Object value)
    {
        setValue((OptionComboModel) model, (ComboLeg) item, value);
    }

    public void renderCell(ColumnedTableModel model, Object item, Component component, boolean isSelected, boolean hasFocus)
    {
        renderCell((OptionComboModel) model, (ComboLeg) item, component, isSelected, hasFocus);
    }
}
