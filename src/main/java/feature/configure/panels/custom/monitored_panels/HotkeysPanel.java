package feature.configure.panels.custom.monitored_panels;

import java.awt.BorderLayout;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import feature.configure.ConfigValidationException;

import jclient.AppContext;

import pelbetec.ArHotkey;
import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyEntry;
import pelbetec.HotkeyList;
import pelbetec.HotkeyMgr;

/**
 * The hotkeys page: whether hotkeys are on, and the key of each hotkey of the main window. A key
 * pressed in the key field is bound to the action picked in the list; Delete or Backspace unbinds
 * it. An action bound to a key that has a settings panel shows it below the list. The page is loaded when it is prepared; when it is applied, the keys go to the main window's
 * hotkeys, which the settings keep.
 */
public class HotkeysPanel extends HotkeyPanel {
    /**
     * Only these modifier bits are kept from a key event, so other bits, such as mouse buttons,
     * never become part of a key.
     */
    private static final int MODIFIERS = InputEvent.SHIFT_MASK | InputEvent.CTRL_MASK | InputEvent.ALT_MASK
            | InputEvent.META_MASK;

    private final AppContext context;
    private final JCheckBox enabled = new JCheckBox("Enable hotkeys");
    private final HotkeyList hotkeyList = new HotkeyList(HotkeyList.NONE, true);
    private final JList actions = new JList();
    private final JTextField keyField = new JTextField(12);
    /** The keys set on the page, by action class, until it is applied. */
    private final Map<Class, Hotkey.KeyBinding> chosen = new HashMap<>();
    private final JPanel settings = new JPanel(new BorderLayout());
    /** The bound action whose settings panel the page shows, and that panel; null while none. */
    private HotkeyAction settingsAction;
    private JPanel settingsPanel;

    public HotkeysPanel(AppContext context) {
        super();
        this.context = context;
        add(enabled);
        // Not editable, so keys pressed reach only bind and are never entered as text.
        keyField.setEditable(false);
        keyField.setMaximumSize(keyField.getPreferredSize());
        add(keyField);
        add(new JScrollPane(actions));
        add(settings);
        // Choosing another action shows its key and its settings panel.
        actions.addListSelectionListener(e -> {
            showKey();
            showSettings();
        });
        keyField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                bind(e);
            }
        });
    }

    @Override
    public HotkeyList getHotkeyList() {
        return hotkeyList;
    }

    private HotkeyMgr hotkeys() {
        return context.getUserSettings().getHotkeyMgr();
    }

    private HotkeyEntry selected() {
        return (HotkeyEntry) actions.getSelectedValue();
    }

    /** The key of the action: the one set on the page, else the bound one; undefined when none. */
    private Hotkey.KeyBinding keyOf(Class action) {
        // A key set on the page, even a cleared one, hides the key the action has now.
        if (chosen.containsKey(action)) {
            return chosen.get(action);
        }
        Hotkey bound = hotkeys().getHotkeys().find(action, true, false);
        // KeyBinding(0, 0) is the undefined key, shown for actions that have none.
        return bound != null ? bound.getKeyBinding() : new Hotkey.KeyBinding(0, 0);
    }

    private void showKey() {
        HotkeyEntry entry = selected();
        keyField.setText(entry == null ? "" : keyOf(entry.getActionClass()).getDisplayText());
    }

    /** Shows the settings panel of the action the selected entry's key runs, when it has one. */
    private void showSettings() {
        HotkeyEntry entry = selected();
        Hotkey bound = entry == null ? null : hotkeys().getHotkeys().find(entry.getActionClass(), true, false);
        // The settings follow the key the action has now, not the one chosen on the page.
        settingsAction = bound != null && bound.getAction().hasSettingsPanel() ? bound.getAction() : null;
        settingsPanel = settingsAction == null ? null : settingsAction.getSettingsPanel(0);
        settings.removeAll();
        if (settingsPanel != null) {
            settings.add(settingsPanel);
        }
        settings.revalidate();
        settings.repaint();
    }

    private void bind(KeyEvent e) {
        HotkeyEntry entry = selected();
        int code = e.getKeyCode();
        // A modifier pressed alone binds nothing, so Ctrl+K can be typed without first binding
        // Ctrl.
        if (entry == null || code == KeyEvent.VK_SHIFT || code == KeyEvent.VK_CONTROL || code == KeyEvent.VK_ALT
                || code == KeyEvent.VK_META) {
            return;
        }
        // Delete and Backspace clear the key, so neither can itself be bound.
        boolean clear = code == KeyEvent.VK_DELETE || code == KeyEvent.VK_BACK_SPACE;
        chosen.put(entry.getActionClass(), clear ? new Hotkey.KeyBinding(0, 0)
                : new Hotkey.KeyBinding(code, e.getModifiers() & MODIFIERS));
        // Consumed so the pressed key goes no further than the binding.
        e.consume();
        showKey();
    }

    @Override
    protected void beforeSave() {
        enabled.setSelected(context.isHotkeysEnabled());
        // Keys set but not applied are dropped when the page is prepared again.
        chosen.clear();
        hotkeyList.rebuild();
        actions.setListData(hotkeyList.toArray());
        showKey();
        showSettings();
    }

    @Override
    protected void loadChildren(boolean active) throws ConfigValidationException {
        // The settings are applied first; when they are refused, nothing else is stored.
        if (settingsPanel != null && !settingsAction.applySettings(settingsPanel)) {
            throw new ConfigValidationException(null, settingsPanel, null, false);
        }
        context.setHotkeysEnabled(enabled.isSelected());
        ArHotkey keys = hotkeys().getHotkeys();
        // Chosen keys are applied one at a time, and map order is not fixed. When two actions were
        // given the same key, whichever comes last keeps it.
        for (Map.Entry<Class, Hotkey.KeyBinding> set : chosen.entrySet()) {
            // the action's former key goes, and so does another action's hold on the new key
            for (int i = keys.size() - 1; i >= 0; i--) {
                Hotkey hotkey = keys.getHotkey(i);
                // The list is walked from the end, so removing at i does not shift entries still
                // to visit. An undefined binding of the action is left in place.
                if (hotkey.getAction().getClass() == set.getKey() && hotkey.getKeyBinding().isDefined()
                        || set.getValue().isDefined() && hotkey.getKeyBinding().equals(set.getValue())) {
                    keys.remove(i);
                }
            }
            // A cleared key only removes; nothing is added for it.
            if (set.getValue().isDefined()) {
                hotkeys().addHotkeyFor(set.getValue().getKeyCode(), set.getValue().getModifiers(), set.getKey());
            }
        }
        // Cleared so the page shows the stored keys from now on.
        chosen.clear();
        // The settings panel is rebuilt from the keys just stored.
        showSettings();
    }
}
