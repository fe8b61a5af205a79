package trader.option.data;

/**
 * Told when the option contracts that option data tracks change.
 */
public interface OptionDataListener {
    /**
     * This is called on the thread that called setTracked, after the change.
     */
    void onOptionDataChanged(OptionData data);
}
