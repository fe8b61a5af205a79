package trader.option.combo;

import jfix.AlgoTraderKind;

import ji18n.Language;

/**
 * Put or call choice for a leg.
 */
class OptionComboLayout$PutCallColumn extends OptionComboLayout$ComboColumn
{
    public OptionComboLayout$PutCallColumn()
    {
        super(4);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("Put_Call");
    }

    @Override
    public int getPreferredWidth()
    {
        return 60;
    }

    @Override
    boolean isRefreshOnEdit()
    {
        return true;
    }

    String[] getOptions(OptionComboModel model, ComboLeg leg)
    {
        // Only codes '0' and '1' are offered; '2' is never selectable.
        return putCallOptions;
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        // Requires the leg to be set as well as unfilled and enabled.
        return !leg.isFilled() && leg.isEnabled() && leg.isSet();
    }

    boolean acceptsValue(ComboLeg leg, String value)
    {
        // Converts the display text back to the code the leg stores.
        return leg.setPutCall(AlgoTraderKind.toCode(AlgoTraderKind.fromDisplay(value)));
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        return acceptsValue(leg, (String) value);
    }

    @Override
    String getValue(ComboLeg leg)
    {
        char putCall = leg.getRight();
        // '2' is shown as an empty cell
        return putCall == '2' ? null : AlgoTraderKind.toDisplay(putCall);
    }

    private static final String[] putCallOptions = new String[]{
        AlgoTraderKind.toDisplay('0'),
        AlgoTraderKind.toDisplay('1')
    };
}
