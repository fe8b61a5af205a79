package trader.order.entry;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import jclient.Contract2;
import trader.common.tag.ActionTag;
import veldaren.spinner.DefaultValueModel;
import veldaren.spinner.NumberSpinner;
import veldaren.spinner.SpinnerValueModel;

/**
 * The labelled size field of a trading window: it takes sizes in the scale of the shown contract
 * and starts at the contract's default size. The panel holds the size editor; a window may lay the
 * label and the editor out on its own. An empty field has no value.
 */
public class ScaleSpinner extends JPanel {

    private final JLabel label;
    private final NumberSpinner editor = new NumberSpinner(false);
    private SpinnerValueModel scaleModel = new DefaultValueModel(true);
    private Contract2 contract;
    private boolean adjustable = true;

    public ScaleSpinner(ActionTag tag) {
        super(new BorderLayout());
        this.label = new JLabel(tag.getText());
        // Ties the label to the editor, so its mnemonic and accessible name point at the size
        // field.
        label.setLabelFor(editor);
        setOpaque(false);
        // Only the editor is added; the window places the label.
        add(editor, BorderLayout.CENTER);
    }

    public JLabel getLabel() {
        return label;
    }

    public NumberSpinner getEditor() {
        return editor;
    }

    @Override
    public Dimension getPreferredSize() {
        // Sized as the editor alone, since the label is not part of this panel.
        return editor.getPreferredSize();
    }

    public SpinnerValueModel getScaleModel() {
        return scaleModel;
    }

    public void setScaleModel(SpinnerValueModel scaleModel) {
        this.scaleModel = scaleModel;
    }

    /** Empties the field before another contract is shown. */
    public void reset() {
        contract = null;
        // The contract is cleared, so getContract gives null until setDefault shows another.
        editor.setValue(Double.valueOf(0));
    }

    /** Shows the contract's default size. */
    public void setDefault(Contract2 contract, double size) {
        this.contract = contract;
        editor.setValue(Double.valueOf(size));
    }

    public Contract2 getContract() {
        return contract;
    }

    /** The size entered, rounded to a whole number of units. */
    public int getSize(Contract2 contract) {
        Object value = editor.getValue();
        // An empty field or a value that is not a number gives a size of zero.
        if (!(value instanceof Number)) {
            return 0;
        }
        Number number = (Number) value;
        // Sizes the scale model rejects also give zero; 2.5 rounds to 3, and 2.4 rounds to 2.
        return scaleModel.isValid(number) ? (int) Math.round(number.doubleValue()) : 0;
    }

    /** Steps sizes by the model, such as a market rule's size increment; the value is kept. */
    public void setIncrementModel(SpinnerModel model) {
        // Read before the model changes, so the entered value survives applying the new model.
        Object value = editor.getValue();
        editor.applyModel(model);
        // A new model brings its own step, so a field made not adjustable gets its zero step
        // again.
        if (!adjustable) {
            setAdjustable(false);
        }
        editor.setValue(value);
    }

    /** The same as setIncrementModel. */
    public void setSizeModel(SpinnerModel model) {
        setIncrementModel(model);
    }

    /** Whether the arrows and keys step the size; a field that is not adjustable takes typing only. */
    public void setAdjustable(boolean adjustable) {
        this.adjustable = adjustable;
        // Models other than SpinnerNumberModel keep their step; only the flag is stored.
        if (editor.getModel() instanceof SpinnerNumberModel) {
            SpinnerNumberModel model = (SpinnerNumberModel) editor.getModel();
            if (!adjustable) {
                // A step of zero makes the arrows and keys leave the value unchanged.
                model.setStepSize(Integer.valueOf(0));
            } else if (model.getStepSize().doubleValue() == 0) {
                model.setStepSize(Integer.valueOf(1));
            }
        }
    }

    public void setEditable(boolean editable) {
        editor.getEditor().setEditable(editable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Editor is null only while the superclass constructor runs, before the field
        // initializers.
        if (editor != null) {
            editor.setInputEnabled(enabled);
        }
    }

    /** Focus listeners hear the text field the size is typed in. */
    @Override
    public synchronized void addFocusListener(FocusListener listener) {
        // Same guard: listeners added while the superclass constructor runs go to the panel
        // itself.
        if (editor == null) {
            super.addFocusListener(listener);
            return;
        }
        // Focus goes to the text field rather than this panel, so listeners are attached there.
        editor.getEditor().addFocusListener(listener);
    }

    public void addChangeListener(ChangeListener listener) {
        editor.addChangeListener(listener);
    }

    /** The number entered, or null while the field is empty. */
    public Object getValue() {
        return editor.getValue();
    }

    /** The same as getValue, as a number. */
    public Number getNumber() {
        Object value = editor.getValue();
        return value instanceof Number ? (Number) value : null;
    }

    /** The number entered as a whole number; Integer.MAX_VALUE while the field is empty. */
    public int getIntValue() {
        return editor.getIntValue();
    }

    public String getText() {
        return editor.getText();
    }

    /** The same as getText. */
    public String getEditorText() {
        return editor.getText();
    }

    /** Takes the text as the size; null or an empty text empties the field. */
    public void setText(String text) {
        editor.setText(text);
    }

    /** The same as setText. */
    public void setValueText(String text) {
        editor.setText(text);
    }
}
