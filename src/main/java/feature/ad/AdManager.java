package feature.ad;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/** The ad service is not part of this program; its start does nothing. */
public class AdManager {
    /**
     * The EnumSet keeps each tool once, however often it is shown. The synchronized wrapper guards
     * single calls made from different threads.
     */
    private final Set<AdToolDescriptor> toolUsage = Collections.synchronizedSet(EnumSet.noneOf(AdToolDescriptor.class));

    public static void start() {
    }

    /** Records that the tool was shown in this session. */
    public void onToolShown(AdToolDescriptor tool) {
        toolUsage.add(tool);
    }

    /** The tools opened in this session. */
    public Set<AdToolDescriptor> getToolUsage() {
        // The live set is returned. Iterating it must be done while synchronized on the set
        // itself.
        return toolUsage;
    }
}
