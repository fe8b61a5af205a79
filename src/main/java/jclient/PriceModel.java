package jclient;

/**
 * Returned by {@link ContractDisplay#getPriceModel()}.
 */
public class PriceModel {
}
