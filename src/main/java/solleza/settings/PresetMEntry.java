package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 1 week(s). */
class PresetMEntry extends PresetEntry {

    PresetMEntry() {
        // Kind 12, one week. Calendar, so it has no fixed length.
        super(12, 1, DurationParser.WEEK, true);
    }
}
