package jclient;

public class PmKind extends Contract2 {
    private boolean closed;
    private boolean active;
    private boolean sizeEditable;
    private int size;
    private boolean subscribable;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isSizeEditable() {
        return sizeEditable;
    }

    public void setSizeEditable(boolean sizeEditable) {
        this.sizeEditable = sizeEditable;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isSubscribable() {
        return subscribable;
    }

    public void setSubscribable(boolean subscribable) {
        this.subscribable = subscribable;
    }

    /**
     * The feed's quote is this contract, so subscribers are added as this contract's listeners.
     */
    private jclient.PmFeed feed = new jclient.PmFeed(this);

    public jclient.PmFeed getFeed() {
        return feed;
    }

    public void setFeed(jclient.PmFeed feed) {
        this.feed = feed;
    }

    /**
     * How many beginUpdate calls are still open; 0 outside any group.
     */
    private int updateDepth;

    /** Starts a new quote: the quote state given takes over, with the size editable or not. */
    public void resetQuote(jclient.QuoteState state, boolean sizeEditable) {
        // A null state is replaced by a fresh QuoteState, so the quote state is never set to null
        // here.
        setQuoteState(state != null ? state : new jclient.QuoteState());
        setSizeEditable(sizeEditable);
        setClosed(false);
        // Inside a begin/end group no update fires here; the group's last endUpdate tells the
        // listeners once.
        if (updateDepth == 0) {
            fireUpdate();
        }
    }

    /** Groups the changes until the matching endUpdate into one update. */
    public synchronized void beginUpdate() {
        updateDepth++;
    }

    /** Ends a group of changes; the last one tells the listeners. */
    public void endUpdate() {
        boolean last;
        synchronized (this) {
            // Clamped at 0, so an unmatched endUpdate cannot push the depth negative. It still
            // counts as last and fires an update.
            updateDepth = Math.max(0, updateDepth - 1);
            last = updateDepth == 0;
        }
        // Fired outside the lock, so listeners never run while holding this contract's monitor.
        if (last) {
            fireUpdate();
        }
    }
}
