package trader.option.combo;

import java.awt.Component;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.plaf.ComboBoxUI;

import ji18n.Language;

import elrelin.Contract2;

import veldaren.plaf.JtsComboBoxUI;

import jutils.StringUtils;

/**
 * Strike choices limited to contracts sharing the leg's expiry.
 */
class OptionComboLayout$StrikeColumn extends OptionComboLayout$ComboColumn
{
    public OptionComboLayout$StrikeColumn()
    {
        super(3);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("Strike");
    }

    @Override
    public int getPreferredWidth()
    {
        return 80;
    }

    @Override
    boolean isRefreshOnEdit()
    {
        return true;
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        // Only unfilled, enabled legs may change strike.
        return !leg.isFilled() && leg.isEnabled() ? true : false;
    }

    @Override
    public void renderEditor(OptionComboModel model, ComboLeg leg, Component component, boolean isSelected)
    {
        super.renderEditor(model, leg, component, isSelected);
        // Double.MAX_VALUE marks a leg with no strike chosen; the list then scrolls to the middle
        // entry, e.g. index 10 of 21.
        if (leg.getStrike() == Double.MAX_VALUE) {
            JComboBox combo = (JComboBox) component;
            ComboBoxUI ui = combo.getUI();
            if (ui instanceof JtsComboBoxUI)
                ((JtsComboBoxUI) ui).ensureListIndexVisible(combo.getItemCount()/2);
        }
    }

    @Override
    Double[] getOptions(OptionComboModel model, ComboLeg leg)
    {
        // TreeSet removes duplicate strikes and sorts them ascending.
        Set<Double> list = new TreeSet<Double>();
        ExpiryItem expiry = leg.getExpiry();
        // Without an expiry the list is empty.
        if (expiry != null) {
            for (Contract2 contract : model.getLegs()) {
                if (StringUtils.isEqual(expiry.getExpiryValue(), contract.getExpiryDisplay()))
                    list.add(contract.getStrike());
            }
        }
        return (list.toArray(new Double[list.size()]));
    }

    boolean acceptsValue(ComboLeg leg, Double value){
        return leg.setStrike(value);
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        return acceptsValue(leg, (Double) value);
    }

    @Override
    Double getValue(ComboLeg leg)
    {
        double strike = leg.getStrike();
        // The no-strike marker shows as an empty cell.
        return strike == Double.MAX_VALUE ? null : strike;
    }
}
