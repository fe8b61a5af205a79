package jalrorio;

/**
 * Asks again for the combo's definition once its legs were retried.
 */
class RetryCallback implements Runnable {
    final RapidOrderPanel owner;

    RetryCallback(RapidOrderPanel owner) {
        this.owner = owner;
    }

    public void run() {
        // It only passes on to requestSecDef, on whatever thread runs it.
        owner.requestSecDef();
    }
}
