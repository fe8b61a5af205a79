package feature.group;

import belvalio.WindowGroup;

/**
 * Something that belongs to a window group, such as a grouped window; handed to the group
 * listeners when its group changes.
 */
public interface GroupContext {

    /**
     * The group the item belongs to now; GroupableFrame gives GROUP_NONE rather than null.
     */
    WindowGroup getGroup();
}
