package trader.quotematrix;

public class LegSelector {
}
