package trader.quotematrix;

public class QuoteMatrixTable {
}
