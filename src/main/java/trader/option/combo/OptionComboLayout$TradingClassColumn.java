package trader.option.combo;

import jclient.ContractDetails;

import ji18n.Language;

/**
 * Choice of trading class for a leg's contract.
 */
class OptionComboLayout$TradingClassColumn extends OptionComboLayout$ComboColumn
{
    public OptionComboLayout$TradingClassColumn()
    {
        super(7);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("TradingClass");
    }

    @Override
    public int getPreferredWidth()
    {
        return 105;
    }

    @Override
    boolean isRefreshOnEdit()
    {
        return true;
    }

    String getValue(ComboLeg leg)
    {
        ContractDetails contract = leg.getContract();
        // A leg with no contract yet shows an empty cell.
        return contract == null ? "" : contract.getTradingClass();
    }

    String[] getOptions(OptionComboModel model, ComboLeg leg)
    {
        return leg.getTradingClasses();
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        // Editable only when there is more than one trading class to pick from.
        return leg.getTradingClasses().length > 1 ? true : false;
    }

    boolean acceptsValue(ComboLeg leg, String value)
    {
        return leg.setTradingClass(value);
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        return acceptsValue(leg, (String) value);
    }
}
