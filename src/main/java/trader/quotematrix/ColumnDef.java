package trader.quotematrix;

public class ColumnDef {
}
