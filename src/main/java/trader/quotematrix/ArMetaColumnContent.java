package trader.quotematrix;

import java.util.ArrayList;

/**
 * The saved columns of a quote matrix page, left to right.
 */
public class ArMetaColumnContent extends ArrayList<MetaColumnContent> {
}
