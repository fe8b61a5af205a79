package jclient;

/**
 * Returned by {@link AuctionData#getPosition()}.
 */
public class Position {

    private boolean position;
    private char size;

    public boolean hasPosition() {
        return position;
    }

    public void setPosition(boolean position) {
        this.position = position;
    }

    public char getSize() {
        return size;
    }

    public void setSize(char size) {
        this.size = size;
    }
}
