package jalrotor.portfolio;

import java.io.Serializable;

/**
 * The column layout of a portfolio table, kept with the UI settings; a forex layout shows the
 * forex positions.
 */
public class PortfolioLayout implements Serializable {
    private PortfolioInfo source;
    private boolean fx;

    /** For the settings reader, which fills the fields. */
    private PortfolioLayout() {
        // The source stays null until the reader fills it, so fx starts false.
        this(null);
    }

    public PortfolioLayout(PortfolioInfo source) {
        this.source = source;
        this.fx = source == PortfolioInfo.FX;
    }

    public PortfolioInfo getSource() {
        return source;
    }

    public boolean isFx() {
        return fx;
    }

    public void setFx(boolean fx) {
        this.fx = fx;
    }

    /** Brings a loaded layout back in line with its source: a forex source keeps a forex layout. */
    public void validate() {
        // This only turns forex on; a non-forex source keeps whatever fx was loaded or set.
        if (source == PortfolioInfo.FX) {
            fx = true;
        }
    }
}
