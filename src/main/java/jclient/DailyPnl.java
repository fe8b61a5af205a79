package jclient;

/**
 * Returned by {@link AuctionData#getDailyPnl()}.
 */
public class DailyPnl {
}
