package portfolio;

import java.util.concurrent.atomic.AtomicInteger;

import jalrotor.def.AccountSpec;
import jalrotor.models.ResultHandler;

import jcolumn.portfolio.PositionValueColumn;

import jtable.row.ColumnRowsHolder;

/**
 * A model portfolio: its rows by id, with the counters its models, plans and requests take their
 * ids from.
 */
public class Portfolio {

    /** The column key under which a row holds its position value. */
    public static final Object VALUE_KEY = PositionValueColumn.VALUE_KEY;

    /** Ids of the investment models. */
    public static final AtomicInteger modelIds = new AtomicInteger();
    /** Ids of the investment plans sent. */
    public static final AtomicInteger modelIdCounter = new AtomicInteger();
    /** Ids of the requests sent for models, such as cash withdrawals. */
    public static final AtomicInteger nextRequestId = new AtomicInteger();

    /** The column key under which a row holds its value in the base currency. */
    public static final Object baseColumn = new Object();

    private final ColumnRowsHolder rows = new ColumnRowsHolder();
    private final PortfolioContext context = new PortfolioContext();

    /**
     * Copy-on-write, so a listener may unregister itself while it is being told of a change.
     */
    private final java.util.List<javax.swing.event.ChangeListener> listeners =
            new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.ChangeListener>();
    /**
     * Starts as MODEL until set otherwise.
     */
    private PortfolioPageModelsSupport.InvestmentType investmentType = PortfolioPageModelsSupport.InvestmentType.MODEL;

    /** Where the portfolio belongs: the model account that owns it. */
    public PortfolioContext getContext() {
        return context;
    }

    /** How amounts are invested into the portfolio's model. */
    public PortfolioPageModelsSupport.InvestmentType getInvestmentType() {
        return investmentType;
    }

    public void setInvestmentType(PortfolioPageModelsSupport.InvestmentType investmentType) {
        this.investmentType = investmentType;
    }

    /** The listener hears when the model's investment changes or starts to be sent. */
    public void addChangeListener(javax.swing.event.ChangeListener listener) {
        // A listener added twice is told twice of each change.
        listeners.add(listener);
    }

    public void removeChangeListener(javax.swing.event.ChangeListener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners that the planned investment of the model changed. */
    public void fireModelUpdated() {
        // Listeners get the same plain ChangeEvent for this and for fireTransmitStarted. To tell
        // the two apart, they must read the portfolio's state.
        fireChange();
    }

    /** Tells the listeners that the investment's orders and transfers started to be sent. */
    public void fireTransmitStarted() {
        fireChange();
    }

    private void fireChange() {
        // One event object, with this portfolio as its source, is shared by all listeners of this
        // change.
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        for (javax.swing.event.ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    public ColumnRowsHolder getRows() {
        return rows;
    }

    /**
     * Tells the handler (Boolean) whether the model of the account takes transfers. The model's
     * state is kept by the server's model service, which is not reached here: a model given by
     * name counts as open.
     */
    public static void checkModelOpen(AccountSpec model, ResultHandler handler) {
        // The answer is given at once, on the caller's thread, before this method returns. A null
        // model gives false.
        handler.handle(Boolean.valueOf(model != null && model.hasModel()));
    }
}
