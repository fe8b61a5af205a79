package torlerel;

/**
 * Tick tag 392 carrying the competing delta of a warrant.
 */
public class WarrantDeltaCompeteTick extends TickTag {

    public WarrantDeltaCompeteTick() {
        // Fixed id and name, so every instance stands for tag 392.
        super(392, "IBWarrantDeltaCompeteTick");
    }
}
