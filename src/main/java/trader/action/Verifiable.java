package trader.action;

/**
 * Content whose data can be checked before it is used or saved.
 */
public interface Verifiable {

    /** @throws ActionException when the data is not valid */
    void verify() throws ActionException;
}
