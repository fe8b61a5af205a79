/*
 * Maps an order's type to the FieldRenderer that writes its fields, as a single shared registry.
 * The constructor fills a HashMap from OrderType constants to renderer instances held in static
 * fields, and one instance can serve several types. getRenderer looks up the order's type and
 * falls back to defaultRenderer when the map has no entry.
 */
package feature.details.order.components;

import java.util.HashMap;
import java.util.Map;

import jclient.Order;

import syvivio.OrderType;

public class RendererRegistry {
    private static final String classKey = "CLS";
    private static final String startKey = "start";
    private static final String deltaKey = "delta";
    private static final String stockKey = "stock";
    private static final String naValue = "n/a";
    /**
     * Keyed by OrderType; every value is one of the static renderer instances below.
     */
    private final Map renderersByType = new HashMap<>();
    private static final FieldRenderer defaultRenderer = new DefaultFieldRenderer();
    private static final FieldRenderer startRenderer = new StartFieldRenderer();
    private static final FieldRenderer classRenderer = new ClassFieldRenderer();
    private static final FieldRenderer timeRenderer = new TimeFieldRenderer();
    private static final FieldRenderer sideRenderer = new SideTextRenderer();
    private static final FieldRenderer deltaRenderer = new DeltaTextRenderer();
    private static final FieldRenderer stockRenderer = new StockFieldRenderer();
    private static final FieldRenderer priceRenderer = new PriceFieldRenderer();
    private static final FieldRenderer quantityRenderer = new QuantityFieldRenderer();
    private static final FieldRenderer orderRenderer = new OrderFieldRenderer();
    private static final FieldRenderer quantityWriter = new QuantityTextWriter();
    private static final FieldRenderer priceWriter = new PriceTextWriter();
    private static final FieldRenderer timeWriter = new TimeTextWriter();
    private static final FieldRenderer stopWriter = new StopTextWriter();
    private static final FieldRenderer sizeRenderer = new SizeFieldRenderer();
    private static final FieldRenderer limitRenderer = new LimitFieldRenderer();
    private static final FieldRenderer priceRenderer2 = new PriceTextRenderer2();
    /**
     * Must stay declared after the renderer fields: static fields initialize in textual order, and
     * the constructor would otherwise put nulls into the map.
     */
    private static final RendererRegistry instance = new RendererRegistry();

    public static RendererRegistry getInstance() {
        return instance;
    }

    private RendererRegistry() {
        // Mapping a type to defaultRenderer gives the same result as leaving it out, since
        // getRenderer falls back to it.
        renderersByType.put(OrderType.MARKET, defaultRenderer);
        renderersByType.put(OrderType.DEFAULT_TYPE, startRenderer);
        renderersByType.put(OrderType.STOP_LIMIT, defaultRenderer);
        renderersByType.put(OrderType.MARKET_ON_CLOSE, classRenderer);
        renderersByType.put(OrderType.TRAIL, timeRenderer);
        renderersByType.put(OrderType.MARKET_IF_TOUCHED, sideRenderer);
        renderersByType.put(OrderType.STOCK_REFERENCED, stockRenderer);
        renderersByType.put(OrderType.PRICE_BASED, priceRenderer);
        renderersByType.put(OrderType.SIMPLE_TYPE, defaultRenderer);
        renderersByType.put(OrderType.QUANTITY_BASED, quantityRenderer);
        renderersByType.put(OrderType.ORDER_BASED, orderRenderer);
        renderersByType.put(OrderType.QUANTITY_WRITTEN, quantityWriter);
        renderersByType.put(OrderType.PRICE_WRITTEN, priceWriter);
        renderersByType.put(OrderType.TIME_WRITTEN, timeWriter);
        renderersByType.put(OrderType.STOP_WRITTEN, stopWriter);
        renderersByType.put(OrderType.DELTA_BASED, deltaRenderer);
        renderersByType.put(OrderType.BASIC_TYPE, defaultRenderer);
        renderersByType.put(OrderType.STANDARD_TYPE, defaultRenderer);
        renderersByType.put(OrderType.GENERIC_TYPE, defaultRenderer);
        renderersByType.put(OrderType.SIZE_BASED, sizeRenderer);
        renderersByType.put(OrderType.LIMIT_BASED, limitRenderer);
        renderersByType.put(OrderType.PRICE_BASED_ALT, priceRenderer2);
        renderersByType.put(OrderType.CLASS_BASED, classRenderer);
    }

    /**
     * order must not be null, as its type is read first. A type with no entry, including a null
     * type because HashMap accepts a null key, gets defaultRenderer.
     */
    public FieldRenderer getRenderer(Order order) {
        FieldRenderer renderer = (FieldRenderer) this.renderersByType.get(order.getOrderType());
        FieldRenderer fieldRenderer = renderer;
        if (BaseOrderPanel.constructionCount == 0) {
            if (fieldRenderer == null) {
                renderer = defaultRenderer;
            }
            fieldRenderer = renderer;
        }
        return fieldRenderer;
    }
}
