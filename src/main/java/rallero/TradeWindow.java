package rallero;

import javax.swing.SwingUtilities;

/**
 * A window whose data service is started the first time its connection is checked, and not
 * again after that.
 */
class TradeWindow {

    /** Whether the service has been started; runs that check it lock on it. */
    static final class State {
        /**
         * The field is not volatile, so reads and writes rely on the lock the checking runs take
         * on this State.
         */
        private boolean started;

        boolean isStarted() {
            return started;
        }

        void setStarted(boolean started) {
            this.started = started;
        }
    }

    /** The window's data service and the starting of it. */
    static final class Service {
        private final State state = new State();
        private final Runnable starter;

        Service(Runnable starter) {
            this.starter = starter;
        }

        State getState() {
            return state;
        }

        /**
         * A null starter makes start do nothing.
         */
        void start() {
            if (starter != null) {
                starter.run();
            }
        }
    }

    private final Service service;

    /** @param starter starts the window's data service */
    TradeWindow(Runnable starter) {
        this.service = new Service(starter);
    }

    /** Checks the connection on the event thread, starting the service on the first check. */
    void checkConnection() {
        // Returns at once; the service may not have started yet when this returns.
        SwingUtilities.invokeLater(new ConnectionCheckTask(this));
    }

    /**
     * Gives code outside the class the window's service.
     */
    static Service getService(TradeWindow window) {
        return window.service;
    }
}
