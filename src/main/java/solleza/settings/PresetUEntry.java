package solleza.settings;

import solleza.data.DurationParser;

/** Bar size preset: 10 second(s). */
class PresetUEntry extends PresetEntry {

    PresetUEntry() {
        // Kind 20, ten seconds. This is the highest kind but one of the shortest lengths.
        super(20, 10, DurationParser.SECOND, false);
    }
}
