package solleza.xml;

import java.nio.charset.StandardCharsets;

import feature.company.fundamentals.types.DataStatus;

/**
 * Fundamentals data that arrived for a request: the XML of the section that was asked for.
 */
public class FundamentalsEvent {

    private final byte[] data;
    private final DataStatus section;

    public FundamentalsEvent(byte[] data, DataStatus section) {
        this.data = data;
        this.section = section;
    }

    /** The section the data is for. */
    public DataStatus getSection() { return section; }

    /** The data as XML text; empty when nothing arrived. */
    public String getXml() {
        // A null array reads as empty text; the bytes are decoded as UTF-8.
        return data == null ? "" : new String(data, StandardCharsets.UTF_8);
    }

    /** A response without data is an error. */
    public boolean hasError() {
        // An empty array counts as an error as well as a missing one.
        return data == null || data.length == 0;
    }
}
