package trader.option.combo;

import jfix.OrderUtil;

import ji18n.Language;

/**
 * Buy or sell choice for a leg.
 */
class OptionComboLayout$ActionColumn extends OptionComboLayout$ComboColumn
{
    /**
     * The same array goes to every leg and every caller, so it must not be changed.
     */
    private static final OrderUtil[] actionOptions = new OrderUtil[]{ OrderUtil.BUY, OrderUtil.SELL };

    public OptionComboLayout$ActionColumn()
    {
        super(0);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("Action");
    }

    public int getPreferredWidth()
    {
        return 60;
    }

    @Override
    boolean isRefreshOnEdit()
    {
        return false;
    }

    OrderUtil[] getOptions(OptionComboModel model, ComboLeg leg)
    {
        return actionOptions;
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        // A leg can be switched only while it is enabled and not filled.
        return !leg.isFilled() && leg.isEnabled();
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        // Anything but an order side is refused and leaves the leg's action as it was.
        if (!(value instanceof OrderUtil)) {
            return false;
        }
        leg.setAction((OrderUtil) value);
        return true;
    }

    @Override
    OrderUtil getValue(ComboLeg leg)
    {
        return leg.getAction();
    }
}
