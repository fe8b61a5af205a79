package pelbetec;

import java.awt.Component;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ChooserDialog;
import jclient.Instrument2;

import pelbetec.selection.SelectedItem;

/**
 * The work of the topic chooser hotkey: shows the topic chooser for the symbol of the first
 * selected item of the window the hotkey was pressed in (the news topics when nothing with a
 * symbol is selected), answering to the session's registration delegate. A chooser dialog the
 * hotkey was pressed in is closed once the topics are resolved.
 */
class BuildFlags implements Runnable {
    private final Component source;
    private final AppContext context;

    BuildFlags(HotkeyAction action, Component source, AppContext context) {
        this.source = source;
        this.context = context;
    }

    @Override
    public void run() {
        SelectedItem[] items = HotkeyAction.getSelection(source);
        // Only the first selected item counts; no item or no instrument leaves the symbol null,
        // and the news topics are shown.
        Instrument2 instrument = items.length > 0 ? items[0].getInstrument() : null;
        String symbol = instrument != null ? instrument.getSymbol() : null;
        // Null unless the source sits inside a ChooserDialog; the cast cannot fail, because
        // getAncestorOfClass returns only that class.
        ChooserDialog dialog = (ChooserDialog) SwingUtilities.getAncestorOfClass(ChooserDialog.class, source);
        ShowTopicChooserAction.showTopicChooser(source, dialog, symbol, context.getRegistrationDelegate());
    }
}
