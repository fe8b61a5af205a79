package elrelin;

/**
 * The placeholder for a basket record that could not be parsed: no conid, symbol, type or amount,
 * and never valid, so nothing tries to resolve it.
 */
class UnresolvedBasketComponent extends BasketComponent {

    /**
     * A zero conid and amount, with null symbol and type, stand for the record that failed to
     * parse.
     */
    UnresolvedBasketComponent() {
        super(0, null, null, 0);
    }

    @Override
    public boolean isValid() {
        return false;
    }
}
