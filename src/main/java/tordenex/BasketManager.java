package tordenex;

/**
 * Has no members; instances carry no state.
 */
public class BasketManager {
}
