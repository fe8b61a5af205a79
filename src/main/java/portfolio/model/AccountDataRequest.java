package portfolio.model;

import jalrotor.PortfolioPosition;
import jalrotor.def.AccountSpec;

import java.util.Iterator;
import java.util.List;

/**
 * A request for one account's data: its positions and cash are added as they arrive, then it is
 * told that all has arrived. Positions, cash and account images are all added as positions unless
 * the request keeps them apart.
 */
interface AccountDataRequest extends Connection {

    AccountSpec getAccountSpec();

    void addPosition(PortfolioPosition position);

    default AccountSpec getSpec() {
        return getAccountSpec();
    }

    @Override
    default String getAccount() {
        // The account code comes from the spec, so getAccountSpec must not return null.
        return getSpec().getAccountCode();
    }

    @Override
    default int getId() {
        // Every request reports id 0 in the logs unless it overrides this.
        return 0;
    }

    /** Adds the account positions of the list. */
    @Override
    default void setPositions(List positions) {
        // Items that are not PortfolioPosition are skipped; a null list throws.
        for (Iterator it = positions.iterator(); it.hasNext();) {
            Object position = it.next();
            if (position instanceof PortfolioPosition) {
                addPosition((PortfolioPosition) position);
            }
        }
    }

    @Override
    default void addCurrencyPosition(PortfolioPosition position) {
        // Cash goes in with the positions unless an implementation keeps it apart.
        addPosition(position);
    }

    /** Adds a position of the account's image in a model. */
    default void addImage(PortfolioPosition image) {
        addPosition(image);
    }

    /** The kind of request, as the logs name it. */
    default String getType() {
        return getClass().getSimpleName();
    }
}
