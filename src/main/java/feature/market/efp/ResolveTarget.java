package feature.market.efp;

public class ResolveTarget {
}
