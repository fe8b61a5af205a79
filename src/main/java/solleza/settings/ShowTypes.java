package solleza.settings;

import java.util.ArrayList;
import java.util.List;

/**
 * The data types ("what to show") a chart can be drawn from: those the chart types registered.
 */
public final class ShowTypes {

    /**
     * Only static members, so it is never instantiated.
     */
    private ShowTypes() {
    }

    /** The default data type: that of realtime charts, once registered. */
    public static TimeSettings getDefault() {
        // Null until the realtime type is registered.
        return AppState.realtimeSettings;
    }

    /** The default data type as a constant for the callers that compare with it. */
    public static final Object DEFAULT = new DefaultMarker();

    /** Every registered data type. */
    public static TimeSettings[] all() {
        List<TimeSettings> types = new ArrayList<TimeSettings>();
        if (AppState.realtimeSettings != null)
            types.add(AppState.realtimeSettings);
        // The delayed type is added only when it is a different object, so the same type never
        // appears twice.
        if (AppState.delayedSettings != null && AppState.delayedSettings != AppState.realtimeSettings)
            types.add(AppState.delayedSettings);
        // Gives an empty array when no type is registered yet.
        return types.toArray(new TimeSettings[types.size()]);
    }

    /** Stands for the default type in a combo until the types are registered. */
    private static final class DefaultMarker {
        @Override
        public String toString() {
            TimeSettings type = getDefault();
            // Shows blank until the default type is registered.
            return type == null ? "" : type.toString();
        }
    }
}
