package feature.spread.options;

/**
 * The option spread view that holds the filter panels; panels made inside it keep a reference to
 * it.
 */
class AppState {
}
