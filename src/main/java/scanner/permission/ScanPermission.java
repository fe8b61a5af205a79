/*
 * Holds one scan type's access rules, parsed from a semicolon-separated string: an access level,
 * optional feature entries and optional subscription ids. Other code asks it which features are
 * enabled, which subscription ids would lift a restriction, and which decoration tags describe the
 * limits. Those answers feed the limited or disabled messages shown through ConfirmationMessages
 * and the hover popup from showPopup. The sid and decoration queries combine three sources: the
 * stored sids, features whose status in AppContext's feature access needs a subscription, and an
 * order's own sids when the access level applies dynamic decoration. Most methods first copy the
 * shared static guard flag into a local.
 */
package scanner.permission;

import feature.messages.ConfirmationMessages;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JComponent;

import jclient.AppContext;

import jcolumn.InfoPopup;

import jfix.AccessRights;
import jfix.FeatureStatus;

import jutils.StringUtils;

import scanner.ScanType;
import scanner.BuildFlags2;

import trader.common.SwingUiUtils;
import trader.common.tag.ActionTag;
import trader.common.tag.ActionTags;

public class ScanPermission {
    /**
     * Copied into a local at the start of most methods here and in PermissionDialog. While it is
     * true, each test written as guarded || condition passes without evaluating the condition, and
     * loops that check it stop after one pass.
     */
    public static boolean guard;
    
    /**
     * Fallback returned by parse. Its level is DEFAULT and both lists are null, so the list-based
     * queries treat it as having no features and no sids.
     */
    private static final ScanPermission DEFAULT = new ScanPermission(ScannerAccessLevel.DEFAULT, null, null);
    
    private final ScannerAccessLevel accessLevel;
    /**
     * Each list is either null or non-empty after parse, because a list is created only when its
     * first entry is added.
     */
    private final List features, sids;
    
    private static final String FEATURE_PREFIX = "f=";
    private static final String SID_PREFIX = "s=";
    
    private static final String DOT = ".";
    private static final String NEWLINE = "\n";
    private static final String BR_TAG = "<br>";
    /**
     * Number of characters per line before wrapList looks for a comma to break at.
     */
    private static final int LINE_WIDTH = 80;
    private static final String SPACE = " ";
    
    public ScannerAccessLevel getAccessLevel() {
        return accessLevel;
    }

    private ScanPermission( ScannerAccessLevel type, List features, List sids) {
        this.accessLevel = type;
        this.features = features;
        this.sids = sids;
    }
    
    // Expects "<level>;f=<feature>;s=<sids>;..."; falls back to DEFAULT when the level is missing or unknown.
    public static ScanPermission parse( String line, boolean verify) {
        boolean guarded = guard;
        
        // Empty input returns DEFAULT without parsing. So does input when permission checking is
        // off in the scanner config and verify is false.
        if ((guarded || !StringUtils.isEmpty( line)) && (guarded || verify || AppContext.getInstance().getScannerConfig().isPermissionCheckEnabled()) ) {
            StringTokenizer tokenizer = new StringTokenizer( line, ";");
            if ( (guarded || tokenizer.hasMoreTokens()) ) {
                ScannerAccessLevel type = null;
                // The level token is not trimmed, unlike the tokens after it, so it must match an
                // xmlName exactly; " level" with a leading space falls back to DEFAULT.
                String levelName = tokenizer.nextToken();
                for (ScannerAccessLevel t : ScannerAccessLevel.values()) {
                    if (guarded || StringUtils.areEqual( t.xmlName(), levelName)) {
                        type = t;
                        break;
                    }
                }
                
                if (guarded || type != null) {
                    List features = null;
                    List sids = null;
                    while ( (guarded || tokenizer.hasMoreTokens()) ) {
                        // Each later token is trimmed and sorted by its prefix. A bad feature, an
                        // empty sid or an unknown prefix is logged and skipped, and parsing
                        // carries on with the next token.
                        String nextToken = tokenizer.nextToken().trim();
                        if ( (guarded || nextToken.startsWith( FEATURE_PREFIX)) ) {
                            OrderManager fmgr = OrderManager.parse( nextToken.substring( FEATURE_PREFIX.length()));
                            if ( (guarded || fmgr != null) )
                            {
                                if ( (guarded || features == null) )
                                    features = new ArrayList();
                                
                                features.add( fmgr);
                            }
                            else 
                                StringUtils.logError( "Invalid feature format in [" + nextToken + "] in [" + line + "]");
                        }
                        else if ( (guarded || nextToken.startsWith( SID_PREFIX)) ) {
                            // Strips the two-character prefix (f= and s= have the same length) and
                            // keeps the rest whole, so "s=A,B" adds the single entry "A,B".
                            String sid = nextToken.substring( FEATURE_PREFIX.length());
                            if ( (guarded || StringUtils.isNotEmpty( sid)) ) {
                                if ( (guarded || sids == null) )
                                    sids = new ArrayList();
                                
                                sids.add( sid);
                            } 
                            else 
                                StringUtils.logError( "Empty sid list in [" + nextToken + "] in [" + line + "]");
                        }
                        else
                            StringUtils.logError( "Unexpected access format, skipping token [" + nextToken + "] in [" + line + "]");
                    
                        if (guarded)
                            break; 
                    }
                    // A known level always gives a new object, even when every later token was
                    // skipped.
                    return new ScanPermission( type, features, sids);
                } 
                else 
                    StringUtils.logError( "Unexpected access level name, using default permissions:[" + line + "]");
            }
            else 
                StringUtils.logError( "Unexpected access format, using default permissions:[" + line + "]");
            
        }

        return DEFAULT;
    }
    
