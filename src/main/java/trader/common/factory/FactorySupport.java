package trader.common.factory;

/** Shared helpers of the application factory; it holds no state. */
public class FactorySupport {
}
