/*
 * Choice spinner that adds an empty entry to its value list and guards setValue against numbers
 * above the model maximum. It also steps between the lower and upper choice texts. String values
 * bypass the numeric guard, so choice texts and the empty entry can be set directly. The editor
 * field and number model are expected to be HintSpinnerField and SpinnerSettings, since
 * applySettings and clearEditor cast to them.
 */
package feature.integratedticket.orderentry;

import java.util.Arrays;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.SpinnerModel;

import veldaren.spinner.ChoiceSpinner;
import veldaren.spinner.SpinnerValueModel;

import feature.integratedticket.orderentry.ValueList;

import trader.common.tag.ActionTags;

public class SelectableSpinner extends ChoiceSpinner {

    public SelectableSpinner(SpinnerValueModel baseModel) {
        super(baseModel);
    }

    @Override
    protected JComponent createEditor(SpinnerModel spinnerModel) {
        return new SpinnerEditor(this, this, null);
    }

    @Override
    protected ValueList createValueList() {
        // Appends an empty string after the inherited values so the spinner can show a blank
        // choice.
        ValueList list = super.createValueList();
        list.addValues(Arrays.asList(new String[] { "" }));
        return list;
    }

    /**
     * With a maximum of 10, the Integer 12 clears the value, the Integer 5 is set, a Double is
     * cleared and any String is set unchecked. With no maximum, every value passes through.
     */
    @Override
    public void setValue(Object value) {
        Integer max = (Integer) getNumberModel().getMaximum();
        if (!(value instanceof String) && max != null) {
            if (!(value instanceof Integer) ||
                    ((Integer) value).compareTo(max) > 0) {
                clearValue();
                return;
            }
        }
        super.setValue(value);
    }

    @Override
    public Object getNextValue() {
        // Stepping up from the lower choice goes to the upper choice only if that text is in the
        // list; otherwise the default step applies.
        if (getValue().equals(ActionTags.LOWER_CHOICE.getText())) {
            if (((ValueList) getValueList()).getValues().contains(ActionTags.UPPER_CHOICE.getText())) {
                return ActionTags.UPPER_CHOICE.getText();
            }
        }

        return super.getNextValue();
    }

    @Override
    public Object getPreviousValue() {
        // Stepping down from the upper choice always yields the lower choice, without checking the
        // list.
        if (getValue().equals(ActionTags.UPPER_CHOICE.getText())) {
            return ActionTags.LOWER_CHOICE.getText();
        }
        return super.getPreviousValue();
    }

    /**
     * Passes the given value map to the editor field and to the model.
     * 
     * @param validValues
     *            the value map
     */
    public void applySettings(Map validValues) {
        ((HintSpinnerField) getEditorField()).setReplacements(validValues);
        ((SpinnerSettings) getNumberModel()).setValidValues(validValues);
    }

    /**
     * Updates the text the editor should be showing
     */
    public void clearEditor() {
        ((HintSpinnerField) getEditorField()).refreshText();
    }

    @Override
    public SpinnerValueModel getBaseModel() {
        return super.getBaseModel();
    }

    /**
     * Exposes the base value model as the spinner model, so both getters return the same object.
     */
    @Override
    public SpinnerModel getModel() {
        return (SpinnerModel) getBaseModel();
    }
}
