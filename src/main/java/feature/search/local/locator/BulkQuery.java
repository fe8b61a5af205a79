package feature.search.local.locator;

import java.awt.Rectangle;

import javax.swing.JList;

import pelbetec.HotkeyEntry;
import pelbetec.HotkeyList;

import veldaren.ItemRect;

import feature.configure.panels.generic.BasePanel;
import feature.search.SearchCallback;
import feature.search.animation.Animations;
import feature.search.recorder.RecorderUtils;

/**
 * Finds a hotkey locator's hotkey in the hotkeys page's list, selects it and highlights it.
 */
class BulkQuery implements Runnable {
    final HotkeyLocator owner;
    final HotkeyList list;
    final SearchCallback callback;

    BulkQuery(HotkeyLocator owner, HotkeyList list, SearchCallback callback) {
        this.owner = owner;
        this.list = list;
        this.callback = callback;
    }

    public void run() {
        HotkeyEntry wanted = HotkeyLocator.hotkeysOf(owner);
        // Tries the list's own match first; the key loop below runs only when that misses.
        int index = list.indexOf(wanted);
        // a rebuilt list holds entries of its own; they are matched by key
        for (int i = 0; index < 0 && wanted != null && i < list.size(); i++) {
            // The loop stops at the first entry with the same key, because index is then no longer
            // negative.
            HotkeyEntry entry = (HotkeyEntry) list.get(i);
            if (entry.getKey() != null && entry.getKey().equals(wanted.getKey())) {
                index = i;
            }
        }
        if (index < 0) {
            // The message carries the hotkey's name, or null when the locator has no hotkey.
            callback.onFailure("Hotkey not found:" + (wanted == null ? null : wanted.getName()));
            return;
        }
        BasePanel panel = owner.client().configManager().dialog().currentPanel();
        // The first JList found in the open configuration panel is taken as the view of the list.
        JList view = (JList) RecorderUtils.findComponent(JList.class, panel);
        // The index comes from the list, not from the view, so it is checked against the view's
        // model size before selecting.
        if (view == null || index >= view.getModel().getSize()) {
            callback.onFailure("Hotkey list not found");
            return;
        }
        // Selects the entry, scrolls it into view, then takes its cell bounds for the highlight.
        view.setSelectedIndex(index);
        view.ensureIndexIsVisible(index);
        Rectangle cell = view.getCellBounds(index, index);
        // Progress is reported before the highlight animation starts.
        callback.advance(1);
        Animations.highlight(new ItemRect(view, cell), owner.animationFor(callback));
    }
}
