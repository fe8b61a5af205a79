package trader.common.factory;

/**
 * The kind of a module managed by the application factory.
 */
public enum ModuleState {
    /**
     * This is the only constant, so every managed module reports it or null.
     */
    DEFAULT
}
