package obtator.veldaren.effect;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One focus listener shared by the look-and-feel components: on a focus change it repaints the
 * component (its focus look changes) and hands the event to the effect registered for it.
 */
public final class FocusEffects {
    /**
     * Weak keys: an entry does not keep its component alive. Synchronized, so registering off the
     * event thread does not corrupt the map.
     */
    private static final Map<Component, FocusListener> EFFECTS = Collections.synchronizedMap(new WeakHashMap<>());

    private static final FocusListener SHARED = new FocusListener() {
        @Override
        public void focusGained(FocusEvent e) {
            // The effect runs before the repaint; components without an effect are still
            // repainted.
            FocusListener effect = EFFECTS.get(e.getComponent());
            if (effect != null) {
                effect.focusGained(e);
            }
            e.getComponent().repaint();
        }

        @Override
        public void focusLost(FocusEvent e) {
            FocusListener effect = EFFECTS.get(e.getComponent());
            if (effect != null) {
                effect.focusLost(e);
            }
            e.getComponent().repaint();
        }
    };

    private FocusEffects() {
    }

    /**
     * All four getters return the one SHARED instance, so removing it under any name works.
     */
    public static FocusListener getFocusListener() {
        return SHARED;
    }

    public static FocusListener focusListener() {
        return SHARED;
    }

    public static FocusListener sharedFocusListener() {
        return SHARED;
    }

    public static FocusListener getListener() {
        return SHARED;
    }

    /** Registers the component's effect; null removes it. */
    public static void setEffect(Component c, FocusListener effect) {
        // Only registers; the component gets the shared listener from addEffect.
        if (effect == null) {
            EFFECTS.remove(c);
        } else {
            EFFECTS.put(c, effect);
        }
    }

    public static void setListener(Component c, FocusListener effect) {
        setEffect(c, effect);
    }

    public static void setHandler(Component c, FocusListener effect) {
        setEffect(c, effect);
    }

    public static void bindEffect(Component c, FocusListener effect) {
        setEffect(c, effect);
    }

    /** Registers the effect and adds the shared listener to the component. */
    public static void addEffect(Component c, FocusListener effect) {
        setEffect(c, effect);
        // Removing first keeps exactly one shared listener when addEffect is called again.
        c.removeFocusListener(SHARED);
        c.addFocusListener(SHARED);
    }

    public static void bindComboEffect(Component c, FocusListener effect) {
        addEffect(c, effect);
    }
}
