/*
 * Turns a ticket order into a running A/D algo. startAlgo checks that the algo times are for today
 * and that the contract is allowed. It then schedules a start task on a single named scheduler
 * thread. That task looks the ticket's ID up in the order registry. With no A/D order, it has one
 * created and the creation callback schedules a repeating check. With a positive-size order, it
 * stops the algo, copies the ticket in and restarts it. The shared observer starts this path for a
 * parent order when its child updates.
 */
package feature.algotrader;

import norrivio.attribs.TradingToolId;

import java.util.Observer;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jclient.OrderCreator;
import jclient.Order;
import jclient.AppContext;
import jclient.Contract2;

import jutils.NamedThreadFactory;
import jutils.StringUtils;

import feature.blotter.BlotterHelper;

import iserver.ServerConfig;

import trader.common.cd.AlgoContractFilter;
import trader.order.WindowType;

/**
 * Starts or resumes the A/D algo of a ticket, creating the A/D order when
 * none exists yet for the ticket.
 */
public class TicketAdAlgoManager {
    private static final AppContext getSession() {
        return AppContext.getInstance();
    }

    public TicketAdAlgoManager(Order o) {
        order = o;
    }

    private static final ScheduledExecutorService EXECUTOR = NamedThreadFactory.newScheduledPool(1, "CTCIAdAlgo");

    public void startAlgo() {
        int min = 1;
        if (!order.getAlgoTimes().isForToday()) { 
            StringUtils.err("Error: algo start and end times for " + order.getId() + " must be for today");
            return;
        }

        if (!Contract2.isCombo(order.getContract()) && !AlgoContractFilter.isAllowed(order.getContract())) {
            StringUtils.err("Error: algo order is not allowed for this contract:" + order.getContract().getDescription());
            return;
        }

        // A stale order-update feed makes the start task wait five seconds instead of one before
        // the registry lookup.
        if (isUpdateStale()) {
            min = 5;
        }

        EXECUTOR.schedule(new AlgoStartTask(this), min, TimeUnit.SECONDS);
    }

    /**
     * @return true iff the last update time is known and more than ten seconds old
     */
    static private boolean isUpdateStale() {
        AppContext session = getSession();
        long lastUpdateTime = session.getOrderManager().getLastUpdateTime();
        long latency = (System.currentTimeMillis() - lastUpdateTime);
        // Long.MAX_VALUE marks an unknown update time and never counts as stale. For example, a
        // last update 12,000 ms ago gives a latency of 12000, which is over 10000, so the feed is
        // stale.
        return ((lastUpdateTime < Long.MAX_VALUE) && (latency > 10 * 1000));
    }

    private void startOrResumeAdAlgo() {
        AppContext session = getSession();
        Order adOrder = session.getOrderRegistry().findOrder(order.getId());

        if (adOrder == null) {
            StringUtils.log("TicketToADOrderConverter.startOrResumeADAlgo_: creating A/D order for ticket ID " + order.getId());
            session.getOrderManager().createOrder(order.getContract(), createAdOrder(), new TicketAdOrderCallback(this));
            return;
        }

        if (adOrder.getSize() > 0 && !ServerConfig.getInstance().isAlgoDisabled()) {
            StringUtils.log("TicketToADOrderConverter.startOrResumeADAlgo_: updating A/D order for ticket ID " + order.getId());
            AlgoOrderManager algoManager = adOrder.getAlgoManager();
            // The running algo is stopped and its committed quantity read before copyFrom copies
            // the ticket into the order, and the restart is given that committed quantity.
            algoManager.onStop();
            int committedQty = adOrder.getAttributes().getAdSettings().getCommittedQty();
            adOrder.copyFrom(order, true);
            order.setAdOrder(adOrder);
            adOrder.addObserver(m_observer);
            algoManager.start(committedQty, false);
            return;
        }

        // A zero or negative size is only logged. A positive size with algos disabled on the
        // server falls through both checks and does nothing.
        if (adOrder.getSize() <= 0) {
            StringUtils.log("TicketToADOrderConverter.startOrResumeADAlgo_: not starting A/D algo since order size is zero for ticket ID " + order.getId());
            return;
        }
    }

    private void scheduleCheck(final AlgoOrderManager adManager) {
        // Runs the check a second after scheduling and then a second after each run ends. The
        // future is stored so getFuture can hand it out.
        future = EXECUTOR.scheduleWithFixedDelay(new TicketAdCheckRunner(this, adManager), 1, 1, TimeUnit.SECONDS);
    }

    private volatile boolean running;

    private final OrderCreator createAdOrder() {
        // The new order copies the ticket's attributes and is tagged as an A/D-server window order
        // with the default trading tool and the A/D strategy. It is then set non-interactive.
        OrderCreator creator = new OrderCreator(order, WindowType.AD_SERVER);
        BlotterHelper.copyAttributes(creator.getAttributes(), order, false);
        creator.getAttributes().setTradingTool(TradingToolId.getDefault());
        creator.getAttributes().setWindowType(WindowType.AD_SERVER.getCode());
        creator.getAttributes().setStrategy(AccDistFields.STRATEGY);
        creator.setInteractive(false);
        return creator;
    }

    private final Order order;
    /**
     * One observer instance is shared by every manager and added to each A/D order it resumes or
     * creates.
     */
    private static Observer m_observer = new AlgoOrderObserver();
    private ScheduledFuture future;

    /**
     * Only a child order whose parent is itself top-level starts an algo, and the algo is started
     * for that parent, not for the updated order.
     */
    private static void startAdAlgoIfNeeded(Order o) {
        if (o == null) {
            return;
        }
        if (!o.isChild()) {
            return;
        }
        o = o.getParent();
        if ((o != null) && !o.isChild()) {
            new TicketAdAlgoManager(o).startAlgo();
        }
    }

    static void onOrderUpdate(Order o) {
        TicketAdAlgoManager.startAdAlgoIfNeeded(o);
    }

    static void startOrResume(TicketAdAlgoManager manager) {
        manager.startOrResumeAdAlgo();
    }

    static Order getOrder(TicketAdAlgoManager manager) {
        return manager.order;
    }

    static Observer getObserver() {
        return m_observer;
    }

    static void scheduleFor(TicketAdAlgoManager manager, AlgoOrderManager adManager) {
        manager.scheduleCheck(adManager);
    }

    static boolean isRunning(TicketAdAlgoManager manager) {
        return manager.running;
    }

    static boolean setRunning(TicketAdAlgoManager manager, boolean running) {
        manager.running = running;
        return running;
    }

    static ScheduledFuture getFuture(TicketAdAlgoManager manager) {
        return manager.future;
    }

}
