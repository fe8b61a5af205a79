/*
 * Keeps a choice between loading values from a file or from the Account field as the message's
 * integer result, and asks for it with a dialog while the message is active. askLoadingOption
 * turns the stored result into a selection and, when active, replaces it with the dialog's
 * selection and stores that back. selectionFromIndex and selectionToIndex keep the mapping -1
 * CANCEL, 0 file, 1 account field. Once the message is inactive, getDisplayText names the stored
 * choice instead of the generic text.
 */
package feature.messages;

import javax.swing.JFrame;

import tordenex.Basket.LoadingOptionSelection;
import tordenex.LoadingOptionDialog;

import jclient.ApplicationMode;

import ji18n.Language;

import trader.common.tag.ActionTags;

public class LoadingOptionMessage extends Message {

    /**
     * Translated once when the class loads; the strings are not translated again afterwards.
     */
    public static final String useAccountFieldText;
    public static final String useFileText;

    static {
        useAccountFieldText = Language.translate("Use_values_from_Account_field");
        useFileText = Language.translate("Use_values_from_file");
    };

    public LoadingOptionMessage(final int anId) {
        // Display type 3 makes evaluate(true) skip the shown-once registry for this message; the
        // initial result is 0, which reads as the file option.
        super(anId, 3, ApplicationMode.FINANCIAL_DATA);
    }

    /**
     * Displays the loading option dialog while the message is active and
     * returns the selection made there; otherwise returns the stored selection.
     */
    public LoadingOptionSelection askLoadingOption(final JFrame frame) {
        // start from the stored result
        LoadingOptionSelection selection = selectionFromIndex(getResult());
        if (isActive()) {
            // display the dialog
            final LoadingOptionDialog messageDialog = new LoadingOptionDialog(frame);
            messageDialog.setVisible(true);
            selection = messageDialog.getSelection();
            // Stored even when not remembered, so a CANCEL becomes -1 and is the starting point of
            // the next call.
            setResult(selectionToIndex(selection));
            // Only a remembered choice deactivates the message; later calls then return the stored
            // selection without a dialog.
            if (messageDialog.isRemembered()) {
                setActive(false);
            }
        }
        return selection;
    }

    private LoadingOptionSelection selectionFromIndex(final int anIndex) {
        switch (anIndex) {
            case -1:
                return LoadingOptionSelection.CANCEL;
            case 0:
                return LoadingOptionSelection.USE_VALUES_FROM_FILE;
            case 1:
                return LoadingOptionSelection.USE_VALUES_FROM_ACCOUNT_FIELD;
            // Any other index, for example 2, falls back to the file option, as 0 does.
            default:
                return LoadingOptionSelection.USE_VALUES_FROM_FILE;
        }
    }

    private int selectionToIndex(LoadingOptionSelection aSelection) {
        int result = 0;
        switch (aSelection) {
            case USE_VALUES_FROM_FILE:
                result = 0;
                break;
            case USE_VALUES_FROM_ACCOUNT_FIELD:
                result = 1;
                break;
            case CANCEL:
                result = -1;
                break;
            default:
                result = 0;
                break;
        }
        return result;
    }

    @Override
    public String getDisplayText() {
        String result;
        if (isActive()) {
            result = super.getDisplayText();
        } else {
            final LoadingOptionSelection selection = selectionFromIndex(getResult());
            switch (selection) {
                case USE_VALUES_FROM_FILE:
                    result = useFileText;
                    break;
                case USE_VALUES_FROM_ACCOUNT_FIELD:
                    result = useAccountFieldText;
                    break;
                case CANCEL:
                    result = ActionTags.CANCEL.getText();
                    break;
                default:
                    result = useFileText;
                    break;
            }
        }
        return result;
    }
}
