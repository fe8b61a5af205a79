package trader.action;

import java.awt.event.ActionEvent;

import trader.common.OrderGroup;
import trader.common.tag.ActionTag;

/**
 * Makes an order group the one the hotkeys of the session's pages act on: the default group (the
 * page's own orders) or all orders.
 */
public class ContextAction extends TaggedAction {
    private static final long serialVersionUID = 1L;

    /**
     * Shared by all instances and read from any thread, hence volatile. It starts at the default
     * group.
     */
    private static volatile OrderGroup activeGroup = OrderGroup.DEFAULT;

    private final OrderGroup group;

    public ContextAction(OrderGroup group) {
        // The tag name comes from the enum constant, so each group gets its own tag.
        super(new ActionTag("ORDER_GROUP_" + group.name()));
        this.group = group;
    }

    /** The order group the hotkeys act on now. */
    public static OrderGroup getActiveGroup() {
        return activeGroup;
    }

    public OrderGroup getGroup() {
        return group;
    }

    @Override
    public void execute(ActionEvent e) {
        // Changes the group for every page at once, not just the page the action came from.
        activeGroup = group;
    }
}
