package norveza;

import jutils.thread.RepeatTimer;

/**
 * The repeat timer of a click trader window.
 */
class WindowRepeatTimer extends RepeatTimer {

    final ClickTraderWindow2 window;

    WindowRepeatTimer(ClickTraderWindow2 window, int periodMs, int initialDelayMs, Runnable task) {
        super(periodMs, initialDelayMs, task);
        // The window is only kept as a field; the timer runs the task it was given.
        this.window = window;
    }
}
