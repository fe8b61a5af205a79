package feature.configure.panels.custom.monitored_panels;

import pelbetec.HotkeyList;

import feature.configure.panels.generic.GenericGroupPanel;

/**
 * A configuration page that lists hotkeys.
 */
public abstract class HotkeyPanel extends GenericGroupPanel {

    /** The hotkeys the page lists, in the order shown. */
    public abstract HotkeyList getHotkeyList();
}
