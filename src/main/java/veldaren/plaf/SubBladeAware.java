package veldaren.plaf;

/**
 * A component inside a blade that follows the blade's flag, passed down by FlagPanel.
 */
public interface SubBladeAware {

    /**
     * The value is the blade's own flag; the component only follows it.
     */
    void setFlag(boolean flag);
}
