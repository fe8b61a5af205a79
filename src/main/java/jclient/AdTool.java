package jclient;

/**
 * Returned by {@link WindowManager#getAdTool()}.
 */
public class AdTool {
}
