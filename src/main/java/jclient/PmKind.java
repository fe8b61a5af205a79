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

    private jclient.PmFeed feed = new jclient.PmFeed();

    public jclient.PmFeed getFeed() {
        return feed;
    }

    public void setFeed(jclient.PmFeed feed) {
        this.feed = feed;
    }
}
