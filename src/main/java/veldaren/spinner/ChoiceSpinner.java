package veldaren.spinner;

import java.text.ParseException;

import javax.swing.JComponent;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

import feature.integratedticket.orderentry.ValueList;

/**
 * A number spinner that also takes named choices: its value is either a number of its base model
 * or one of the texts of its value list. Stepping moves through the choices while one is shown,
 * and through the numbers otherwise.
 */
public class ChoiceSpinner extends JSpinner {

    private final SpinnerValueModel baseModel;
    private final ValueList valueList;
    /** The choice shown, or null while the value is a number. */
    private String choice;

    /** The base model is the spinner's model too when it is one; otherwise whole numbers are stepped. */
    public ChoiceSpinner(SpinnerValueModel baseModel) {
        // A base model that is not a SpinnerModel still gives the text form, but steps come from a
        // plain number model starting at 0.
        super(baseModel instanceof SpinnerModel ? (SpinnerModel) baseModel : new SpinnerNumberModel());
        this.baseModel = baseModel;
        this.valueList = createValueList();
    }

    /** The list of the choice texts; subclasses add their choices. */
    protected ValueList createValueList() {
        return new ValueList();
    }

    public ValueList getValueList() {
        return valueList;
    }

    /** The base model; while the spinner is being built, the model it was built with. */
    public SpinnerValueModel getBaseModel() {
        // While the super constructor runs, baseModel is still null, so the JSpinner's model is
        // used when it is a SpinnerValueModel.
        if (baseModel == null && super.getModel() instanceof SpinnerValueModel) {
            return (SpinnerValueModel) super.getModel();
        }
        return baseModel;
    }

    /** The text form and limits of the numbers: the base model. */
    public SpinnerValueModel getNumberModel() {
        return getBaseModel();
    }

    /** The text field the value is typed in. */
    public JTextField getEditorField() {
        JComponent editor = getEditor();
        if (editor instanceof JTextField) {
            return (JTextField) editor;
        }
        return editor instanceof DefaultEditor ? ((DefaultEditor) editor).getTextField() : null;
    }

    @Override
    public Object getValue() {
        // While a choice is shown the model keeps its number unchanged; the choice only hides it.
        return choice != null ? choice : super.getValue();
    }

    /**
     * A text of the value list becomes the shown choice; other text is read as a number by the base
     * model, and text it cannot read leaves the value as it is.
     */
    @Override
    public void setValue(Object value) {
        if (value instanceof String) {
            String text = (String) value;
            // Choice texts are checked before parsing, so a choice that reads as a number still
            // becomes a choice.
            if (valueList.getValues().contains(text)) {
                showChoice(text);
                return;
            }
            try {
                value = getBaseModel().parse(text, true);
            } catch (ParseException e) {
                // Unreadable text fires a change anyway, so listeners can show the kept value
                // again.
                fireStateChanged();
                return;
            }
        }
        boolean wasChoice = choice != null;
        choice = null;
        // Leaving a choice for the number the model already holds would fire nothing from the
        // model, so the change is fired here to drop the choice from view.
        if (value != null && value.equals(super.getValue())) {
            if (wasChoice) {
                fireStateChanged();
            }
            return;
        }
        super.setValue(value);
    }

    /** Empties the spinner: it shows the empty choice. */
    public void clearValue() {
        // EMPTY_VALUE must be a String, or this cast fails.
        showChoice((String) SpinnerValueModel.EMPTY_VALUE);
    }

    private void showChoice(String text) {
        // Setting the same choice twice fires no second change.
        if (!text.equals(choice)) {
            choice = text;
            fireStateChanged();
        }
    }

    @Override
    public Object getNextValue() {
        if (choice != null) {
            // Past the last choice, or with a choice missing from the list, this gives null, so
            // the spinner does not step.
            int index = valueList.getValues().indexOf(choice);
            return index >= 0 && index + 1 < valueList.getValues().size() ? valueList.getValues().get(index + 1) : null;
        }
        return super.getNextValue();
    }

    @Override
    public Object getPreviousValue() {
        if (choice != null) {
            int index = valueList.getValues().indexOf(choice);
            // The first choice has no previous value; stepping down never returns to numbers.
            return index > 0 ? valueList.getValues().get(index - 1) : null;
        }
        return super.getPreviousValue();
    }
}
