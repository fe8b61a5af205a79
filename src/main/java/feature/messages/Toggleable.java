package feature.messages;

/**
 * A message whose answer is an on/off switch.
 */
public interface Toggleable {

    boolean isActive2();

    /**
     * Takes a boxed Boolean, so null may be passed; its meaning is left to implementations.
     */
    void setActive(Boolean active);
}
