package trader.action;

public interface ActionTarget {
}
