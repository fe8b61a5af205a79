package jclient;

/**
 * Returned by {@link AppContext#getFrameManager()}.
 */
public class FrameManager {
}
