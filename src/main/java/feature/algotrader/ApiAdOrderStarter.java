/*
 * Starts the A/D algo of an order submitted through the API. start copies the order's quantity and
 * times into its A/D settings and switches the algo manager to API mode. It then polls once a
 * second on a shared scheduler until the check task starts the algo and cancels the poll.
 * updateAndRestartAdOrder instead stops the algo, applies new settings and restarts it, keeping
 * the committed quantity. The running flag and future are shared with the check task through
 * static accessors.
 */
package feature.algotrader;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import iserver.ServerConfig;

import jclient.Order;

import ixnorel.algo.AdAlgoSettings;

import jutils.StringUtils;

/**
 * When API A/D order is submitted, this class is used to check that conditions
 * are met and start order. Note that this algorithm handles both order updates
 * and creations. 
 */
public class ApiAdOrderStarter {
    /**
     * One thread serves every starter, so checks for all API orders run one after another.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool( 1);
    private final Order order;
    public ApiAdOrderStarter( Order o) {
        order = o;
    }
    
    public void start() {
        applySettings(order);
        final AlgoOrderManager algo = order.getAlgoManager();
        algo.setApiMode(true);
        
        ApiAdCheckRunner runnable = new ApiAdCheckRunner( this, algo);

        // The first check runs after one second, then one second after each check ends. The future
        // is kept so the check task can cancel it.
        future = EXECUTOR.scheduleWithFixedDelay( runnable, 1, 1, TimeUnit.SECONDS);
    }
    /**
     * Updates quantity and time settings for an existing A/D order
     * @param o
     */
    public static void updateAndRestartAdOrder( Order o, AdAlgoSettings settings) {
        if( o.getSize() > 0 && !ServerConfig.getInstance().isAlgoDisabled()) {
            StringUtils.log( "ApiAdOrderStarter.updateAndRestartADOrder: updating A/D order for order ID " + o.getId());
            final AlgoOrderManager algo = o.getAlgoManager();
            algo.onStop();
            // The committed quantity is read before the new settings are applied, and the restart
            // is given that value.
            int committedQty = o.getAttributes().getAdSettings().getCommittedQty();
            settings.applyTo( o.getAttributes().getAdSettings());
            applySettings( o);
            algo.start( committedQty, false);
            return;
        }
        
        // A positive size with algos disabled on the server matches neither branch and does
        // nothing.
        if( o.getSize() <= 0) {
            StringUtils.log( "ApiAdOrderStarter.updateAndRestartADOrder: not starting A/D algo since order size is zero for order ID " + o.getId());
            return;
        }
    }
    
    
    private static void applySettings( Order o) {
        o.getAttributes().getAdSettings().update( o.getQuantity(), o.getStartTime(), o.getEndTime());
    }
    /**
     * Volatile because the scheduler thread sets it through setRunning while other threads may
     * read it.
     */
    private volatile boolean running;
    private ScheduledFuture future;

    static boolean isRunning( ApiAdOrderStarter starter) {
        return starter.running;
    }

    static Order getOrder( ApiAdOrderStarter starter) {
        return starter.order;
    }

    static boolean setRunning( ApiAdOrderStarter starter, boolean running) {
        starter.running = running;
        return running;
    }

    static ScheduledFuture getFuture( ApiAdOrderStarter starter) {
        return starter.future;
    }

}
