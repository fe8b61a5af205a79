package veldaren.wintab;

import java.util.EventListener;

/**
 * A listener a tab model hands to its window tab.
 */
public interface WintabListener extends EventListener {
}
