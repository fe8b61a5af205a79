package trader.order.entry;

import java.awt.Dimension;

import javax.swing.JLabel;

import jclient.Contract2;
import trader.common.tag.ActionTag;
import veldaren.spinner.DefaultValueModel;
import veldaren.spinner.NumberSpinner;
import veldaren.spinner.SpinnerValueModel;

/**
 * The labelled size field of a trading window: it takes sizes in the scale of the shown contract
 * and starts at the contract's default size.
 */
public class ScaleSpinner {

    private final JLabel label;
    private final NumberSpinner editor = new NumberSpinner(false);
    private SpinnerValueModel scaleModel = new DefaultValueModel(true);
    private Contract2 contract;

    public ScaleSpinner(ActionTag tag) {
        this.label = new JLabel(tag.getText());
        label.setLabelFor(editor);
    }

    public JLabel getLabel() {
        return label;
    }

    public NumberSpinner getEditor() {
        return editor;
    }

    public Dimension getPreferredSize() {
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
        if (!(value instanceof Number)) {
            return 0;
        }
        Number number = (Number) value;
        return scaleModel.isValid(number) ? (int) Math.round(number.doubleValue()) : 0;
    }
}
