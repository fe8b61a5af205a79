package solleza.indicator;

/**
 * Describes a study (indicator) that can be added to a chart: its key, its shown name and the
 * number of lines it draws.
 */
public class ArIndicatorDescriptor extends IndicatorDescriptor {

    /**
     * The number of lines the study draws, fixed when the descriptor is made.
     */
    private final int lineCount;

    public ArIndicatorDescriptor(String key, String displayName, int lineCount) {
        super(key, displayName);
        this.lineCount = lineCount;
    }

    public int getLineCount() {
        return lineCount;
    }
}
