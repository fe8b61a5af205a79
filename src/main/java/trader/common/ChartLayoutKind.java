package trader.common;

import java.awt.Font;
import java.util.Objects;

/** The cache key of a derived font: the source font, the size value and whether it is absolute. */
final class ChartLayoutKind {
    private final Font font;
    private final int size;
    private final boolean absolute;

    ChartLayoutKind(Font font, int size, boolean absolute) {
        this.font = font;
        this.size = size;
        this.absolute = absolute;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChartLayoutKind)) {
            return false;
        }
        ChartLayoutKind other = (ChartLayoutKind) o;
        // Compares fonts with equals, so equal fonts share one entry and two null fonts match.
        return size == other.size && absolute == other.absolute && Objects.equals(font, other.font);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, as a hash map key requires.
        return Objects.hash(font, size, absolute);
    }
}
