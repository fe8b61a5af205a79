package trader.configuration.data;

/** Settings that an editor marks as changed so that they are saved. */
public interface MutableTraderConfig {

    boolean isModified();

    /**
     * An editor sets this to true so that the settings get saved.
     */
    void setModified(boolean modified);
}
