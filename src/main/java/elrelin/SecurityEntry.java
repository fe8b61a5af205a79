package elrelin;

/**
 * One security of a component answer: its conid and the exchange it was given for.
 */
public class SecurityEntry {
    private final int conid;
    private final String exchange;

    /**
     * The exchange is the one the answer gave for this conid.
     */
    public SecurityEntry(int conid, String exchange) {
        this.conid = conid;
        this.exchange = exchange;
    }

    public int getConid() {
        return conid;
    }

    public String getExchange() {
        return exchange;
    }
}
