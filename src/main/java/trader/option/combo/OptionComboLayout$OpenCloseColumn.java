package trader.option.combo;

import jalrorio.OpenClose;

import ji18n.Language;

/**
 * Open/close is held by the model per leg, not by the leg itself.
 */
class OptionComboLayout$OpenCloseColumn extends OptionComboLayout$ComboColumn
{
    public OptionComboLayout$OpenCloseColumn()
    {
        super(6);
    }

    @Override
    public String getHeaderText()
    {
        return Language.getText("Opn/Cls");
    }

    @Override
    public int getPreferredWidth()
    {
        return 76;
    }

    @Override
    public boolean isRefreshOnEdit()
    {
        return false;
    }

    /**
     * Unused for display; getCellValue reads from the model instead.
     */
    public String getValue(ComboLeg leg)
    {
        return null;
    }

    public String[] getOptions(OptionComboModel model, ComboLeg leg)
    {
        return OpenClose.OPEN_CLOSE_VALUES;
    }

    String getModelValue(OptionComboModel model, ComboLeg leg)
    {
        return model.getLegValue(leg);
    }

    @Override
    Object getCellValue(OptionComboModel model, ComboLeg leg)
    {
        return getModelValue(model, leg);
    }

    @Override
    public boolean isEditable(OptionComboModel model, ComboLeg leg)
    {
        return !leg.isFilled() && leg.isEnabled();
    }

    /**
     * Writes straight to the model, bypassing acceptsValue and the repaint logic of the parent
     * setValue.
     */
    @Override
    public void setValue(OptionComboModel model, ComboLeg leg, Object value)
    {
        model.setLegValue(leg, (String) value);
    }

    /**
     * Never accepted through the generic path; setValue above handles edits.
     */
    boolean acceptsValue(ComboLeg leg, String value)
    {
        return false;
    }

    @Override
    boolean acceptsValue(ComboLeg leg, Object value)
    {
        return acceptsValue(leg, (String) value);
    }
}
