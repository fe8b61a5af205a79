package trader.order.confirm;

/**
 * Hears how the user answered a confirmation dialog.
 */
public interface ConfirmListener {

    /** The user confirmed. */
    default void onConfirm() {
    }

    /** The user cancelled, or the order could not be confirmed at all. */
    default void onCancel() {
    }
}
