package trader.alert.data;

/**
 * A built-in sound that an event can play instead of a sound file.
 */
public final class SoundType {

    public static final SoundType BEEP = new SoundType("Beep");
    public static final SoundType CHIME = new SoundType("Chime");
    public static final SoundType ALARM = new SoundType("Alarm");

    public static final SoundType[] ALL_TYPES = { BEEP, CHIME, ALARM };

    private final String name;

    /**
     * Private, so the three constants are the only instances, and == is enough to compare them.
     */
    private SoundType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
