package jalrorio;

import java.util.ArrayList;
import java.util.List;

import jclient.OrderItem;

import elrelin.RegistrationDelegate;

/**
 * What the order rows of a combo are shown for: the proxy standing for the instrument or the
 * orders, the display options, the items shown so far and the model the rows go to.
 */
public class ComboHost {

    /** The display options of the combo's rows. */
    public static class Options {
        /**
         * Legs are shown unless this is turned off.
         */
        private boolean showLegs = true;

        /** Whether the legs of a combo are shown under it. */
        public boolean showLegs() {
            return showLegs;
        }

        public void setShowLegs(boolean showLegs) {
            this.showLegs = showLegs;
        }
    }

    private final Object proxy;
    private final RegistrationDelegate delegate;
    private final Options options = new Options();
    /**
     * Guarded by this host's lock, which addItem and getItems take.
     */
    private final List<OrderItem> items = new ArrayList<OrderItem>();

    /**
     * @param proxy an InstrumentProxy or an OrderProxy; may be null
     * @param delegate the model the rows are shown in; may be null
     */
    public ComboHost(Object proxy, RegistrationDelegate delegate) {
        this.proxy = proxy;
        this.delegate = delegate;
    }

    public Object getProxy() {
        return proxy;
    }

    public Options getOptions() {
        return options;
    }

    public RegistrationDelegate getDelegate() {
        return delegate;
    }

    public synchronized void addItem(OrderItem item) {
        items.add(item);
    }

    public synchronized List<OrderItem> getItems() {
        // A copy, so callers can iterate without the lock and their changes do not reach the host.
        return new ArrayList<OrderItem>(items);
    }
}
