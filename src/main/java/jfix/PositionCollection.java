package jfix;

import java.util.ArrayList;

/**
 * The positions of a portfolio as a snapshot delivers them.
 */
public class PositionCollection extends ArrayList<Object> {
    /**
     * The list holds any Object; nothing here checks element types.
     */
    private static final long serialVersionUID = 1L;
}
