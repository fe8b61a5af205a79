package elrelin;

/**
 * The resolution of one basket: the basket contract and the components parsed for it.
 */
class BasketRequest {
    /**
     * Both are fixed at construction: one basket with the components parsed for it.
     */
    private final Contract2 basket;
    private final BasketComponentList components;

    BasketRequest(Contract2 basket, BasketComponentList components) {
        this.basket = basket;
        this.components = components;
    }

    public Contract2 getBasket() {
        return basket;
    }

    public BasketComponentList getComponents() {
        return components;
    }
}
