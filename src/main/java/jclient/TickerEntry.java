package jclient;

public class TickerEntry {
    private boolean defaultValue;
    private boolean selected;
    private String watchlistName;

    /**
     * Reads defaultValue; default itself is a Java keyword and cannot name a field.
     */
    public boolean isDefault() {
        return defaultValue;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setWatchlistName(String watchlistName) {
        this.watchlistName = watchlistName;
    }

    /**
     * Zero until setConid is called.
     */
    private int conid;
    private String exchange;
    private jclient.Contract2 contract;

    public void setConid(int conid) {
        this.conid = conid;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public void setContract(jclient.Contract2 contract) {
        this.contract = contract;
    }

    public jclient.Contract2 getContract() {
        return contract;
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }

    private String code;
    private String title;

    /** The ticker code (symbol) the entry names; blank for a title or spacer line. */
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /** The text of a title line, or null. */
    public String getTitle() {
        return title;
    }

    /** An empty spacer line. */
    public static TickerEntry blank() {
        // Every field keeps its default: code and title null, conid 0, nothing selected.
        return new TickerEntry();
    }

    /** A title line showing the text. */
    public static TickerEntry title(String text) {
        TickerEntry entry = new TickerEntry();
        // Only the title is set; the code stays null, not blank.
        entry.title = text;
        return entry;
    }
}
