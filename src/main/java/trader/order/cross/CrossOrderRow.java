package trader.order.cross;

import trader.order.cross.xml.LiquidityProvider;
import trader.order.cross.xml.OrderLiquidityProvider;

/**
 * One row of the cross order table: a liquidity provider with the size it commits and its
 * clearing details, or the total row under them. The clearing details are kept on the provider
 * copy of the row.
 */
public class CrossOrderRow {

    private final boolean total;
    private OrderLiquidityProvider provider;
    /**
     * A new row starts with no limit on the size asked for.
     */
    private int requestedSize = Integer.MAX_VALUE;
    private int proratedSize;
    private int totalCommitted;
    /**
     * Starts active, yet isActive stays false until a provider is set.
     */
    private boolean active = true;
    private boolean locked;

    public CrossOrderRow(OrderLiquidityProvider provider) {
        this(provider, false);
    }

    private CrossOrderRow(OrderLiquidityProvider provider, boolean total) {
        // total is fixed at construction; only createTotal makes a total row.
        this.provider = provider;
        this.total = total;
    }

    /** The row that shows the sum of the provider rows. */
    public static CrossOrderRow createTotal() {
        return new CrossOrderRow(null, true);
    }

    public boolean isTotal() {
        return total;
    }

    /** The liquidity provider chosen on the row, or null. */
    public LiquidityProvider getLiquidityProvider() {
        return provider == null ? null : provider.getProvider();
    }

    public void setLiquidityProvider(OrderLiquidityProvider provider) {
        this.provider = provider;
    }

    public String getProviderName() {
        return provider == null ? "" : provider.getName();
    }

    /** The committed size; for the total row, the sum set with setTotalCommitted. */
    public int getCommittedSize() {
        // The total row reports only what the table set, e.g. rows of 100 and 250 show 350 once
        // setTotalCommitted(350) is called.
        if (total) {
            return totalCommitted;
        }
        return provider == null ? 0 : provider.getCommittedSize();
    }

    public void setCommittedSize(int size) {
        // Setters need a provider: on a row without one, such as a fresh or total row, the value
        // is dropped.
        if (provider != null) {
            provider.setCommittedSize(size);
        }
    }

    public void setTotalCommitted(int size) {
        totalCommitted = size;
    }

    /** The size asked for, or Integer.MAX_VALUE when there is no limit. */
    public int getRequestedSize() {
        return requestedSize;
    }

    public void setRequestedSize(int requestedSize) {
        this.requestedSize = requestedSize;
    }

    public int getProratedSize() {
        return proratedSize;
    }

    public void setProratedSize(int proratedSize) {
        this.proratedSize = proratedSize;
    }

    public boolean isOpen() {
        // A row without a provider reads as not open.
        return provider != null && provider.getOpenClose();
    }

    public void setOpen(boolean open) {
        if (provider != null) {
            provider.setOpenClose(open);
        }
    }

    public String getAccount() {
        return provider == null ? null : provider.getClearingAccount();
    }

    public void setAccount(String account) {
        if (provider != null) {
            provider.setClearingAccount(account);
        }
    }

    public String getClearingFirm() {
        return provider == null ? null : provider.getClearingFirm();
    }

    public void setClearingFirm(String firm) {
        if (provider != null) {
            provider.setClearingFirm(firm);
        }
    }

    /** The option account (origin) code of the provider. */
    public char getOrigin() {
        // A blank ' ' stands for a row without a provider.
        return provider == null ? ' ' : provider.getOptionAccount();
    }

    public void setOrigin(char origin) {
        if (provider != null) {
            provider.setOptionAccount(origin);
        }
    }

    /** A row without a provider has nothing to show in the provider columns. */
    public boolean isActive() {
        // A fresh row from the add action has no provider, so it stays inactive whatever active
        // says.
        return active && provider != null;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /** A locked row (for example one already sent) can't be edited. */
    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
