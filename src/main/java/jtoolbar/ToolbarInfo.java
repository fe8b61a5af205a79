package jtoolbar;

import belvalio.ToolbarSetting;

/**
 * What a toolbar shows: its settings and the number of its items.
 */
public class ToolbarInfo {
    private final ToolbarSetting setting;
    private final int itemCount;

    public ToolbarInfo(ToolbarSetting setting, int itemCount) {
        // Stores both values as given; neither is checked, so the setting may be null and the
        // count any int.
        this.setting = setting;
        this.itemCount = itemCount;
    }

    public ToolbarSetting getSetting() {
        return this.setting;
    }

    public int getItemCount() {
        return this.itemCount;
    }
}
