package feature.mt.shared.reuters;

/**
 * The parameters of a request for the headline chains.
 */
public class ChainsOrder extends RequestOrder {
}
