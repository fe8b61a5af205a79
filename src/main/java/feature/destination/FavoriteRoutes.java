/*
 * Holds favorite route names as map keys, each mapped to one shared empty string. Static helpers
 * decide, for a menu node under a selection context, whether the node is a filter match and which
 * add or remove favorite label it gets. getValueType and getArgTypes both report String.
 */
package feature.destination;

import java.awt.Color;
import java.util.HashMap;

import javax.swing.Icon;

import veldaren.table.MenuNode;
import mivalia.DontObfuscate;
import mivalia.MapOfXmlables;

import trader.common.ImageCatalog;
import trader.common.tag.ActionTags;

/**
 * Map of favorite route names; the values are unused.<br/>
 */
public class FavoriteRoutes extends HashMap implements MapOfXmlables, DontObfuscate {
    private static final Class[] argTypes = new Class[]{ String.class };
    private static final String emptyValue = new String();
    public static final Icon favoriteIcon = ImageCatalog.FAVORITE.getIcon();
    public static final Icon inactiveIcon = ImageCatalog.INACTIVE.getIcon();
    public static final int iconWidth = favoriteIcon.getIconWidth();
    public static final Color highlightColor = new Color( 222, 233, 243 );

    public void addFavorite( String favoriteName ) {
        put( favoriteName, emptyValue );
    }

    public boolean contains( String name ) {
        return containsKey( name );
    }

    /**
     * Only an enabled leaf node under an active context counts as a match; a null node, a disabled
     * node or an inner node does not.
     */
    public static boolean isFilterMatch( MenuNode node, SelectionContext ctx ) {
        if (!ctx.isActive()) {
            return false;
        } else if (node == null) {
            return false;
        } else if (!node.isEnabled()) {
            return false;
        } else if (node.isLeaf()) {
            return true;
        } else {
            return false;
        }
    }

    public static String selectTagLabel( int matchCount, int totalCount, MenuNode node, SelectionContext ctx ) {
        // A label is produced only when matchCount exceeds totalCount: 3 against 2 goes on to the
        // node checks, while 2 against 2 returns null.
        if (matchCount <= totalCount) {
            return null;
        } else if (!isFilterMatch( node, ctx )) {
            return null;
        } else {
            // The label toggles, so a node that is already a favorite offers removal and any other
            // node offers addition.
            return node.isFavorite() ? ActionTags.REMOVE_FAVORITE.getText() : ActionTags.ADD_FAVORITE.getText();
        }
    }

    public Class getValueType() {
        return String.class;
    }

    public Class[] getArgTypes() {
        return argTypes;
    }
}
