package feature.group;

import java.awt.Window;

import jclient.Contract2;

/**
 * A group listener that follows only the contracts it accepts.
 */
public interface GroupSelectionListener extends GroupListener, GroupedItem {

    boolean accepts(Contract2 contract);

    Window getWindow();

    void onGroupChanged(GroupSelectionEvent event);

    @Override
    default void onGroupEvent(GroupEvent event) {
        // Events without a contract, or with one not accepted, are dropped; a plain GroupEvent is
        // wrapped so onGroupChanged gets a GroupSelectionEvent.
        if (event.getContract() != null && accepts(event.getContract())) {
            onGroupChanged(event instanceof GroupSelectionEvent ? (GroupSelectionEvent) event
                    : new GroupSelectionEvent(event.getContract(), event.getOrder()));
        }
    }
}
