package trader.option.combo;

import jclient.ContractDetails;

import ji18n.Language;

/**
 * Choice of multiplier for a leg's contract.
 */
class OptionComboLayout$MultiplierColumn extends OptionComboLayout$ComboColumn
{
    public OptionComboLayout$MultiplierColumn()
    {
        super(5);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("Multiplier");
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
        return leg.getMultipliers();
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        // Editable only when there is more than one multiplier to pick from.
        return leg.getMultipliers().length > 1 ? true : false;
    }

    boolean acceptsValue(ComboLeg leg, String value)
    {
        return leg.setMultiplier(value);
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        return acceptsValue(leg, (String) value);
    }

    String getValue(ComboLeg leg)
    {
        ContractDetails contract = leg.getContract();
        // A leg with no contract yet shows an empty cell.
        return contract == null ? "" : ComboLeg.formatMultiplier(leg.getContract().getMultiplier());
    }

}
