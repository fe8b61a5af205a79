package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 4 hour(s). */
class PresetREntry extends PresetEntry {

    PresetREntry() {
        // Kind 17, four hours. Its kind is higher than the one-day preset's.
        super(17, 4, DurationParser.HOUR, false);
    }
}
