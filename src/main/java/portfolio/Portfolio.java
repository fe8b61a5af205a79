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

    private final ColumnRowsHolder rows = new ColumnRowsHolder();

    public ColumnRowsHolder getRows() {
        return rows;
    }

    /**
     * Tells the handler (Boolean) whether the model of the account takes transfers. The model's
     * state is kept by the server's model service, which is not reached here: a model given by
     * name counts as open.
     */
    public static void checkModelOpen(AccountSpec model, ResultHandler handler) {
        handler.handle(Boolean.valueOf(model != null && model.hasModel()));
    }
}
