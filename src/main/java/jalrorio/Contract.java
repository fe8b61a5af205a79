package jalrorio;

/**
 * A leg's contract as a combo request names it: its symbol and currency.
 */
public interface Contract {

    /**
     * The symbol this leg is named by in the combo request.
     */
    String getSymbol();

    String getCurrency();
}
