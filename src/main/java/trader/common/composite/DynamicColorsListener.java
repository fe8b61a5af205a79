package trader.common.composite;

/** Told how the user answered the question whether to show a hidden component. */
interface DynamicColorsListener {
    /**
     * The user agreed to show the hidden component.
     */
    void onOK();

    /**
     * The user declined, or closed the dialog without agreeing.
     */
    void onCancel();
}
