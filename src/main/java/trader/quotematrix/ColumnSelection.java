package trader.quotematrix;

public class ColumnSelection {
}
