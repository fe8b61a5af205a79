package trader.common.factory;

import veldaren.wintab.WintabHandler;

/** The application factory's handler of window-tab events; it keeps the factory and an owner. */
class FactoryWintabHandler implements WintabHandler {
    private final ApplicationFactory factory;
    private final Object owner;

    /**
     * Both references are final and kept for the handler's whole lifetime.
     */
    FactoryWintabHandler(ApplicationFactory factory, Object owner) {
        this.factory = factory;
        this.owner = owner;
    }
}
