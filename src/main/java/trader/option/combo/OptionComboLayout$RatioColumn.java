package trader.option.combo;

import java.awt.Component;

import javax.swing.JTextField;

import jclient.AppContext;

import ji18n.Language;

import jtable.basic.ColumnedTableModel;

import jutils.VolatilityKind;

/**
 * Free-text ratio column edited in a text field.
 */
class OptionComboLayout$RatioColumn extends OptionComboLayout$OptionLegColumn
{
    public OptionComboLayout$RatioColumn()
    {
        super(1);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("Ratio");
    }

    @Override
    public int getPreferredWidth()
    {
        return 60;
    }

    @Override
    boolean isRefreshOnEdit()
    {
        return false;
    }

    public void renderEditor(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected)
    {
        ((JTextField) component).setText(getValue(leg));
        ((JTextField) component).setFont(AppContext.getCurrent().getDefaultFont());
    }

    String getValue(ComboLeg leg)
    {
        // Ratio 2.5 shows as "2.5", 3.0 as "3".
        return OptionComboLayout.getDecimalFormat().format(leg.getRatio());
    }

    public boolean acceptsValue(ComboLeg leg, String value)
    {
        // parseDouble signals unparsable input with Double.MAX_VALUE, which is rejected without
        // touching the leg.
        double ratio = VolatilityKind.parseDouble(value.trim());
        return ratio != Double.MAX_VALUE ? leg.setRatio(ratio) : false;
    }

    @Override
    public boolean acceptsValue(ComboLeg leg, Object value)
    {
        return acceptsValue(leg, (String) value);
    }

    public void renderEditor(ColumnedTableModel model, Object item, Component component, boolean isSelected)
    {
        renderEditor((OptionComboModel) model, (ComboLeg) item, component, isSelected);
    }
}
