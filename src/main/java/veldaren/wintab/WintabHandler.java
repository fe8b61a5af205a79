package veldaren.wintab;

/** Handles the events of window tabs. */
public interface WintabHandler {
}
