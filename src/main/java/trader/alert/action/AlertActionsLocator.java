package trader.alert.action;

import java.awt.Component;

/**
 * The alert commands, run on the alert selected where they start.
 */
public interface AlertActionsLocator {

    /**
     * Each command works on the alert selected where initiator sits.
     */
    void submit(Component initiator);

    void save(Component initiator);

    void activate(Component initiator);

    void deactivate(Component initiator);

    void cancel(Component initiator);

    void duplicate(Component initiator);

    void createNew(Component initiator);

    void view(Component initiator);
}
