package veldaren.spinner;

import java.text.ParseException;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;
import javax.swing.text.Document;

/**
 * Spinner of a number typed in a text field. The field may also be empty: the spinner then has no
 * value, and getIntValue / getDoubleValue give Integer.MAX_VALUE / Double.MAX_VALUE, the
 * program's mark of an unset number.
 */
public class NumberSpinner extends JSpinner {

    private final boolean integerOnly;
    private final DefaultValueModel numberFormat;
    private boolean empty;

    public NumberSpinner() {
        this(false);
    }

    /**
     * @param integerOnly whether only whole numbers are taken
     */
    public NumberSpinner(boolean integerOnly) {
        // The model matches integerOnly, Integer or Double, with no limits and a step of 1.
        super(integerOnly ? new SpinnerNumberModel(Integer.valueOf(0), null, null, Integer.valueOf(1))
            : new SpinnerNumberModel(Double.valueOf(0), null, null, Double.valueOf(1)));
        this.integerOnly = integerOnly;
        this.numberFormat = new DefaultValueModel(integerOnly);
        // Every value change rewrites the text, so the field shows the model's value in this
        // spinner's format.
        addChangeListener(e -> showValue());
        // Shows the starting 0, since no change has fired yet.
        showValue();
    }

    @Override
    protected SpinnerTextEditor createEditor(SpinnerModel model) {
        // This spinner's own text editor is used for every model.
        return new SpinnerTextEditor(this);
    }

    @Override
    public SpinnerTextEditor getEditor() {
        // Assumes the editor was made by createEditor.
        return (SpinnerTextEditor) super.getEditor();
    }

    public boolean isIntegerOnly() {
        return this.integerOnly;
    }

    /** Uses the model for the values, their steps and limits. */
    public void applyModel(SpinnerModel model) {
        setModel(model);
        // setModel fires no value change, so the text is refreshed here.
        showValue();
    }

    public void setContractModel(SpinnerModel model) {
        applyModel(model);
    }

    private jclient.Contract2 contract;

    /** Steps prices by the contract's tick; a contract without a tick keeps the steps as they are. */
    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
        double tick = contract == null ? 0 : contract.getTickSize();
        // Only decimal spinners on a number model take the tick. Double.MAX_VALUE marks an unset
        // tick.
        if (!integerOnly && tick > 0 && tick != Double.MAX_VALUE && getModel() instanceof javax.swing.SpinnerNumberModel) {
            ((javax.swing.SpinnerNumberModel) getModel()).setStepSize(Double.valueOf(tick));
        }
    }

    /** The contract whose prices are typed here, or null. */
    public jclient.Contract2 getContract() {
        return contract;
    }

    /** The model applied last. */
    public SpinnerModel getPriceModel() {
        return getModel();
    }

    /** Text form of the spinner's numbers. */
    public SpinnerValueModel getNumberFormat() {
        return this.numberFormat;
    }

    /** Sets the value; null empties the field. */
    public void setValueText(Object value) {
        setValue(value);
    }

    /**
     * Sets the number; null, an empty string, EMPTY_VALUE or the mark of an unset number
     * (Integer.MAX_VALUE / Double.MAX_VALUE) empty the field, and text is read as a number.
     */
    @Override
    public void setValue(Object value) {
        // Integer.MAX_VALUE and Double.MAX_VALUE are the unset mark, so they empty the field
        // instead of showing as numbers.
        if (value == null || SpinnerValueModel.EMPTY_VALUE.equals(value) || "".equals(value)
                || Integer.valueOf(Integer.MAX_VALUE).equals(value) || Double.valueOf(Double.MAX_VALUE).equals(value)) {
            // The model keeps its last number and only the flag hides it. No change event fires.
            this.empty = true;
            getEditor().setText("");
            return;
        }
        if (value instanceof String) {
            // Text is parsed and comes back here as a number, or as null when it is blank.
            commitText((String) value);
            return;
        }
        // Cleared before the compare, so setting the number the model already holds shows it
        // again.
        this.empty = false;
        Object current = super.getValue();
        if (value.equals(current)) {
            // The model fires nothing for an equal value, so the text is rewritten here; this also
            // brings back a number hidden by emptying.
            showValue();
        } else {
            super.setValue(value);
        }
    }

    /** The value, or null when the field is empty. */
    @Override
    public Object getValue() {
        return this.empty ? null : super.getValue();
    }

    public String getText() {
        return getEditor().getText();
    }

    public void setText(String text) {
        commitText(text);
    }

    public Document getTextDocument() {
        return getEditor().getDocument();
    }

    public int getIntValue() {
        Object value = getValue();
        // An empty field gives the unset mark, not 0.
        return value instanceof Number ? ((Number) value).intValue() : Integer.MAX_VALUE;
    }

    public double getDoubleValue() {
        Object value = getValue();
        return value instanceof Number ? ((Number) value).doubleValue() : Double.MAX_VALUE;
    }

    /** Enables or disables typing and stepping. */
    public void setInputEnabled(boolean enabled) {
        setEnabled(enabled);
        getEditor().setEditable(enabled);
    }

    public void addListener(ChangeListener listener) {
        addChangeListener(listener);
    }

    /**
     * Takes typed text as the value; text that is no number puts the last value back.
     */
    void commitText(String text) {
        // Null and blank text empty the field.
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.isEmpty()) {
            setValue(null);
            return;
        }
        try {
            // Lenient parsing: "12abc" is taken as 12.
            setValue(this.numberFormat.parse(trimmed, false));
        } catch (ParseException e) {
            // Text that is no number is replaced by the current value. The typed text is lost and
            // no change fires.
            showValue();
        }
    }

    private void showValue() {
        Object value = getValue();
        // An empty field shows blank, not the number the model still holds.
        getEditor().setText(value == null ? "" : this.numberFormat.format(value));
    }
}
