package app.brabeto;

import java.util.List;

import jalrotor.def.AccountSpec;

import jfix.PositionCollection;

/**
 * Values by name (such as a currency) taken from the positions of the subscribed accounts.
 */
public interface ValueSource {

    /** The value kept under the name. */
    double getValue(String name);

    /** Takes the values of the given positions. */
    void update(PositionCollection positions);

    void setAccount(AccountSpec spec);

    /** Subscribes to the positions of the given accounts. */
    void subscribe(List accounts);
}
