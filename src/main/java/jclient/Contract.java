package jclient;

public class Contract {
    private boolean position;
    private boolean closed;

    public boolean hasPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    private boolean evRule;

    public boolean hasEvRule() {
        return evRule;
    }

    public void setEvRule(boolean evRule) {
        this.evRule = evRule;
    }
}
