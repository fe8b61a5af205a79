package jclient;

/**
 * Two ways a close applies: to several positions at once, or to one.
 */
public enum ClosePosition {
    CLOSE_MULTI_POSITIONS, CLOSE_SINGLE_POSITION;
}
