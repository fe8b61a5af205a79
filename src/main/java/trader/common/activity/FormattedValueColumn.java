package trader.common.activity;

import java.awt.Font;
import java.awt.event.FocusListener;

import jclient.Contract2;
import jclient.Order;

import pelbetec.HotkeyMgr;

import trader.action.ActionSource;
import trader.action.ActivityAction;
import trader.common.order.OrderPanel;

import obtator.trader.common.ConditionComponent;

/**
 * The delegate of a window with an activity section: the calls of {@link ActivityController} are
 * answered by the section's own order panel, log and tables.
 */
public interface FormattedValueColumn extends ActivityDelegate {
    OrderPanel getOrderPanel();

    /** The tabbed view, or null before it is created. */
    ActivityView getView();

    void applyFont(Font font);

    boolean containsContract(Contract2 contract);

    void refreshTables();

    void clearLog();

    void selectOrder(Order order);

    void clearSelection();

    ActionSource getActionSource();

    ConditionComponent createHotkeyHandler(HotkeyMgr mgr);

    ConditionComponent addTableFocusListener(FocusListener listener);

    /** The table the hotkeys of the section act on. */
    default OrdersTable getHandlerTarget() {
        // Needs an order panel; with none this throws a NullPointerException.
        return getOrderPanel().getTable();
    }

    /** The view the section action shows and hides. */
    default ActivityView getSectionTarget() {
        return getView();
    }

    @Override
    default void setFont(Font font) {
        // Each default below forwards one ActivityDelegate call to the matching method of this
        // interface.
        applyFont(font);
    }

    @Override
    default void setVisibleFlag(boolean visible) {
        // Before the view exists the call does nothing, and the flag is not kept for later.
        if (getView() != null) {
            getView().setVisible(visible);
        }
    }

    @Override
    default boolean isKeyHandled(Contract2 contract) {
        return containsContract(contract);
    }

    @Override
    default void update() {
        refreshTables();
    }

    @Override
    default ActivityAction getActionTarget() {
        // A new action is built on each call, around the current action source.
        return new ActivityAction(getActionSource());
    }

    @Override
    default ActivitySection getSection() {
        // A new section on each call, so a visible row count set on one is not seen by the next.
        return new ActivitySection(this);
    }

    @Override
    default ConditionComponent createHotkeyMenu(HotkeyMgr hotkeyMgr) {
        return createHotkeyHandler(hotkeyMgr);
    }

    @Override
    default ConditionComponent createFocusMenu(FocusListener focusListener) {
        return addTableFocusListener(focusListener);
    }

    @Override
    default void clear() {
        clearLog();
    }

    @Override
    default void handleOrder(Order order) {
        selectOrder(order);
    }

    @Override
    default void reset() {
        clearSelection();
    }
}
