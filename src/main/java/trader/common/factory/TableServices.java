package trader.common.factory;

import obtator.jutils.ObjectRegistry;

/**
 * The registries of the application's tables: the sortable tables are kept while they are shown.
 */
public class TableServices {

    /**
     * There is one registry for the whole life of the services, and the getter never replaces it.
     */
    private final ObjectRegistry sortables = new ObjectRegistry();

    public ObjectRegistry getSortables() {
        return sortables;
    }
}
