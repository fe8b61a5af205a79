package feature.details.order.ui;

import veldaren.TextEditor;

import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;

/**
 * Narrows what a text field offers for an attribute, e.g. a list of suggested values.
 */
public interface InputFilter {

    /** Whether the field offers a popup list of values. */
    boolean isListEnabled();

    /** Sets the editor up for the attribute of the model's order. */
    void apply(DataModel model, ColumnDetails details, TextEditor editor);
}
