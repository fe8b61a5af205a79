package feature.rss.newswire;

import belvalio.WindowGroup;

/**
 * The group observer of a refresher, registered with the group manager; a given group, when not
 * null, takes the place of the page's own group.
 */
class GroupMembershipListener extends GroupObserver {
    private final WindowGroup group;

    GroupMembershipListener(NewswireRefresher refresher, WindowGroup group) {
        super(refresher);
        this.group = group;
    }

    @Override
    public WindowGroup getWindowGroup() {
        // A null group falls back to the observer's own, so the page's group applies.
        return group != null ? group : super.getWindowGroup();
    }
}
