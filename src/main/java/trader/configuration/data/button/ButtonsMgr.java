/*
 * Keeps the configurable buttons and a trading-lock flag, and tells observers through a private
 * Observable whenever either changes. load rebuilds the list from a saved node, creating each
 * action by reflection from its class name and falling back to createDefaultButtons. setButtons
 * then installs the new list and fires. The changed flag separates list changes (setButtons,
 * reload, refresh) from lock changes and plain rebuild requests, and hasChanges reports and clears
 * it.
 */
package trader.configuration.data.button;

import java.awt.Color;
import java.lang.reflect.Constructor;
import java.util.Observable;
import java.util.Observer;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import jutils.StringUtils;

import trader.configuration.data.SettingsNode;

/**
 * The configurable buttons of one window type, and the trading lock that disables them.
 * Observers are told whenever the buttons or the lock change.
 */
public class ButtonsMgr {

    private final Changes changes = new Changes();
    /**
     * Never null: it starts empty, and setButtons replaces null with an empty list.
     */
    private ArButton buttons = new ArButton();
    private boolean tradingLocked;
    private final ButtonPermissions permissions = new ButtonPermissions();
    /** The hotkeys whose bindings the buttons' tooltips show; set by load. */
    private HotkeyMgr model;
    /** Set when the buttons changed and the panels have not rebuilt them yet. */
    private boolean changed;

    public ButtonsMgr() {
    }

    public ArButton getButtons() {
        return buttons;
    }

    /** The first (main) row of buttons; this manager keeps one row. */
    public ArButton getMainRow() {
        return buttons;
    }

    public void setButtons(ArButton buttons) {
        this.buttons = buttons == null ? new ArButton() : buttons;
        reload();
    }

    /** The configured buttons, which the dialogs edit in place. */
    public ArButton getButtonsList() {
        return buttons;
    }

    public ButtonPermissions getPermissions() {
        return permissions;
    }

    public HotkeyMgr getModel() {
        return model;
    }

    /** Marks the buttons as changed and tells the observers to build them again. */
    public void reload() {
        // changed is set before firing, so an observer calling hasChanges during the notification
        // sees true.
        changed = true;
        changes.fire();
    }

    /** Builds the buttons again from the current settings. */
    public void refresh() {
        reload();
    }

    /** True once after the buttons changed; the caller rebuilds them. */
    public boolean hasChanges() {
        // Read and clear: when two observers check after one reload, only the first sees true.
        boolean result = changed;
        changed = false;
        return result;
    }

    /** The buttons a new window starts with; none unless a subclass gives some. */
    public ArButton createDefaultButtons() {
        return new ArButton();
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean hasButtons() {
        return !buttons.isEmpty();
    }

    /** The first button whose action is of the given class, or null. */
    public ConfigurableButton findButton(Class actionClass) {
        for (ConfigurableButton button : buttons) {
            // The class must match exactly, so a button whose action subclasses actionClass is not
            // found, and a button with no action is skipped.
            if (button.getAction() != null && button.getAction().getClass() == actionClass) {
                return button;
            }
        }
        return null;
    }

    public ConfigurableButton find(Class actionClass) {
        return findButton(actionClass);
    }

    public boolean isTradingLocked() {
        return tradingLocked;
    }

    /** True while the buttons are switched on, that is not locked. */
    public boolean isActive() {
        return !tradingLocked;
    }

    /** Switches the buttons on or off; with notify, observers are told. */
    public void setActive(boolean active, boolean notify) {
        setTradingLocked(!active, notify);
    }

    /** Locks or unlocks the buttons; with notify, observers are told. */
    public void setTradingLocked(boolean locked, boolean notify) {
        // Lock changes never set changed, so hasChanges stays false for them and observers can
        // tell them apart from a new list.
        tradingLocked = locked;
        if (notify) {
            changes.fire();
        }
    }

    public void addListener(Observer observer) {
        changes.addObserver(observer);
    }

    public void removeListener(Observer observer) {
        changes.deleteObserver(observer);
    }

    /** Tells the observers that the buttons must be built again. */
    public void rebuildButtons() {
        // Unlike reload, this leaves changed alone.
        changes.fire();
    }

    public void refreshLayout() {
        changes.fire();
    }

    /**
     * Reads the buttons from the saved node: one "Button" child per button, with the action's
     * class name, the text and the colours (as RGB numbers). Without saved buttons the default
     * buttons are used.
     */
    public void load(HotkeyMgr hotkeyMgr, SettingsNode data) {
        // The hotkey manager is replaced even when data is null.
        this.model = hotkeyMgr;
        ArButton loaded = new ArButton();
        if (data != null) {
            for (SettingsNode node : data.getChildren("Button")) {
                try {
                    // The action class needs a no-argument constructor; setAccessible lets a
                    // non-public one be used.
                    Constructor<?> constructor = Class.forName(node.get("action")).getDeclaredConstructor();
                    constructor.setAccessible(true);
                    // A class that is not a HotkeyAction fails this cast. Like a missing class or
                    // a bad colour, that is caught below and logged, and only that button is
                    // skipped.
                    HotkeyAction action = (HotkeyAction) constructor.newInstance();
                    loaded.add(new ConfigurableButton(new ConfigurablePresentation(color(node.get("background")),
                            color(node.get("foreground")), node.get("text")), action));
                } catch (Exception e) {
                    StringUtils.logError("Can't load button " + node.get("action"), e);
                }
            }
        }
        // No saved buttons, or only failing ones, gives the defaults; either way setButtons marks
        // the list changed and notifies.
        setButtons(loaded.isEmpty() ? createDefaultButtons() : loaded);
    }

    private static Color color(String rgb) {
        // The colour is a decimal RGB integer, so "16711680" (0xFF0000) gives red 255, green 0,
        // blue 0, fully opaque; a non-number throws NumberFormatException.
        return rgb == null ? null : new Color(Integer.parseInt(rgb));
    }

    private static final class Changes extends Observable {
        void fire() {
            // setChanged is needed because Observable.notifyObservers does nothing without it.
            setChanged();
            notifyObservers();
        }
    }
}
