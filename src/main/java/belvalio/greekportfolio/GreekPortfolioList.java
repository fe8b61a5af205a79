package belvalio.greekportfolio;

import java.util.ArrayList;

import mivalia.DontObfuscate;
import mivalia.ListOfXmlables;

/**
 * The portfolio positions a greek scan is run against.
 */
public class GreekPortfolioList extends ArrayList implements ListOfXmlables, DontObfuscate {

    /**
     * The element type is GreekPortfolioItem; the raw list itself checks nothing that is added.
     */
    public Class getElementClass() {
        return GreekPortfolioItem.class;
    }
}
