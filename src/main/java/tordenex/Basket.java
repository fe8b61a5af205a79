package tordenex;

/**
 * A basket of orders loaded from a file.
 */
public class Basket {

    /** Where the account of the loaded orders comes from, or that loading is cancelled. */
    public enum LoadingOptionSelection {
        USE_VALUES_FROM_FILE,
        USE_VALUES_FROM_ACCOUNT_FIELD,
        /**
         * Chosen on Cancel and when the dialog is closed.
         */
        CANCEL
    }
}
