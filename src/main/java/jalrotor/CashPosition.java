package jalrotor;

/**
 * The cash an account holds in one currency.
 */
public interface CashPosition {

    /** The amount of cash, in its currency. */
    double getBalance();
}
