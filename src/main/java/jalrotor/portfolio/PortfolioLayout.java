package jalrotor.portfolio;

import java.io.Serializable;

/**
 * The column layout of a portfolio table, kept with the UI settings; a forex layout shows the
 * forex positions.
 */
public class PortfolioLayout implements Serializable {
    private final PortfolioInfo source;
    private boolean fx;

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
        if (source == PortfolioInfo.FX) {
            fx = true;
        }
    }
}