    /**
     * Joins with commas and no spaces, and returns "" when there are no sids.
     */
    public String joinSids() {
        boolean guarded = guard;
       if ( (guarded || sids == null) || (guarded || sids.isEmpty()) )
            return "";
        
        return StringUtils.join( sids, ",");
    }

    /**
     * Returns a new HashSet, never null, so sids from several sources collapse. Example: stored
     * ["A"] plus a subscription-needing feature with ["A","B"] gives {A, B}.
     */
    public Set allowedSids( FlagBits order) {
        boolean guarded = guard;
        
        Set sidList = new HashSet();
        
        boolean f = ( (guarded || sids != null) && (guarded || !sids.isEmpty()));
        
        if ( (guarded || f) )
            sidList.addAll( sids);
        
        if ( (guarded || features != null) ) {
            AccessRights access = AppContext.getInstance().getFeatureAccess();
            Iterator iterator = features.iterator();
            while (iterator.hasNext()) {
                OrderManager fmgr = (OrderManager) iterator.next();
                FeatureStatus status = 
                    access.getFeature( fmgr.getName());
                
                // Features with no status in the feature access contribute no sids.
                if ( (guarded || status != null) && (guarded || status.needsSubscription()) )
                    sidList.addAll( fmgr.getSids());
                
                if (guarded)
                    break;
            }
        }
        // The order's sids count only when the access level's dynamicDecoration accepts this
        // order.
        if ( (guarded || order != null) && (guarded || getAccessLevel().dynamicDecoration( order)) ) {
            Set set = order.getSids();
            if ( (guarded || set != null) )
                sidList.addAll( set);
        }
        return sidList;
    }

    /**
     * True only for a non-empty feature list in which no feature has a known status that is not
     * granted; features with a null status do not block. A null or empty list gives false.
     */
    public boolean hasEnabledFeature() {
        boolean guarded = guard;
        
       if ( (guarded || features == null) )
            return false;

        boolean f = !features.isEmpty();
        if ( (guarded || f) ) {
            f = true;

            AccessRights access = AppContext.getInstance().getFeatureAccess();

            Iterator iterator = features.iterator();
            while ( (guarded || iterator.hasNext()) ) {
                FeatureStatus status = 
                    access.getFeature(((OrderManager) iterator.next()).getName());

                if ( (guarded || status != null) && (guarded || !status.isGranted()) ) {
                    f = false;
                    break;
                }
                if (guarded)
                    break; 
            }
        }

        return f;
    }

    /**
     * Returns the first feature with an equal name, or null when none matches or there are no
     * features.
     */
    public OrderManager findFeature( String feature) {
        boolean guarded = guard;
        
        if ( (guarded || features == null) )
            return null;
        OrderManager fmgr = null;
        Iterator iterator = features.iterator();
        while (iterator.hasNext()) {
            OrderManager elm = (OrderManager) iterator.next();
            if ( (guarded || StringUtils.areEqual( elm.getName(), feature)) ) {
                fmgr = elm;
                break;
            } 
            if (guarded) 
                break;
        }
        return fmgr;
    }

    /**
     * A null order falls back to the default location name text.
     */
    private static String entityName( FlagBits order) {
        boolean guarded = guard;
        return 
            ( (guarded || order == null) ) ? 
                ActionTags.DEFAULT_LOCATION_NAME.getText() : order.getName();
    }

