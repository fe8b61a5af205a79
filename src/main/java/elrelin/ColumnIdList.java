package elrelin;

import java.util.ArrayList;

/**
 * An ordered list of contract columns.
 */
public class ColumnIdList extends ArrayList<ColumnIdEnum> {
}
