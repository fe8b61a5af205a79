package trader.option.combo;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import ji18n.Language;

import elrelin.Contract2;

/**
 * Lists the distinct expiries found across all legs of the model.
 */
class OptionComboLayout$ExpiryColumn extends OptionComboLayout$ComboColumn
{
    public OptionComboLayout$ExpiryColumn()
    {
        super(2);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("Expiry");
    }

    @Override
    public int getPreferredWidth()
    {
        return 107;
    }

    @Override
    boolean isRefreshOnEdit()
    {
        return true;
    }

    ExpiryItem[] getExpiryOptions(OptionComboModel model, ComboLeg leg)
    {
        // TreeSet removes duplicate expiries and keeps them in the natural order of ExpiryItem.
        Set<ExpiryItem> list = new TreeSet<ExpiryItem>();
        for (Contract2 contract : model.getLegs()) {
            list.add(new ExpiryItem(contract));
        }
        return (list.toArray(new ExpiryItem[list.size()]));
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        // Filled legs cannot change expiry.
        return !leg.isFilled() ? true : false;
    }

    @Override
    public void renderCell(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected, boolean hasFocus)
    {
        super.renderCell(model, leg, component, isSelected, hasFocus);
        // Filled legs show their expiry centred instead of right aligned.
        if (leg.isFilled()) {
            ((JLabel) component).setHorizontalAlignment(SwingConstants.CENTER);
        }
    }

    boolean acceptsValue(ComboLeg leg, ExpiryItem value)
    {
        return leg.matchesExpiry(value);
    }

    @Override
    Object[] getOptions(OptionComboModel model, ComboLeg leg)
    {
        return getExpiryOptions(model, leg);
    }

    @Override
    Object getValue(ComboLeg leg)
    {
        return leg.getExpiry();
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        return acceptsValue(leg, (ExpiryItem) value);
    }
}
