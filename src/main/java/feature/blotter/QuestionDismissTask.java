package feature.blotter;

/**
 * Ends the question about an order once the order has finished.
 */
class QuestionDismissTask implements Runnable {
    private final OrderStateListener listener;

    QuestionDismissTask(OrderStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The question is read when the task runs, not when it is made, so it must be set by then.
        listener.question.dismiss();
    }
}
