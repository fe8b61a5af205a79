package scanner.filter.error;

/**
 * Run by the stack's delayed timer: refreshes the topmost visible item.
 */
class TimerListener implements Runnable {

    final FilterStack owner;

    TimerListener(FilterStack owner) {
        this.owner = owner;
    }

    public void run() {
        // The stack's onTimer picks and refreshes the topmost visible item.
        FilterStack.onTimer(owner);
    }
}
