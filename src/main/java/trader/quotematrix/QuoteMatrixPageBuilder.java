package trader.quotematrix;

public class QuoteMatrixPageBuilder {
}