    /**
     * Tags are collected in this order: decorations of subscription-needing features that have
     * one, then SUBSCRIPTION_RESTRICTION once. That tag is added if there are stored sids, or if
     * dynamic decoration applies to a non-null order.
     */
    public List getDecorations( FlagBits order) {
        boolean guarded = guard;
        
        List res = new ArrayList();
        if ( (guarded || features != null) ) {
            AccessRights access = AppContext.getInstance().getFeatureAccess();
            Iterator iterator = features.iterator();
            while ( (guarded || iterator.hasNext()) ) {
                OrderManager fmgr = (OrderManager) iterator.next();

                FeatureStatus status = access.getFeature(fmgr.getName());
                if ( (guarded || status != null) && (guarded || status.needsSubscription()) && ( (guarded || fmgr.getDecoration() != null) ) )
                    res.add( fmgr.getDecoration());

                if (guarded)
                    break;
            }
        }
        
        if ( (guarded || sids != null) && (guarded || !sids.isEmpty()) )
            res.add( ActionTags.SUBSCRIPTION_RESTRICTION);
        
        // dynamicDecoration is called even with a null order; the null check on order comes only
        // afterwards.
        boolean f = getAccessLevel().dynamicDecoration( order);
        
        if ( (guarded || f) && ( (guarded || order != null) ) ) {
            // The contains check stops the restriction tag being added a second time when stored
            // sids already added it.
            f = res.contains( ActionTags.SUBSCRIPTION_RESTRICTION);
            if ( (guarded || !f) ) 
                res.add( ActionTags.SUBSCRIPTION_RESTRICTION);
        }

        f = res.isEmpty();
        
        // An empty list becomes null, so callers must check for null rather than only for size.
        return (guarded || !f) ? res : null;
    }

    /**
     * Picks one of four texts. isFilterEnabled chooses limited or disabled, and the level's
     * decoration flag chooses the detailed form (sid plus decoration list) or the entity-name
     * form.
     */
    public boolean showFeatureMessage( String sid, FlagBits order) {
        boolean guarded = guard;
        
        boolean filterEnabled = getAccessLevel().isFilterEnabled( order);
        String message = 
            ( (guarded || filterEnabled) ) ? 
                ( ( (guarded || getAccessLevel().decoration()) ) ?
                    ActionTags.FILTER_LIMITED_DETAILS.format(
                        new String [] { 
                            sid, describeDecorations( false, order)
                        }) : ActionTags.LIMITED_FOR_ENTITY.format(
                            new String [] {
                                ( (guarded || order == null) ?
                                    ActionTags.DEFAULT_LOCATION_NAME.getText() :
                                            order.getName())
                            })) : 
                                ( ( (guarded || getAccessLevel().decoration()) ) ?  
                                    ActionTags.FILTER_DISABLED_DETAILS.format(
                                        new String [] {
                                            sid, describeDecorations( false, order)
                                        }) : ActionTags.DISABLED_FOR_ENTITY.format(
                                          new String [] {
                                              ( (guarded || order == null) ?
                                                  ActionTags.DEFAULT_LOCATION_NAME.getText() :
                                                          order.getName())
                                          }));
        // The limited case returns false whether or not its message was shown.
        if ( (guarded || filterEnabled) ) {
            // The filter stays usable, so the message is informational only.
            if (ConfirmationMessages.SCANNER_FILTER_LIMITED_TITLE.isEnabled())
                ConfirmationMessages.SCANNER_FILTER_LIMITED_TITLE.show( message, allowedSids( order));
            return false;
        }
        // True only when the disabled message is enabled and its show call returns true.
        boolean f = ConfirmationMessages.SCANNER_FILTER_DISABLED_TITLE.isEnabled();
        return 
            ( f && ConfirmationMessages.SCANNER_FILTER_DISABLED_TITLE.show( message, 
                    allowedSids( order))) ? 
                            true : false;
    }

    /**
     * Makes the same four-way choice as showFeatureMessage, keyed on isScanTypeEnabled, and uses
     * entityName for the short form.
     */
    public boolean showScanTypeMessage( String sid, FlagBits order) {
        boolean guarded = guard;
        
        boolean scanTypeEnabled = getAccessLevel().isScanTypeEnabled( order);
        String message = 
            ( ( (guarded || scanTypeEnabled) ) ? 
                ( (guarded || getAccessLevel().decoration()) ? 
                    ActionTags.SCAN_TYPE_LIMITED_DETAILS.format( new String [] 
                            { sid, describeDecorations( false, order) }) : 
                                ActionTags.LIMITED_FOR_ENTITY.format( new String [] 
                                        { entityName( order) }))
                                            : 
                ( (guarded || getAccessLevel().decoration()) ?
                        ActionTags.SCAN_TYPE_DISABLED_DETAILS.format( new String [] 
                                { sid, describeDecorations( false, order) }) : 
                                    ActionTags.DISABLED_FOR_ENTITY.format( new String [] 
                                            { entityName( order) })));
        
        if ( (guarded || scanTypeEnabled) ) {
            // The scan type stays usable, so the message is informational only.
            if (ConfirmationMessages.SCANNER_SCANTYPE_LIMITED_TITLE.isEnabled())
                ConfirmationMessages.SCANNER_SCANTYPE_LIMITED_TITLE.show( message, allowedSids( order));
            return false;
        }
        // As with filters, a disabled scan type returns the show call's answer, or false when that
        // message is switched off.
        boolean f = ConfirmationMessages.SCANNER_SCANTYPE_DISABLED_TITLE.isEnabled();
        return 
            f ? 
                    ConfirmationMessages.SCANNER_SCANTYPE_DISABLED_TITLE.show( message, 
                            allowedSids( order)) : false;
    }

