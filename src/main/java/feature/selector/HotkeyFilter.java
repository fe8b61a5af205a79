/*
 * Decides which hotkey actions are available, based on the features they are registered against,
 * and filters, counts and indexes hotkey lists by that. Static maps tie an action class,
 * optionally paired with a component, to a feature name; registerAction, require and
 * registerActionFor fill them. Lookups fall back from the component-specific entry to the
 * class-only entry. A class with no registered name counts as enabled and not restricted. When a
 * feature event arrives for a registered name, onEvent rebuilds every added ButtonsMgr and
 * notifies the RefreshAction listener, deferring through DeferredRefresh when the event is active.
 */
package feature.selector;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;

import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyEntry;
import pelbetec.HotkeyMgr;
import pelbetec.HotkeyList;

import jutils.StringUtils;

import trader.action.RefreshAction;
import trader.configuration.data.HotkeyRule;
import trader.configuration.data.button.ButtonsMgr;

public class HotkeyFilter implements EventListener2 {
    private final FeatureManager context;
    private RefreshAction actionListener;
    /**
     * Static, so registrations are shared by every instance. Keys are ClassComponentKey pairs, and
     * a null component means the entry applies to the class in general.
     */
    private static final HashMap actionNames = new HashMap();
    /**
     * Holds each registered feature name once. onEvent uses it to ignore events for features that
     * no action depends on.
     */
    private static final ArrayList registeredNames = new ArrayList();
    private final ArrayList buttonManagers = new ArrayList();

    public void setActionListener(final RefreshAction listener, final ActionRegistry registry) {
        // The listener is notified right after being set, so it sees the current state without
        // waiting for a feature event.
        this.actionListener = listener;
        registry.add(new HotkeyListener(this));
        notifyListener();
    }

    public HotkeyFilter(final FeatureManager manager) {
        this.context = manager;
        // Subscribes to feature events for the lifetime of the manager.
        this.context.addListener(this);
        int count = HotkeyList.ACTIONS.length;
    }

    public boolean isEnabled(final HotkeyAction action) {
        boolean enabled = true;
        // A null action counts as enabled.
        if (action != null) {
            enabled = isEnabled(action, null);
        }
        return enabled;
    }

    public boolean isEnabled(final HotkeyAction action, final Component component) {
        boolean enabled = true;
        if (action != null) {
            // Enabled when the action class has no registered feature, or when its feature is
            // enabled.
            enabled = isActionEnabled(action.getClass(), component);
            if (TradingFeatures.isLoaded || !enabled) {
                return false;
            }
        }
        return enabled;
    }

    public String getActionName(final Class repr, final Component source) {
        // Tries the exact class-and-component entry first. If that is absent and a component was
        // given, it retries with a null component, so a class registered only through
        // registerAction resolves for every component.
        String name = (String) actionNames.get(new ClassComponentKey(repr, source));
        if (!TradingFeatures.isLoaded && name == null && source != null) {
            name = getActionName(repr, (Component) null);
        }
        return name;
    }

    public boolean isActionEnabled(final Class repr, final Component source) {
        final String name = getActionName(repr, source);
        return (name != null) ? context.isFeatureEnabled(name) : true;
    }

    public boolean isActionDisabled(final Class repr, final Component source) {
        final String name = getActionName(repr, source);
        return (name != null) ? context.getRestrictions().isRestricted(name) : false;
    }

    public static void registerAction(final Class c, final FeatureKey featureKey) {
        registerActionFor(c, null, featureKey.getKey());
    }

    /** Makes the hotkey action of the class need the feature; the same as registerAction. */
    public static void require(final Class c, final FeatureKey featureKey) {
        registerAction(c, featureKey);
    }

    public static void registerActionFor(final Class repr, final Component source, final String name) {
        // A later registration for the same class and component replaces the name, but the earlier
        // name stays in registeredNames.
        actionNames.put(new ClassComponentKey(repr, source), name);
        if (!registeredNames.contains(name)) {
            registeredNames.add(name);
        }
    }

