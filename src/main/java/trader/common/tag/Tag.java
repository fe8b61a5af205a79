package trader.common.tag;

/**
 * A text known by its language key.
 */
public interface Tag {
    /**
     * Interface fields are implicitly public static final, so every user shares these instances.
     */
    ActionTag ADVANCED_MODE = new ActionTag("ADVANCED_MODE");
    ActionTag COMPLETED = new ActionTag("COMPLETED");
    ActionTag DAY_OF_WEEK = new ActionTag("DAY_OF_WEEK");
    ActionTag NOT_AVAILABLE = new ActionTag("NOT_AVAILABLE");
    ActionTag PRICE = new ActionTag("PRICE");
    ActionTag SIMPLE_MODE = new ActionTag("SIMPLE_MODE");

    String getKey();

    String getText();

    String text();

    String label();

    String getLabel();
}
