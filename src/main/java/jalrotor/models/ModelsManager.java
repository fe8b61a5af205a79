package jalrotor.models;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The account models of the session: for each model (by its id) the accounts that are its
 * members, and the accounts that every model shares.
 */
public class ModelsManager {

    private final Map<String, Set<String>> members = new LinkedHashMap<String, Set<String>>();
    private final Set<String> sharedMembers = new LinkedHashSet<String>();

    /** The ids of the member accounts of the model; empty for a model with none. */
    public synchronized Collection<String> getMembers(String modelId) {
        Set<String> set = members.get(modelId);
        // A copy is returned, so callers may change it without touching the model; a model with no
        // members gives an empty list, never null.
        return set == null ? new ArrayList<String>() : new ArrayList<String>(set);
    }

    /** The ids of the accounts that are members of every model. */
    public synchronized Collection<String> getSharedMembers() {
        // A copy, so changes by the caller do not reach the shared accounts.
        return new ArrayList<String>(sharedMembers);
    }

    /** Makes the account a member of the model. */
    public synchronized void addMember(String modelId, String accountId) {
        Set<String> set = members.get(modelId);
        if (set == null) {
            // A model's set is made on its first member; insertion order is kept and a repeated
            // account is stored once.
            set = new LinkedHashSet<String>();
            members.put(modelId, set);
        }
        set.add(accountId);
    }

    /** Makes the account a member of every model. */
    public synchronized void addSharedMember(String accountId) {
        sharedMembers.add(accountId);
    }
}
