package norrivio;

import jclient.Contract2;
import jclient.OrderCreator;

import ixnorel.OrderValidationException;

/**
 * An order attribute that orders sent through the API may carry; it checks the order before
 * it is sent.
 */
public interface ApiAttribute {

    /**
     * Returning normally means the order passes; an OrderValidationException means it fails.
     */
    void validate(Contract2 contract, OrderCreator creator) throws OrderValidationException;
}
