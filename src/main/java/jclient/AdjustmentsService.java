package jclient;

/**
 * Returned by {@link AppContext#getAdjustmentsService()}.
 */
public class AdjustmentsService {
}
