package jclient;

/**
 * A tradable instrument of the session: a contract the user can open a ticket for. SAMPLE is a
 * blank one, for previews that show made-up prices.
 */
public interface Instrument {
    /**
     * One shared object, so a change to it shows in every preview.
     */
    Instrument SAMPLE = new Contract2();
}
