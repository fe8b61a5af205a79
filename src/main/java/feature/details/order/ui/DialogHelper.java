package feature.details.order.ui;

import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JDialog;

import feature.details.common.DataModel;

/**
 * What a dialog-button field needs from its owner: the button, the dialog that picks a value,
 * and when button and field are usable.
 */
public interface DialogHelper {

    JButton createButton();

    /** The dialog while it is open, else null. */
    JDialog getDialog();

    /** Shows the dialog over the component; true when the user picked a value. */
    boolean showDialog(Component owner, DataModel model);

    /** The value picked in the dialog, as the field shows it. */
    String getSelectedValue();

    /**
     * Visibility and enabled state are asked of the model, so they can follow the order being
     * edited.
     */
    boolean isButtonVisible(DataModel model);

    boolean isButtonEnabled(DataModel model);

    /**
     * The field can be disabled while its button stays usable, or the other way round.
     */
    boolean isFieldEnabled(DataModel model);
}
