package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 15 minute(s). */
class PresetIEntry extends PresetEntry {

    PresetIEntry() {
        // Kind 8, fifteen minutes. Kind is the id that findBySize looks up.
        super(8, 15, DurationParser.MINUTE, false);
    }
}
