package feature.combo.arbitrage;

import feature.combo.SpreadLeg;

import jclient.AppContext;
import jclient.Order;
import jclient.OrderTarget;

import jalrorio.ComboLegs;
import jalrorio.HedgeListener;
import jalrorio.strategy.ComboStrategy;

import elrelin.Contract2;

import syvivio.OrderType;

import trader.order.WindowType;

/**
 * The order of one arbitrage: once its combo is made, a limit order to buy that many combos at
 * the price that leaves the desired profit out of the cash the conversion pays.
 */
class ArbitrageOrder implements ComboStrategy {
    private final int quantity;
    private final double profit;
    private final double cash;
    private final boolean percent;
    private final boolean transmit;
    private final boolean scaled;
    private final OrderTarget target;
    private final SpreadLeg leg;
    private final ChartOrder chart;
    private Order order;
    private boolean cancelled;

    ArbitrageOrder(int quantity, double profit, double cash, boolean percent, boolean transmit, boolean scaled,
            OrderTarget target, SpreadLeg leg, ChartOrder chart) {
        this.quantity = quantity;
        this.profit = profit;
        this.cash = cash;
        this.percent = percent;
        this.transmit = transmit;
        this.scaled = scaled;
        this.target = target;
        this.leg = leg;
        this.chart = chart;
    }

    /**
     * The limit of one combo: the cash one share of the first leg converts with, less the profit
     * (an amount, or a percentage of the cash), times the shares of the first leg in one combo.
     */
    double getLimitPrice(ComboLegs legs) {
        // With cash 50, a profit of 2 percent gives 50 * 0.98 = 49 per share, and a profit of 2 as
        // an amount gives 48.
        double perShare = percent ? cash * (1 - profit / 100) : cash - profit;
        // Without legs one share is assumed. With a first-leg ratio of 3, 49 per share gives a
        // limit of 147.
        int shares = legs != null && legs.size() > 0 ? legs.getLeg(0).getRatio() : 1;
        return perShare * shares;
    }

    @Override
    public void attach(HedgeListener combo) {
    }

    @Override
    public synchronized void update(Contract2 contract, ComboLegs legs) {
        // Nothing is placed after cancel. A contract that is not a jclient.Contract2 is also
        // ignored, since the order needs one.
        if (cancelled || !(contract instanceof jclient.Contract2)) {
            return;
        }
        if (chart != null) {
            chart.showCombo(contract, scaled);
        }
        // Each update replaces the kept order; cancel only reaches the last one.
        order = new Order(bagOf((jclient.Contract2) contract, legs), WindowType.MERGER_ARB);
        order.setSide('1');
        order.setQuantity(quantity);
        order.setOrderType(OrderType.LIMIT);
        order.setLimitPrice(getLimitPrice(legs));
        // The legs' own account goes first; without one, the current account is used.
        order.setAccountSpec(legs != null && legs.getAccount() != null ? legs.getAccount() : AppContext.getCurrentAccount());
        // The ticket shows transmitting only around a transmitting place and is cleared right
        // after it, whether or not it transmitted.
        if (transmit && leg instanceof ArbitrageTicket) {
            ((ArbitrageTicket) leg).setTransmitting(true);
        }
        target.place(order, transmit);
        if (leg instanceof ArbitrageTicket) {
            ((ArbitrageTicket) leg).setTransmitting(false);
        }
    }

    /**
     * The combo the order is for: the contract when it carries its legs, else the bag (BAG) of the
     * legs on the contract's definition, under the first leg's symbol when the definition has none.
     */
    static jclient.Contract2 bagOf(jclient.Contract2 contract, ComboLegs legs) {
        // A contract that already carries combo legs, or has no legs to add, is used as it is.
        if (contract.getComboLegs() != null || legs == null || !legs.hasLegs()) {
            return contract;
        }
        jclient.Contract2 bag = AppContext.getInstance().comboFactory.create(contract.details(), legs);
        // Symbol and currency are filled only when the factory left them empty; the currency comes
        // from the legs, else from the first leg's contract.
        if (bag.getSymbol() == null || bag.getSymbol().isEmpty()) {
            bag.setSymbol(legs.getLeg(0).getContract().getSymbol());
        }
        if (bag.getCurrency() == null || bag.getCurrency().isEmpty()) {
            bag.setCurrency(legs.getCurrency() == null || legs.getCurrency().isEmpty()
                    ? legs.getLeg(0).getContract().getCurrency() : legs.getCurrency());
        }
        return bag;
    }

    @Override
    public void fail(String reason) {
        // A failure ends any transmission, so the ticket no longer shows one.
        if (leg instanceof ArbitrageTicket) {
            ((ArbitrageTicket) leg).setTransmitting(false);
        }
        leg.showMessage(reason, true);
    }

    /** No order is placed from now on; one placed already is cancelled. */
    public synchronized void cancel() {
        // Set before cancelling, so an update that comes later places nothing.
        cancelled = true;
        if (order != null) {
            AppContext.getInstance().getOrderSender().cancel(order, WindowType.MERGER_ARB);
            // Cleared, so a second cancel sends nothing more.
            order = null;
        }
    }
}
