package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 30 minute(s). */
class PresetJEntry extends PresetEntry {

    PresetJEntry() {
        // Kind 9, thirty minutes. Kind is the id that findBySize looks up.
        super(9, 30, DurationParser.MINUTE, false);
    }
}
