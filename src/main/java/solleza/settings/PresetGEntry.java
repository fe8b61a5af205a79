package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 2 minute(s). */
class PresetGEntry extends PresetEntry {

    PresetGEntry() {
        // Kind 6, two minutes. Kind is the id that findBySize looks up.
        super(6, 2, DurationParser.MINUTE, false);
    }
}
