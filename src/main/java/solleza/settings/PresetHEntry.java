package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 5 minute(s). */
class PresetHEntry extends PresetEntry {

    PresetHEntry() {
        // Kind 7, five minutes. Kind is the id that findBySize looks up.
        super(7, 5, DurationParser.MINUTE, false);
    }
}
