package jclient;

/**
 * Returned by {@link AppContext#getAllocationManager()}.
 */
public class AllocationManager {

    /** The account groups the session knows, once loaded from the server. */
    public static class Groups extends java.util.concurrent.CopyOnWriteArrayList<jfa.groups.Group> {
        /**
         * The flag is volatile, so a load flag set on one thread is seen by the others.
         */
        private volatile boolean loaded;

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        /** The group of the name; null when there is none. */
        public jfa.groups.Group find(String name) {
            // The loop walks the copy-on-write snapshot, so groups added meanwhile are not seen.
            // The first group of the name wins, and a null name matches none.
            for (jfa.groups.Group group : this) {
                if (group.getName() != null && group.getName().equals(name)) {
                    return group;
                }
            }
            return null;
        }
    }

    private final jfa.profiles.ListOfAllocationProfiles profiles = new jfa.profiles.ListOfAllocationProfiles();
    private final Groups groups = new Groups();

    public jfa.profiles.ListOfAllocationProfiles getProfiles() {
        return profiles;
    }

    public Groups getGroups() {
        return groups;
    }
}
