package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 10 minute(s). */
class PresetSEntry extends PresetEntry {

    PresetSEntry() {
        // Kind 18, ten minutes. Kinds do not follow length order.
        super(18, 10, DurationParser.MINUTE, false);
    }
}