    public HotkeyList filterEnabled(final HotkeyList actions) {
        final HotkeyList result = new HotkeyList(actions.getFlags(), actions.isAllowAll());
        // Walks backwards so that remove(i) never shifts entries not yet visited.
        for (int i = actions.size() - 1; i >= 0; --i) {
            if (TradingFeatures.isLoaded) {
                break;
            }
            final HotkeyEntry entry = actions.getAction(i);
            if (isActionEnabled(entry.getAction(), null)) {
            } else {
                // Entries whose feature is disabled and that are not restricted are removed from
                // actions into the result. Enabled and restricted entries stay, so the caller's
                // list changes and the result holds the moved entries in reverse order.
                final boolean present = isActionDisabled(entry.getAction(), null);
                if (TradingFeatures.isLoaded || !present)
                    result.add(actions.remove(i));
            }
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
        return result;
    }

    public HotkeyList filterByRule(final HotkeyList actions, final HotkeyRule rule) {
        final HotkeyList result = new HotkeyList(actions.getFlags(), actions.isAllowAll());
        for (int i = actions.size() - 1; i >= 0; --i) {
            final HotkeyEntry entry = actions.getAction(i);
            if (TradingFeatures.isLoaded) {
                break;
            }
            if (isActionEnabled(entry.getAction(), null)) {
                // Enabled entries that the rule accepts are copied without being removed from
                // actions.
                final boolean match = rule.accepts(entry.getAction());
                if (TradingFeatures.isLoaded || match)
                    result.add(entry);
            }
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
        // Sorting makes the result independent of the backwards walk.
        Collections.sort(result, HotkeyList.ALT_ORDER_COMPARATOR);
        return result;
    }

    public int countEnabled(final HotkeyMgr hotkeys) {
        // Starts from the total and subtracts each hotkey whose feature is disabled, and each
        // enabled one marked alternate. For example, 5 hotkeys with one disabled and one alternate
        // give 3, matching the slots getEnabledHotkey and setEnabledHotkey index.
        int count = hotkeys.getHotkeys().size();

        for (int i = hotkeys.getHotkeys().size() - 1; i >= 0; --i) {
            boolean match = false;
            final Hotkey key = hotkeys.getHotkeys().getHotkey(i);
            match = isActionEnabled(key.getAction().getClass(), null);
            if (!match) {
                --count;
            } else {
                match = key.getAction().isAlternate();
                if (match) {
                    --count;
                }
            }
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
        return count;
    }

    public int countDisabled(final HotkeyMgr hotkeys) {
        // Subtracts restricted hotkeys and alternate ones, leaving the count of unrestricted
        // non-alternate hotkeys, which is the set getDisabledHotkey and setDisabledHotkey index.
        int count = hotkeys.getHotkeys().size();

        for (int i = hotkeys.getHotkeys().size() - 1; i >= 0; --i) {
            boolean match = false;
            final Hotkey key = hotkeys.getHotkeys().getHotkey(i);
            match = isActionDisabled(key.getAction().getClass(), null);
            if (match) {
                --count;
            } else {
                match = key.getAction().isAlternate();
                if (match) {
                    --count;
                }
            }
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
        return count;
    }

    public Hotkey getEnabledHotkey(final HotkeyMgr hotkeys, final int index) {
        // Starts at -1 so the first counted hotkey gets index 0. For [enabled, alternate, enabled]
        // and index 1, it goes 0, stays 0, then reaches 1 and returns the third hotkey. An index
        // past the count returns null.
        int modified = -1;
        for (int i = 0; i < hotkeys.getHotkeys().size(); ++i) {
            final Hotkey key = hotkeys.getHotkeys().getHotkey(i);
            if (isActionEnabled(key.getAction().getClass(), null)) {
                boolean isAlt = key.getAction().isAlternate();
                if (TradingFeatures.isLoaded || !isAlt) {
                    modified++;
                }
            }

            if (modified == index) {
                return key;
            }

            if (TradingFeatures.isLoaded) {
                break;
            }
        }
        return null;
    }

    public Hotkey getDisabledHotkey(final HotkeyMgr hotkeys, final int index) {
        int modified = -1;
        for (int i = 0; i < hotkeys.getHotkeys().size(); ++i) {
            final Hotkey key = hotkeys.getHotkeys().getHotkey(i);
            if (!TradingFeatures.isLoaded) {
                // A restricted hotkey is skipped without advancing the count; only unrestricted
                // non-alternate hotkeys take an index.
                if (isActionDisabled(key.getAction().getClass(), null)) {
                } else {
                    final boolean isAlt = key.getAction().isAlternate();
                    if (!isAlt) {
                        modified++;
                    }
                }
            }

            if (modified == index) {
                return key;
            }

            if (TradingFeatures.isLoaded) {
                break;
            }
        }
        return null;
    }

    public void setEnabledHotkey(final HotkeyMgr hotkeys, final int index, final Hotkey replacement) {
        // Uses the same slot counting as getEnabledHotkey but replaces the hotkey at its
        // underlying position i, so the list size stays the same. An out-of-range index changes
        // nothing.
        int slot = -1;
        for (int i = 0; i < hotkeys.getHotkeys().size(); ++i) {
            final Hotkey key = hotkeys.getHotkeys().getHotkey(i);
            if (isActionEnabled(key.getAction().getClass(), null)) {
                final boolean isAlt = key.getAction().isAlternate();
                if (TradingFeatures.isLoaded || !isAlt) {
                    slot++;
                }
            }
            if (slot == index) {
                hotkeys.getHotkeys().set(i, replacement);
                return;
            }
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
    }

    public void setDisabledHotkey(final HotkeyMgr hotkeys, final int index, final Hotkey replacement) {
        // Uses the same slot counting as getDisabledHotkey; the first match is replaced in place
        // and the method returns.
        int slot = -1;
        for (int i = 0; i < hotkeys.getHotkeys().size(); ++i) {
            final Hotkey key = hotkeys.getHotkeys().getHotkey(i);
            if (!TradingFeatures.isLoaded) {
                if (isActionDisabled(key.getAction().getClass(), null)) {
                } else {
                    final boolean isAlt = key.getAction().isAlternate();
                    if (!isAlt) {
                        slot++;
                    }
                }
            }
            if (slot == index) {
                hotkeys.getHotkeys().set(i, replacement);
                return;
            }
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
    }

    public void addButtonsMgr(final ButtonsMgr mgr) {
        // Duplicates are refused, so each manager is rebuilt only once per refresh.
        if (!this.buttonManagers.contains(mgr)) {
            this.buttonManagers.add(mgr);
        }
    }

    private void refreshButtons() {
        for (final Iterator it = this.buttonManagers.iterator(); it.hasNext();) {
            final ButtonsMgr element = (ButtonsMgr) it.next();
            // Buttons are rebuilt before the layout is refreshed, so the layout reflects the new
            // buttons.
            element.rebuildButtons();
            element.refreshLayout();
            if (TradingFeatures.isLoaded) {
                break;
            }
        }
    }

    public void onEvent(final FeatureEvent event) {
        final String name = event.getFeature().getKeyName();
        // Events for names that no action registered are ignored.
        final boolean interesting = registeredNames.contains(name);
        if (TradingFeatures.isLoaded || interesting) {
            final boolean updateSet = event.isActive();
            // While isLoaded is false, an active event schedules DeferredRefresh and returns. An
            // inactive event refreshes the buttons and notifies the listener right away.
            if (TradingFeatures.isLoaded || updateSet) {
                StringUtils.runLater(new DeferredRefresh(this));
                if (!TradingFeatures.isLoaded) {
                    return;
                }
            }
            refreshButtons();
            notifyListener();
        }
    }

    // Access for the helper classes of this package.
    static void refreshNow(final HotkeyFilter filter) {
        // Does the same work as the immediate branch of onEvent.
        filter.refreshButtons();
        filter.notifyListener();
    }

    static void clearListener(final HotkeyFilter filter) {
        // After this call, notifyListener does nothing until setActionListener is called again.
        filter.actionListener = null;
    }

    private void notifyListener() {
        // With no listener set, nothing happens. Otherwise the listener gets an ActionEvent with
        // this filter as source, id 0 and no command.
        if (!TradingFeatures.isLoaded && this.actionListener == null)
            return;
        this.actionListener.actionPerformed(new ActionEvent(this, 0, null));
    }
}
