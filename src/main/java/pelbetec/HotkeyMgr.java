package pelbetec;

import java.lang.reflect.Constructor;

import jclient.AppContext;

import jutils.StringUtils;

import trader.configuration.data.button.ButtonsMgr;

/**
 * Holds the hotkeys of one window kind. On prepare, a manager without hotkeys gets its defaults;
 * the fixed bindings of registerHotkeys and the popup and global keys are then added.
 */
public abstract class HotkeyMgr {
    /** Global switch of the hotkey managers; 0 is the normal behaviour. */
    public static int flagValue;

    private final Object configKey;
    private final ArHotkey hotkeys = new ArHotkey();
    private final ArHotkey popupHotkeys = new ArHotkey();
    /** The session; not a setting, so it is not written out. */
    private transient AppContext context;
    private ButtonsMgr buttons;

    protected HotkeyMgr(Object configKey) {
        this.configKey = configKey;
    }

    public Object getConfigKey() {
        return configKey;
    }

    public AppContext getContext() {
        return context;
    }

    public ArHotkey getHotkeys() {
        return hotkeys;
    }

    /**
     * Same list as getHotkeys.
     */
    public ArHotkey getArHotkey() {
        return hotkeys;
    }

    public ArHotkey getPopupHotkeys() {
        return popupHotkeys;
    }

    public int count() {
        return hotkeys.size();
    }

    public void prepare(AppContext c) {
        this.context = c;
        // Defaults go only into an empty manager, so hotkeys read back from the settings are never
        // mixed with them.
        if (hotkeys.isEmpty()) {
            addDefaultHotkeys();
            createDefaultHotkeys();
        }
        // The fixed, popup and global keys are added on every prepare, whether or not defaults
        // were added.
        registerHotkeys();
        createPopupHotkeys();
        createGlobalHotkeys();
    }

    public void init(AppContext c) {
        prepare(c);
    }

    /** Drops every hotkey and starts again from the defaults; bound buttons are rebuilt. */
    public void reset() {
        cleanup();
        // Reuses the context of the last prepare; because cleanup has emptied the list, prepare
        // puts the defaults back.
        prepare(context);
        // Rebuilt only after the hotkeys are in place, so the buttons show the new bindings.
        if (buttons != null) {
            buttons.rebuildButtons();
        }
    }

    /** Binds the buttons that show these hotkeys' actions, so that they follow a reset. */
    public void bind(ButtonsMgr buttons) {
        this.buttons = buttons;
    }

    /** Adds the bindings a new user starts with. */
    public void addDefaultHotkeys() {
    }

    public void createDefaultHotkeys() {
    }

    /** Adds the fixed bindings of the window kind. */
    public void registerHotkeys() {
    }

    public void createPopupHotkeys() {
    }

    public void createGlobalHotkeys() {
    }

    public void cleanup() {
        hotkeys.clear();
        popupHotkeys.clear();
    }

    /** Adds the hotkey unless its action is bound to its key stroke or click already, as read back from the settings. */
    public void addHotkey(Hotkey hotkey) {
        for (int i = 0; i < hotkeys.size(); i++) {
            Hotkey bound = hotkeys.getHotkey(i);
            // A binding already used by another action class does not stop the add; findAction
            // then returns whichever was added first.
            if (bound.sameBinding(hotkey) && bound.getAction().getClass() == hotkey.getAction().getClass()) {
                return;
            }
        }
        hotkeys.add(hotkey);
    }

    /** Adds the hotkey unless its key stroke or click is already bound. */
    public boolean addHotkeyChecked(Hotkey hotkey) {
        for (int i = 0; i < hotkeys.size(); i++) {
            if (hotkeys.getHotkey(i).sameBinding(hotkey)) {
                // Returns false instead of throwing, so callers can tell a taken key from a new
                // one.
                return false;
            }
        }
        hotkeys.add(hotkey);
        return true;
    }

    /** Binds the key to a new instance of the action class unless one is bound already. */
    public void addHotkeyFor(int keyCode, int modifiers, Class actionClass) {
        // At most one hotkey per action class is made here; if the key is already taken, the
        // action stays unbound.
        if (hotkeys.find(actionClass, true, false) == null) {
            HotkeyAction action = createAction(actionClass);
            // Null when the class could not be instantiated (the error is already logged); nothing
            // is bound then.
            if (action != null) {
                addHotkeyChecked(new Hotkey(keyCode, modifiers, action));
            }
        }
    }

    /** Same as addHotkeyFor: binds the key to a new instance of the action class. */
    public void addActionHotkey(int keyCode, int modifiers, Class actionClass) {
        addHotkeyFor(keyCode, modifiers, actionClass);
    }

    /** Takes the hotkeys of the given manager in place of these; loading itself changes nothing. */
    public void load(HotkeyMgr from) {
        // Loading from itself is skipped because clearing first would empty the source before the
        // copy.
        if (from == null || from == this) {
            return;
        }
        hotkeys.clear();
        hotkeys.addAll(from.getHotkeys());
        popupHotkeys.clear();
        popupHotkeys.addAll(from.getPopupHotkeys());
    }

    /** Adds a popup hotkey for the action unless it has one, as read back from the settings. */
    public void addPopupHotkey(int keyCode, int modifiers, Class actionClass) {
        if (popupHotkeys.find(actionClass, true, false) != null) {
            return;
        }
        HotkeyAction action = createAction(actionClass);
        if (action != null) {
            popupHotkeys.add(new Hotkey(keyCode, modifiers, action));
        }
    }

    /** The action of the first hotkey bound to the event; null when none is. */
    public HotkeyAction findAction(HotkeyEvent event) {
        // The first match wins, in the order the hotkeys were added.
        for (int i = 0; i < hotkeys.size(); i++) {
            Hotkey hotkey = hotkeys.getHotkey(i);
            if (event.matches(hotkey)) {
                return hotkey.getAction();
            }
        }
        return null;
    }

    static HotkeyAction createAction(Class actionClass) {
        try {
            // Needs a constructor without arguments; setAccessible also lets a private or
            // package-private one be used.
            Constructor<?> ctor = actionClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            // An exception thrown by the constructor arrives wrapped as a
            // ReflectiveOperationException, so it is logged and gives null.
            return (HotkeyAction) ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            StringUtils.logError("can't create hotkey action " + actionClass.getName() + ": " + e);
            return null;
        }
    }
}
