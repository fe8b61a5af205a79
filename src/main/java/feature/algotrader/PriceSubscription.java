package feature.algotrader;

import java.util.List;

import jclient.PriceType;

import feature.algotrader.movingaverages.Algorithm;
import feature.algotrader.movingaverages.AverageDefinition;
import feature.algotrader.movingaverages.MovingAverageKey2;

/**
 * The control price of an algo: the price of its price line (the first of its price rules), taken
 * while the subscription runs. A moving average follows the shared average; any other followed
 * price is the algo's base value moved by the line's offset. A NONE or ABSOLUTE line follows no
 * price: the order's typed limit price stands. The callback is told each time a valid price is
 * taken.
 */
public class PriceSubscription implements PriceChangeListener {
    private final AlgoOrderManager manager;
    private AlgoOwner callback;
    private PriceSource source;
    private boolean running;

    public PriceSubscription(AlgoOrderManager manager, AlgoOwner callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void setCallback(AlgoOwner callback) {
        this.callback = callback;
    }

    public void start() {
        // Set before subscribing, because a source may report at once and priceChanged ignores
        // reports while not running.
        running = true;
        source = createSource();
        if (source != null) {
            source.subscribe();
        } else {
            // With no source, the typed limit price is the price, reported at once if it is valid.
            priceChanged();
        }
    }

    public void stop() {
        running = false;
        // The source is kept after stop, so getPrice and getError still read it; start makes a new
        // one.
        if (source != null) {
            source.unsubscribe();
        }
    }

    private PriceSource createSource() {
        List<Object> rules = manager.getFields().getPriceRules();
        // Only the first rule counts, and it is read as an AlgoPrice.
        AlgoPrice line = rules.isEmpty() ? null : (AlgoPrice) rules.get(0);
        if (line == null || line.getPriceType() == PriceType.NONE || line.getPriceType() == PriceType.ABSOLUTE) {
            return null;
        }
        // Price types that map to an average follow a moving average; all others follow a
        // CompositePrice.
        Algorithm average = Algorithm.getByPricetype(line.getPriceType());
        if (average != null) {
            // The key holds the contract, the average kind, its length, the unit taken from the
            // duration, and outside RTH.
            return new MovingAveragePrice(manager, this, line, new AverageDefinition(new MovingAverageKey2(
                    manager.getMarketContext(), average, line.getTimeValue(),
                    TimeUnit.getFromDuration(line.getDurationMillis()), manager.getSettings().isOutsideRth())));
        }
        return new CompositePrice(this, manager, line);
    }

    /** A new price is told to the callback once it is a valid one. */
    @Override
    public void priceChanged() {
        if (running && isValid() && callback != null) {
            callback.onPriceReady();
        }
    }

    /** The line's price now; the order's limit price when the line follows none. */
    public double getPrice() {
        if (source == null) {
            // A limit price of Double.MAX_VALUE makes this invalid as well.
            return manager.getOrder().getLimitPrice();
        }
        jclient.Quote quote = manager.getQuote();
        // Double.MAX_VALUE marks no price, which isValid reads as invalid.
        return source.hasPrice(quote) ? source.getPrice(quote) : Double.MAX_VALUE;
    }

    public boolean isValid() {
        return getPrice() != Double.MAX_VALUE;
    }

    public boolean hasError() {
        // Without a source there is never an error.
        return source != null && source.hasError();
    }

    public String getError() {
        return source == null ? null : source.getErrorText();
    }

    public boolean isRunning() {
        return running;
    }
}
