package feature.details.order.ui;

import feature.details.common.ColumnDetails;
import feature.details.common.DataModel;

import trader.common.document.ValidatingDocument;

import veldaren.TextEditor;

/**
 * Shows one order attribute in a text editor: the document the editor takes, and the rendering
 * of the attribute's value into it.
 */
public interface AttributeRenderer {

    ValidatingDocument createDocument();

    boolean isEnabled();

    /**
     * Fills the editor with the column's value as read from the model.
     */
    void render(DataModel model, ColumnDetails column, TextEditor editor);
}
