package elrelin;

import jclient.SecDefProcessor;
import jclient.SecDefService;

/**
 * A lookup of the security definitions of a symbol the user typed: the source asks for them, the
 * processor goes on with the definitions found.
 */
public class SecDefRequest {
    private final SecDefService source;
    private final SecDefProcessor processor;
    private String symbol;

    public SecDefRequest(SecDefService source, SecDefProcessor processor) {
        this.source = source;
        this.processor = processor;
    }

    /** The symbol last asked for; null before the request is sent. */
    public String getSymbol() {
        return symbol;
    }

    /** Asks the source for the definitions of the symbol, on any exchange and of any type. */
    public void send(String symbol) {
        // Stored before sending, so getSymbol names the request while it is pending.
        this.symbol = symbol;
        // Null exchange and type leave both open, so definitions of any exchange and type come
        // back.
        source.request(new jclient.SecDefRequest(symbol, null, null, 0), processor);
    }
}
