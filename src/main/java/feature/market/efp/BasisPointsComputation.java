package feature.market.efp;

public class BasisPointsComputation {
}
