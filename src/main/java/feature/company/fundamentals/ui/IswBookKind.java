package feature.company.fundamentals.ui;

import java.awt.Color;

/**
 * The renderer of the period rows of the financial summary: the row of the fiscal year and the
 * quarter rows differ only in their background.
 */
public class IswBookKind extends SummaryRowRenderer {

    /**
     * These two are the only instances, since the constructor is private; a period row picks one
     * of them by kind.
     */
    public static final IswBookKind ANNUAL = new IswBookKind(TEXT_COLOR);
    public static final IswBookKind INTERIM = new IswBookKind(Color.BLACK);

    private final Color background;

    private IswBookKind(Color background) {
        this.background = background;
    }

    @Override
    protected Color getBackgroundColor() {
        return background;
    }
}
