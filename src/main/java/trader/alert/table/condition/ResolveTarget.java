package trader.alert.table.condition;

public interface ResolveTarget {
}
