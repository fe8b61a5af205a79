package feature.details.order.components;

/**
 * The reset of the hint cards; the cards hold no state of their own, so there is nothing to reset.
 */
class Level1Type implements Runnable {

    @Override
    public void run() {
    }
}
