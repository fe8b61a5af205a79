package torlerel;

/**
 * Tick tag 393 carrying the competing gamma of a warrant.
 */
public class WarrantGammaCompeteTick extends TickTag {

    public WarrantGammaCompeteTick() {
        // Fixed id and name, so every instance stands for tag 393.
        super(393, "IBWarrantGammaCompeteTick");
    }
}
