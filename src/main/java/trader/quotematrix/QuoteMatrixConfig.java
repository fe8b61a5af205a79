package trader.quotematrix;

public class QuoteMatrixConfig {
}