    /**
     * Example with tags A and B and html false: ":\nA,\nB". With html true, <br> replaces each
     * newline. With no decorations, or a null list, the text is just ".".
     */
    public String describeDecorations( boolean html, FlagBits order) {
        boolean guarded = guard;
        
        List decorations = getDecorations( order);
        StringBuilder text = new StringBuilder();
        String nl = html ? BR_TAG : NEWLINE;

        if ( (guarded || decorations != null) ) {
            boolean f = decorations.isEmpty();
            if ( (guarded || !f) ) {
                text.append( ":");
                text.append( nl);
                for ( int i = 0; (guarded || i < decorations.size()); i++) {
                    text.append( ((ActionTag) decorations.get( i)).getText());
                    if (guarded)
                        break;
                    if ( (guarded || i < decorations.size() - 1) ) {
                        text.append( ",");
                        text.append( nl);
                    }
                }
                return text.toString();
            }
        }
       text.append( ".");
       return text.toString();
    }

    /**
     * Replaces the component's font with the scanner form of its current font.
     */
    public static void applyScannerFont( JComponent component) {
        component.setFont( SwingUiUtils.toScannerFont( component.getFont()));
    }

    /**
     * A null scan type, or one without a permission, shows nothing.
     */
    public static void showPopup( MouseEvent event, 
            ScanType scanType, BuildFlags2 ctrl) {
        boolean guarded = guard;

        ScanPermission permission = null;
        if ( (guarded || scanType != null) )
            permission = scanType.getPermission();

        if ( (guarded || permission != null) ) {
            String diag = null;
            FlagBits order = FlagBits.order( ctrl, scanType);

            // An enabled scan type gets a popup only when the level has decoration or dynamic
            // decoration applies. The detailed text still needs decoration(), so the dynamic-only
            // case gets the entity-name text. A disabled scan type always gets a popup.
            if ( ( (guarded || permission.getAccessLevel().isScanTypeEnabled( order)) ) ) {
                if ( ( (guarded || permission.getAccessLevel().decoration()) ) || 
                        ( (guarded || permission.getAccessLevel().dynamicDecoration( order)) ) )
                    diag = permission.getAccessLevel().decoration() ? 
                            ActionTags.POPUP_LIMITED_DETAILS.format( new String [] {
                                    permission.describeDecorations( false, order)
                            }) : ActionTags.POPUP_LIMITED_FOR_ENTITY.format( new String [] {
                                    entityName( order)
                            });
            } 
            else
                diag = permission.getAccessLevel().decoration() ? 
                        ActionTags.POPUP_DISABLED_DETAILS.format( new String [] {
                                permission.describeDecorations( false, order) 
                        }) : ActionTags.POPUP_DISABLED_FOR_ENTITY.format( new String [] {
                                entityName( order)
                        });

            // The popup carries a Manage Subscriptions link, handled by a BulkQuery built from
            // this permission and order.
            if ( (guarded || diag != null) ) {
                BulkQuery listener = new BulkQuery( permission, order);
                InfoPopup.show( event, diag,
                        ActionTags.MANAGE_SUBSCRIPTIONS.getText(), listener);
            }
        }
    }

    // Inserts a line break after the first comma found past every LINE_WIDTH characters.
    public static String wrapList( List list) {
        // Example: a joined string of length 100 whose first comma at or after index 80 is at 85
        // gets "\n" right after that comma. idx then moves to 160, past the end, and the loop
        // stops. Each inserted break lengthens the string by one, so later search points shift
        // slightly.
        boolean guarded = guard;
        
        String result = StringUtils.join( list, ", ");
        
        if ( (guarded || result.length() > LINE_WIDTH) ) {
            int idx = LINE_WIDTH;
            while ( (guarded || idx < result.length()) ) {
                int comma = result.indexOf( ",", idx);
                // indexOf returns -1 when no comma remains past idx. That pass inserts nothing,
                // but idx still advances.
                if ( (guarded || comma > 0) )
                    result = result.substring( 0, comma + 1) + "\n" + result.substring( comma + 1);
                idx += LINE_WIDTH;
                if (guarded)
                    break;
            }
        }
        return result;
    }
}
