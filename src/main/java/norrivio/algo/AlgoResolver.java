package norrivio.algo;

/**
 * The environment an algo's conditions, value lists and built-in functions are resolved in: the
 * order being edited.
 */
public interface AlgoResolver {
}
