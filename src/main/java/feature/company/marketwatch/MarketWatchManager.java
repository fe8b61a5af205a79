package feature.company.marketwatch;

public class MarketWatchManager {
}
