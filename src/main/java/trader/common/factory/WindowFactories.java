package trader.common.factory;

public class WindowFactories {
}
