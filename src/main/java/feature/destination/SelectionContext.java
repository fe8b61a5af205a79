package feature.destination;

/**
 * A route tree or list whose selected favorite-capable row may show the favorite marker and
 * tooltip; see {@link FavoriteRoutes#isFilterMatch}.
 */
public interface SelectionContext {

    /** True while the context shows the favorite marker (it is not suppressed). */
    boolean isActive();
}
