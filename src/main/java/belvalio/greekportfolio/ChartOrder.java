package belvalio.greekportfolio;

/**
 * An order that drives a sliced greek portfolio query.
 */
public interface ChartOrder {
}
