package jclient;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

/**
 * Returned by {@link SessionOrderSender#getPacer()}: sends price modifications of an order no
 * more often than its pacing allows. A change that comes too early is held, and only the latest
 * held price is sent once the pacing time has passed.
 */
public class OrderPacer {
    private final SessionOrderSender sender;
    /**
     * Weak keys let an order that nothing else refers to drop out of both maps without being
     * removed.
     */
    private final Map<Order, Long> lastSent = new WeakHashMap<Order, Long>();
    private final Map<Order, TimerTask> held = new WeakHashMap<Order, TimerTask>();
    /**
     * A daemon thread, so held sends do not keep the JVM running.
     */
    private final Timer timer = new Timer("OrderPacer", true);

    OrderPacer(SessionOrderSender sender) {
        this.sender = sender;
    }

    public synchronized void modifyPrice(final Order order, double oldPrice, double newPrice, long pacing) {
        // The price is set at once, so a held task sends whatever price is latest when it fires.
        order.setLimitPrice(newPrice);
        TimerTask pending = held.remove(order);
        if (pending != null) {
            pending.cancel();
        }
        long now = System.currentTimeMillis();
        Long last = lastSent.get(order);
        // For example, sent at 1000 ms with a pacing of 500 ms, a change at 1200 ms waits 300 ms.
        // The first change of an order goes out at once.
        long wait = last == null ? 0 : last + pacing - now;
        if (wait <= 0) {
            lastSent.put(order, now);
            sender.transmitNow(order);
            return;
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Takes the same lock as modifyPrice. Transmitting happens outside it.
                synchronized (OrderPacer.this) {
                    held.remove(order);
                    lastSent.put(order, System.currentTimeMillis());
                }
                sender.transmitNow(order);
            }
        };
        held.put(order, task);
        timer.schedule(task, wait);
    }
}
