package jclient;

/**
 * Returned by {@link AppContext#getCrossOrderService()}.
 */
public class CrossOrderService {
}
