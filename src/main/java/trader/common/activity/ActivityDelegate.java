package trader.common.activity;

import java.awt.Font;
import java.awt.event.FocusListener;

import jclient.ActionEventListener;
import jclient.Contract2;
import jclient.Order;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Selection;

import veldaren.JtsSplitPane;

import trader.action.ActivityAction;
import trader.common.order.OrderOptions;
import trader.order.OrderModel;

import obtator.trader.common.ConditionComponent;

/**
 * What an {@link ActivityController} forwards its calls to. Every method does nothing by default,
 * which is the whole behaviour of {@link #NONE}, the delegate of windows without an activity
 * section.
 */
public interface ActivityDelegate {
    /** The delegate of a window without an activity section. */
    ActivityDelegate NONE = new ActivityDelegate() {
    };

    default void setFont(Font font) {
    }

    default void setVisibleFlag(boolean visible) {
    }

    default void getPanel() {
    }

    /** Whether the section shows the contract, so its hotkeys act on it. */
    default boolean isKeyHandled(Contract2 contract) {
        // Defaults to false, so without a section no contract is claimed for hotkeys.
        return false;
    }

    default void init() {
    }

    default void setTitle(String title) {
    }

    default void handleEvent(Order order, int eventType) {
    }

    default void refresh() {
    }

    default void update() {
    }

    /** Checks the data of the section; a bad entry sets TableFlags.invalidData. Nothing to check by default. */
    default void validate() {
    }

    default void addSelection(Selection selection) {
    }

    default void removeSelection(Selection selection) {
    }

    default ActivityAction getActionTarget() {
        // Null by default, like createDividerPanel and getSection, so callers must check for null.
        return null;
    }

    /** Without an activity section the order is used as it is. */
    default OrderModel wrapOrder(OrderModel order) {
        return order;
    }

    /**
     * The options are ignored by default as well.
     */
    default OrderModel wrapOrder(OrderModel order, OrderOptions options) {
        return order;
    }

    default DividerAdjuster createDividerPanel(JtsSplitPane splitPane) {
        return null;
    }

    default ActivitySection getSection() {
        return null;
    }

    default ConditionComponent createHotkeyMenu(HotkeyMgr hotkeyMgr) {
        // Returns NONE rather than null, so the result never needs a null check; createFocusMenu
        // does the same.
        return ConditionComponent.NONE;
    }

    default ConditionComponent createFocusMenu(FocusListener focusListener) {
        return ConditionComponent.NONE;
    }

    default void clear() {
    }

    default void setActiveFlag(boolean active) {
    }

    default void handleOrder(Order order) {
    }

    default void setListener(ActionEventListener listener) {
    }

    default void reset() {
    }
}
