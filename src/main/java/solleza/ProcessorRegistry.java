package solleza;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The history clients by client id, so that replies of the history service reach the client
 * whose id their query id carries.
 */
public class ProcessorRegistry {

    /**
     * ConcurrentHashMap takes no null keys or values, so a null id or processor makes register
     * throw NullPointerException.
     */
    private final Map m_processors = new ConcurrentHashMap();

    public void register(String clientId, QueryProcessor processor) {
        // A later registration under the same id replaces the earlier one.
        m_processors.put(clientId, processor);
    }

    public QueryProcessor find(String clientId) {
        // A null id is checked here because get with a null key would throw.
        return clientId == null ? null : (QueryProcessor) m_processors.get(clientId);
    }

    public Collection getKeys() {
        // A copy, so later registrations do not change it.
        return new ArrayList(m_processors.keySet());
    }
}
