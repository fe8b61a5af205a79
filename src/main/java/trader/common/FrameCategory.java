package trader.common;

/** The categories of the trader's frames. */
public enum FrameCategory {
    /**
     * BOOK is the only category; a switch on this enum sees just this one constant.
     */
    BOOK
}
