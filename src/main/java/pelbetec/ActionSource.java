package pelbetec;

import feature.rss.newswire.NewsSelection;

/**
 * Makes the hotkey action that opens a news window for one news selection (all sources when the
 * selection is null).
 */
public interface ActionSource {
    /**
     * Makes the action without running it; a null selection means all sources.
     */
    HotkeyAction createAction(NewsSelection selection);
}
