package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 month(s). */
class PresetNEntry extends PresetEntry {

    PresetNEntry() {
        // Kind 13, one month. Calendar, so it has no fixed length.
        super(13, 1, DurationParser.MONTH, true);
    }
}
