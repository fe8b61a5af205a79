package feature.company.ratios;

public enum RatiosSet {
    EMPTY, UNSET
}
