package portfolio;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.brabeto.Portfolio;

/**
 * The portfolios a page shows the positions of.
 */
public class PortfolioBook {
    private final List<Portfolio> portfolios;

    public PortfolioBook(Portfolio... portfolios) {
        // The varargs array is copied into a list, so later changes to the caller's array do not
        // reach the book.
        this.portfolios = new ArrayList<Portfolio>(Arrays.asList(portfolios));
    }

    /** The portfolios, in the order given. */
    public List<Portfolio> getPortfolios() {
        // A fresh copy each call; changing it leaves the book as it is.
        return new ArrayList<Portfolio>(portfolios);
    }
}
