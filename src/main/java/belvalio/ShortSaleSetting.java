package belvalio;

import jclient.ShortSaleSlot;

import mivalia.DontObfuscate;
import mivalia.Xmlable;

/**
 * What is known of the shares that may be sold short in one symbol: the number still available,
 * the number pending in orders, and the source (symbol, exchanges, source type) they come from.
 */
public class ShortSaleSetting implements DontObfuscate, Xmlable {
    /** Stands for "no setting"; compared by identity. */
    public static final ShortSaleSetting NULL = new ShortSaleSetting(0);

    /**
     * Fixed at construction; NULL and the no-argument constructor both give kind zero.
     */
    private int m_kind;
    private int m_available;
    private int m_pending;
    /**
     * Starts as an empty slot; setSource replaces it with whatever is passed.
     */
    private ShortSaleSlot m_source = new ShortSaleSlot();

    public ShortSaleSetting() {
    }

    public ShortSaleSetting(int kind) {
        m_kind = kind;
    }

    public int getKind() {
        return m_kind;
    }

    public int getAvailable() {
        return m_available;
    }

    public void setAvailable(int available) {
        m_available = available;
    }

    public int getPending() {
        return m_pending;
    }

    public void setPending(int pending) {
        m_pending = pending;
    }

    /** The shares that may still be sold short: those available and those pending. */
    public int getLimit() {
        // e.g. 100 available and 50 pending give a limit of 150.
        return m_available + m_pending;
    }

    /** The larger of the available and the pending counts. */
    public int getMax() {
        return Math.max(m_available, m_pending);
    }

    /** A setting with nothing available or pending is no longer needed. */
    public boolean isInactive() {
        // Negative counts count as nothing too, e.g. -5 available and 0 pending is inactive.
        return m_available <= 0 && m_pending <= 0;
    }

    public ShortSaleSlot getSource() {
        return m_source;
    }

    public void setSource(ShortSaleSlot source) {
        m_source = source;
    }
}
