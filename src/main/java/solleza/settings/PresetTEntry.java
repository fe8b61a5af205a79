package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 20 minute(s). */
class PresetTEntry extends PresetEntry {

    PresetTEntry() {
        // Kind 19, twenty minutes. Kinds do not follow length order.
        super(19, 20, DurationParser.MINUTE, false);
    }
}
