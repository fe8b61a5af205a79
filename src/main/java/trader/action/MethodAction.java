package trader.action;

import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import ji18n.Language;

import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;

import jutils.StringUtils;

import trader.common.Icon2;

/**
 * An action that calls a method without arguments, by name, on its target (the window that
 * made it). It may name the hotkey action it stands for.
 */
public class MethodAction extends TaggedAction {

    private final Object target;
    private final String methodName;
    private final Class hotkeyActionClass;

    public MethodAction(Object target, String labelKey, Icon2 icon, String methodName) {
        this(target, labelKey, icon, methodName, null);
    }

    public MethodAction(Object target, String labelKey, Icon2 icon, String methodName, Class hotkeyActionClass) {
        // The label is looked up in the current language once, when the action is made.
        super(Language.get(labelKey), icon);
        this.target = target;
        this.methodName = methodName;
        this.hotkeyActionClass = hotkeyActionClass;
    }

    /** The hotkey action this action stands for, or null. */
    public Class getHotkeyActionClass() {
        return hotkeyActionClass;
    }

    /**
     * A menu item for the action that shows the key bound, in the hotkey manager, to the hotkey
     * action this action stands for.
     */
    public JMenuItem createHotkeyMenuItem(HotkeyMgr hotkeyMgr, boolean withIcon) {
        JMenuItem item = buildMenuItem(withIcon);
        // Without a manager, a hotkey class or a hotkey list, the item gets no accelerator.
        if (hotkeyMgr != null && hotkeyActionClass != null && hotkeyMgr.getHotkeys() != null) {
            Hotkey hotkey = hotkeyMgr.getHotkeys().findHotkey(hotkeyActionClass);
            // Only a defined binding is shown.
            if (hotkey != null && hotkey.getKeyBinding() != null && hotkey.getKeyBinding().isDefined()) {
                item.setAccelerator(KeyStroke.getKeyStroke(hotkey.getKeyBinding().getKeyCode(),
                        hotkey.getKeyBinding().getModifiers()));
            }
        }
        return item;
    }

    @Override
    public void performAction(ActionEvent e) {
        // Looked up on every call, on the target's actual class. The target must not be null.
        Method method = findMethod(target.getClass());
        if (method == null) {
            // A missing method is logged, not thrown, and the action then does nothing.
            StringUtils.logError("No method " + methodName + " on " + target.getClass().getName());
            return;
        }
        try {
            // Lets private and protected methods of the target be called.
            method.setAccessible(true);
            method.invoke(target);
        } catch (IllegalAccessException ex) {
            StringUtils.logError("Can't call " + methodName, ex);
        } catch (InvocationTargetException ex) {
            // Logs the method's own exception, unwrapped from the reflection wrapper.
            StringUtils.logError("Error in " + methodName, ex.getCause());
        }
    }

    private Method findMethod(Class type) {
        // getDeclaredMethod sees only the methods declared on one class, so the walk climbs the
        // superclasses. The first match, the most derived one, wins.
        for (Class c = type; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(methodName);
            } catch (NoSuchMethodException ex) {
                // look in the superclass
            }
        }
        return null;
    }
}
