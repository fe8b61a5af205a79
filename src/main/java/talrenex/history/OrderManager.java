package talrenex.history;

/**
 * The completed orders a blinking button stands for; told when a quiet blink has run its course.
 */
public interface OrderManager extends HistoryOrder {

    /**
     * Called when a quiet blink ends. OrderHistory then forgets its new orders.
     */
    void onBlinkingFinished();
}
