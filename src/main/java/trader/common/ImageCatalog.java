/*
 * Builds and holds a single static catalogue of shared icon and image objects, plus a few helpers
 * that make icons by name, flip a BufferedImage and start a background image-loading thread.
 * Almost all state lives in static final fields that Java initialises in textual order the first
 * time the class is used: six private resolvers first, then hundreds of MessageIcon instances that
 * each name an image and pass a resolver and sizes, then aliases and CompositeIcon objects that
 * reuse earlier instances, and finally a static block that pairs small icons with 48x48 ones. An
 * alias is the very same object as its target, so anything set through one name is seen through
 * every other name for it. The only mutable state is defaultImage and the imageLoaderStarted flag,
 * which startImageLoader reads and setImageLoaderStarted writes.
 */
package trader.common;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import veldaren.PaintedIcon;
import jutils.NamedThread;
import jutils.StringUtils;
import obtator.trader.common.DefaultIconResolver;
import obtator.trader.common.IconLoader;
import obtator.trader.common.IconResolver;
import obtator.trader.common.MessageIcon;

/**
 * Every member is static and the constructor is private, so the class acts as a shared registry
 * rather than something to instantiate. Loading the class runs every field initialiser below and
 * the closing static block in one pass, constructing all the MessageIcon, CompositeIcon,
 * PaintedIcon and BrandIcon objects at once; no icon here is created lazily, so the cost of
 * building them is paid on first access to any member.
 */
public class ImageCatalog {
    /**
     * Package-private alias of MessageIcon.defaultResolver, read once while this class
     * initialises. Reading another class's static field forces that class to initialise first, so
     * MessageIcon is fully set up before any icon below is constructed. downArrowIcon passes this
     * resolver explicitly instead of one of the private resolvers.
     */
    static final IconResolver defaultIconSource = MessageIcon.defaultResolver;
    /**
     * One IconLoader built at class load and kept for the life of the program; being
     * package-private, it is reachable from other classes in trader.common but not from outside
     * the package.
     */
    static final IconLoader iconLoader = new IconLoader();

    /**
     * The resolvers have to stay above every icon that uses them: static fields initialise in
     * textual order, and a reference by simple name to a field declared further down is rejected
     * by the compiler. Each resolver is one shared instance used by every icon that names it.
     * appSettingsIcon is the only one built with the one-argument DefaultIconResolver constructor,
     * passing true.
     */
    private static final IconResolver appSettingsIcon = new DefaultIconResolver(true);
    /**
     * iconWithTheme and iconWithSizeSet come from the same two-argument constructor with false as
     * the first flag and differ only in the second flag, true here and false on the next line.
     * When choosing a resolver for a new icon, go by these flags rather than by the field names.
     */
    private static final IconResolver iconWithTheme = new DefaultIconResolver(false, true);
    private static final IconResolver iconWithSizeSet = new DefaultIconResolver(false, false);
    /**
     * iconWithVariant and iconWithCategory are both VariantIconResolver instances with false first
     * and null third; they differ only in the middle flag. createIconRef hands iconWithVariant to
     * every icon it builds, including scannerIcon during class initialisation.
     */
    private static final IconResolver iconWithVariant = new VariantIconResolver(false, false, null);
    private static final IconResolver iconWithCategory = new VariantIconResolver(false, true, null);
    /**
     * The single PlainIconResolver; the icons that use it are built from a name and this resolver
     * alone, with no size argument, for example arbMeter16Icon and optionExercise16Icon.
     */
    private static final IconResolver defaultStyle = new PlainIconResolver();

    /**
     * Public, mutable and null when the class loads; nothing in this class assigns it, so any
     * reader has to handle null until other code stores an image here.
     */
    public static Image defaultImage = null;
    /**
     * Read by startImageLoader to decide whether to start a thread. startImageLoader only reads
     * it; within this class the flag changes only through setImageLoaderStarted.
     */
    private static boolean imageLoaderStarted = false;

    /**
     * Private so no instance can be made; all access goes through the static members.
     */
    private ImageCatalog() {
    }

    /**
     * When the flag is false, creates one background thread running ImageLoaderTask(null) and
     * returns at once without waiting for it; when the flag is true it does nothing. The method
     * never throws to its caller: any Throwable from building, configuring or starting the thread
     * goes to StringUtils.logError and is dropped, so the caller cannot tell from the call alone
     * whether loading began.
     */
    public static void startImageLoader() {
        if (!imageLoaderStarted) {
            try {
                // The thread gets the fixed name "Image-Loader" through NamedThread, which makes
                // it recognisable in thread dumps and logs.
                NamedThread thread = new NamedThread(new ImageLoaderTask(null), "Image-Loader");
                // Set before start so the task runs at Thread.MIN_PRIORITY from its first
                // instruction; the JVM treats priority only as a hint to the scheduler, so this
                // does not guarantee other threads run first.
                thread.setPriority(Thread.MIN_PRIORITY);
                thread.start();
            } catch (Throwable t) {
                StringUtils.logError(t);
            }
        }
    }

    /**
     * A 1x1 TYPE_INT_ARGB image whose only pixel starts at zero, which in ARGB means alpha 0, i.e.
     * fully transparent. The one instance is shared by every user, so drawing into it changes it
     * for all of them.
     */
    public static final Image blankImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
    /**
     * An ImageIcon made from a zero-length byte array, so it holds no image data; like blankImage,
     * a single instance shared by all users.
     */
    public static final ImageIcon emptyIcon = new ImageIcon(new byte[0]);

    /**
     * Builds a new MessageIcon on each call from the fixed name "arrow" and the caller's index,
     * with no caching: two calls with index 2 give two distinct objects that are not == to each
     * other. The index is passed through without any range check.
     */
    public static Icon2 getArrowIcon(int arrowIdx) {
        return new MessageIcon("arrow", arrowIdx);
    }

    /**
     * Forms the image name as prefix, an underscore and size, e.g. ("help", 16) gives "help_16",
     * then builds a throwaway MessageIcon and returns its Image. A null prefix is not rejected:
     * Java string concatenation turns it into "null_16".
     */
    public static Image getImage(String prefix, int size) {
        return new MessageIcon(prefix + "_" + size).getImage();
    }

    /**
     * Uses the same naming rule as getImage, so ("info", 48) gives "info_48", but returns the
     * Swing Icon form; a fresh MessageIcon is built and discarded on each call.
     */
    public static Icon getIcon(String prefix, int size) {
        return new MessageIcon(prefix + "_" + size).getIcon();
    }

    /**
     * Returns null for a null name, otherwise the Icon of a reference from createIconRef. The
     * reference is built before the null check, so iconType.getPixels() runs even when name is
     * null: a null iconType throws NullPointerException whatever the name, and a null name still
     * constructs a MessageIcon before null is returned.
     */
    public static Icon getNamedIcon(String name, IconSize iconType) {
        Icon2 ref = createIconRef(name, iconType);
        return name != null ? ref.getIcon() : null;
    }

    /**
     * Builds a MessageIcon that uses the shared iconWithVariant resolver and takes its size from
     * iconType.getPixels(). scannerIcon calls this during class initialisation, which works
     * because iconWithVariant is declared earlier. Forward-reference checks do not look inside
     * method calls, so moving iconWithVariant below scannerIcon would still compile and
     * scannerIcon would receive a null resolver.
     */
    public static Icon2 createIconRef(String name, IconSize iconType) {
        return new MessageIcon(name, iconWithVariant, iconType.getPixels());
    }

    // Draws a BufferedImage upside down into a square of its width; other images are returned unchanged.
    public static Image flipImage(Image image) {
        // A non-zero SwingUiUtils.stopFlag short-circuits the method and hands the input back
        // unchanged, even when it is a BufferedImage.
        if (SwingUiUtils.stopFlag != 0) {
            return image;
        } else if (image instanceof BufferedImage) {
            BufferedImage img = (BufferedImage) image;
            int width = img.getWidth();
            // The result is always width by width, whatever the source height, and drawImage below
            // scales the source into that square: a 20x10 source comes back 20x20, stretched to
            // twice its height. The source height is never read.
            BufferedImage flip = new BufferedImage(width, width, 6);
            // These three steps mirror x about width/2 using integer halves. For width 16 the
            // mapping is x to 16 - x, which swaps the edges exactly; for width 15 both width/2 and
            // -width/2 truncate to 7, so x maps to 14 - x and the span 0..15 lands on -1..14, one
            // pixel off.
            AffineTransform tx = AffineTransform.getTranslateInstance(width / 2, width / 2);
            tx.concatenate(AffineTransform.getScaleInstance(-1.0D, 1.0D));
            tx.concatenate(AffineTransform.getTranslateInstance(-width / 2, -width / 2));
            Graphics2D g = flip.createGraphics();
            g.transform(tx);
            // rotate concatenates a half-turn about (width/2, width/2) after the mirror, so it
            // acts on drawn coordinates first. The half-turn inverts both axes and the mirror then
            // restores x, leaving only y inverted: with width 16 the point (3, 2) goes to (13, 14)
            // and then to (3, 14). With odd widths the truncated centre shifts the output by one
            // pixel, as traced above.
            g.rotate(3.141592653589793D, width / 2, width / 2);
            // A null ImageObserver is enough here because a BufferedImage is already fully in
            // memory; the scaled draw fills the whole square at once.
            g.drawImage(img, 0, 0, width, width, null);
            // A new image is returned; the input image is not modified.
            return flip;
        } else {
            return image;
        }
    }

    /**
     * Package-private setter that stores the flag and returns the value it was given, so a caller
     * can use it inside an expression. After setImageLoaderStarted(true), startImageLoader does
     * nothing; after false, the next call starts a thread again.
     */
    static boolean setImageLoaderStarted(boolean started) {
        imageLoaderStarted = started;
        return started;
    }

    /**
     * A static final int set from a literal is a compile-time constant, so the compiler copies 9
     * into other classes that read it; changing it needs those classes recompiled as well.
     */
    public static final int defaultIconSize = 9;

    /**
     * Built with a null name. emptyIconCopy, emptyIconRefB, emptyIconRefC and emptyIconRefD are
     * this same object rather than copies, so == between any of them is true.
     */
    public static final Icon2 emptyIconRef = new MessageIcon(null);
    /**
     * Like many fields below, this one passes only a name and a size and leaves the choice of
     * resolver to MessageIcon; the fields that pass iconWithSizeSet, iconWithTheme or another
     * resolver make that choice here instead.
     */
    public static final Icon2 exitIcon = new MessageIcon("exit", 16);
    /**
     * The int in this position is the same slot that createIconRef fills from
     * IconSize.getPixels(). Every icon built with iconWithSizeSet shares that one resolver
     * instance.
     */
    public static final Icon2 closeWindowIcon = new MessageIcon("close_window", iconWithSizeSet, 20);
    public static final Icon2 collapseWindowIcon = new MessageIcon("collapse_window", iconWithSizeSet, 20);
    public static final Icon2 minimizeWindowIcon = new MessageIcon("minimize_window", iconWithSizeSet, 20);
    public static final Icon2 maximizeWindowIcon = new MessageIcon("maximize_window", iconWithSizeSet, 20);
    public static final Icon2 redCloseSmallIcon = new MessageIcon("red_close_small", iconWithSizeSet, 20);
    public static final Icon2 closeIcon12 = new MessageIcon("close_12x12", iconWithSizeSet, 12);
    public static final Icon2 classicClose12Icon = new MessageIcon("classic_close_12x12", 12);
    public static final Icon2 closeAnchor12Icon = new MessageIcon("close_anchor_12x12", iconWithSizeSet, 12);
    public static final Icon2 max12Icon = new MessageIcon("max_12x12", iconWithSizeSet, 12);
    public static final Icon2 min12Icon = new MessageIcon("min_12x12", iconWithSizeSet, 12);
    public static final Icon2 minAnchor12Icon = new MessageIcon("min_anchor_12x12", iconWithSizeSet, 12);
    public static final Icon2 restore12Icon = new MessageIcon("restore_12x12", iconWithSizeSet, 12);
    public static final Icon2 dragWorkspaceIcon = new MessageIcon("drag_workspace", iconWithSizeSet, 14);
    /**
     * Same image name as classicClose12Icon but built with iconWithSizeSet, whereas
     * classicClose12Icon passes no resolver; they are two separate objects and may resolve
     * differently.
     */
    public static final Icon2 classicClose12AltIcon = new MessageIcon("classic_close_12x12", iconWithSizeSet, 12);
    public static final Icon2 classicMax12Icon = new MessageIcon("classic_max_12x12", iconWithSizeSet, 12);
    public static final Icon2 classicMin12Icon = new MessageIcon("classic_min_12x12", iconWithSizeSet, 12);
    public static final Icon2 classicRestore12Icon = new MessageIcon("classic_restore_12x12", iconWithSizeSet, 12);
    public static final Icon2 classicMinGroup12Icon = new MessageIcon("classic_min_group_12x12", iconWithSizeSet, 12);
    public static final Icon2 macCloseWindowIcon = new MessageIcon("mac_close_window", iconWithSizeSet, 20);
    public static final Icon2 macCollapseWindowIcon = new MessageIcon("mac_collapse_window", iconWithSizeSet, 20);
    public static final Icon2 macMinimizeWindowIcon = new MessageIcon("mac_minimize_window", iconWithSizeSet, 20);
    public static final Icon2 macMaximizeWindowIcon = new MessageIcon("mac_maximize_window", iconWithSizeSet, 20);
    public static final Icon2 macCloseDarkIcon = new MessageIcon("mac_close_dark", iconWithSizeSet, 20);
    public static final Icon2 macMinimizeDarkIcon = new MessageIcon("mac_minimize_dark", iconWithSizeSet, 20);
    public static final Icon2 macMaximizeDarkIcon = new MessageIcon("mac_maximize_dark", iconWithSizeSet, 20);
    /**
     * Same arguments as macMaximizeDarkIcon on the line above, but a separate instance, so ==
     * between the two is false.
     */
    public static final Icon2 macMaximizeDarkAltIcon = new MessageIcon("mac_maximize_dark", iconWithSizeSet, 20);
    public static final Icon2 macGroupMinimizeDarkIcon = new MessageIcon("mac_group_minimize_dark", iconWithSizeSet, 20);
    public static final Icon2 pencilIcon = new MessageIcon("pencil", iconWithSizeSet, 9, 16);
    public static final Icon2 oneDownIcon = new MessageIcon("one_down", iconWithSizeSet, 11);
    public static final Icon2 oneUpIcon = new MessageIcon("one_up", iconWithSizeSet, 11);
    public static final Icon2 twoDownIcon = new MessageIcon("two_down", iconWithSizeSet, 11);
    public static final Icon2 twoUpIcon = new MessageIcon("two_up", iconWithSizeSet, 11);
    public static final Icon2 threeDownIcon = new MessageIcon("three_down", iconWithSizeSet, 11);
    public static final Icon2 threeUpIcon = new MessageIcon("three_up", iconWithSizeSet, 11);
    public static final Icon2 redCloseUpSmallIcon = new MessageIcon("red_close_up", iconWithSizeSet, 9);
    public static final Icon2 closeRed12x17Icon = new MessageIcon("close_red_12x17", iconWithSizeSet, 9, 13);
    /**
     * redCloseUpIcon2 to redCloseUpIcon5 and redCloseUp6Icon are all this same object, whatever
     * digit their names carry, so anything set through one of those names applies to all of them.
     */
    public static final Icon2 redCloseUp11Icon = new MessageIcon("red_close_up", iconWithSizeSet, 11);
    /**
     * Same arguments as redCloseUpSmallIcon but a distinct object; code that compares icons with
     * == treats the two as different.
     */
    public static final Icon2 redCloseUp9Icon = new MessageIcon("red_close_up", iconWithSizeSet, 9);
    public static final Icon2 greenCloseUpIcon = new MessageIcon("green_close_up", iconWithSizeSet, 9);
    /**
     * CANCEL_ALL and CANCEL_ALL_ICON further down alias this 13-pixel instance, not
     * cancelAllIcon16; both sizes use the iconWithVariant resolver.
     */
    public static final Icon2 cancelAllIcon = new MessageIcon("cancel_all", iconWithVariant, 13);
    /**
     * Declared as MessageIcon rather than Icon2 because the static block calls
     * setLargeIcon(help48Icon) on it through this type. HELP_ICON and helpIcon are aliases of this
     * object, so they share that large icon.
     */
    public static final MessageIcon helpIcon16 = new MessageIcon("help", 16);
    public static final Icon2 shortcutIcon = new MessageIcon("shortcut", 14);
    public static final Icon2 waitCursorIcon = new MessageIcon("wait_cursor");
    public static final Icon2 workspaceIcon = new MessageIcon("workspace", 16);
    public static final Icon2 minimizeIcon = new MessageIcon("minimize", 16);
    public static final Icon2 adjustIcon = new MessageIcon("adjust", 16);
    public static final Icon2 pinIcon = new MessageIcon("pin", iconWithSizeSet, 19);
    public static final Icon2 pinUpIcon = new MessageIcon("pin_up", iconWithSizeSet, 19);
    public static final Icon2 pinBlueIcon = new MessageIcon("pinBlue", iconWithSizeSet, 19);
    public static final Icon2 pinUpBlueIcon = new MessageIcon("pin_upBlue", iconWithSizeSet, 19);
    public static final Icon2 pinDepressed18x12Icon = new MessageIcon("pin_depressed_18x12", iconWithSizeSet, 18, 12);
    public static final Icon2 pinMouseover18x12Icon = new MessageIcon("pin_mouseover_18x12", iconWithSizeSet, 18, 12);
    public static final Icon2 pinMouseover17x8Icon = new MessageIcon("pin_mouseover_17x8", iconWithSizeSet, 17, 8);
    public static final Icon2 pinDepressed17x8Icon = new MessageIcon("pin_depressed_17x8", iconWithSizeSet, 17, 8);
    public static final Icon2 pin15Icon = new MessageIcon("pin", iconWithSizeSet, 15);
    public static final Icon2 pinUp15Icon = new MessageIcon("pin_up", iconWithSizeSet, 15);
    public static final Icon2 pinBlue15Icon = new MessageIcon("pinBlue", iconWithSizeSet, 15);
    public static final Icon2 pinUpBlue15Icon = new MessageIcon("pin_upBlue", iconWithSizeSet, 15);
    public static final Icon2 lockYellowIcon = new MessageIcon("lock_yellow", iconWithTheme, 9, 14);
    public static final Icon2 unlockLightIcon = new MessageIcon("unlock_light", iconWithTheme, 9, 14);
    public static final Icon2 favoriteAdd16Icon = new MessageIcon("favorite_add_16x16", iconWithSizeSet, 16);
    public static final Icon2 favoriteRemove16Icon = new MessageIcon("favorite_remove_16x16", iconWithSizeSet, 16);
    public static final Icon2 nodeSelectOn15x12Icon = new MessageIcon("node_select_on_15x12", iconWithSizeSet, 15, 12);
    public static final Icon2 macPinBlueIcon = new MessageIcon("mac_pinBlue", iconWithSizeSet, 19);
    public static final Icon2 macPinUpBlueIcon = new MessageIcon("mac_pin_upBlue", iconWithSizeSet, 19);
    public static final Icon2 targetOffIcon = new MessageIcon("target_off", iconWithSizeSet, 24);
    public static final Icon2 targetOnIcon = new MessageIcon("target_on", iconWithSizeSet, 24);
    public static final Icon2 targetOffBlueIcon = new MessageIcon("target_offBlue", iconWithSizeSet, 24);
    public static final Icon2 targetOnBlueIcon = new MessageIcon("target_onBlue", iconWithSizeSet, 24);
    public static final Icon2 configurationIcon = new MessageIcon("configuration", iconWithCategory, 16);
    public static final Icon2 configureSmallestIcon = new MessageIcon("configure_smallest", iconWithSizeSet, 10);
    public static final Icon2 configStrategyQueenIcon = new MessageIcon("config_strategy_queen", iconWithSizeSet, 12);
    public static final Icon2 smallPrint12Icon = new MessageIcon("small_print_12x12", iconWithSizeSet, 12);
    public static final Icon2 redCloseUpIcon2 = redCloseUp11Icon;
    public static final Icon2 smallMaximizeIcon = new MessageIcon("small_maximize", 12);
    public static final Icon2 smallMinimizeIcon = new MessageIcon("small_minimize", 12);
    public static final Icon2 macMaximizeWindow12Icon = new MessageIcon("mac_maximize_window", 12);
    public static final Icon2 macMinimizeWindow12Icon = new MessageIcon("mac_minimize_window", 12);
    public static final Icon2 configurationAltIcon = new MessageIcon("configuration", iconWithCategory, 16);
    /**
     * Passes 48 with no resolver; info48Icon, error48Icon, warning48Icon and question48Icon below
     * follow the same two-argument form.
     */
    public static final Icon2 tipOfTheDayIcon = new MessageIcon("tip_of_the_day", 48);
    public static final Icon2 arrowUpSmallIcon = new MessageIcon("arrow_up_small", iconWithSizeSet, 10);
    public static final Icon2 arrowDownSmallIcon = new MessageIcon("arrow_down_small", iconWithSizeSet, 10);
    public static final Icon2 workspaceTemplateIcon = new MessageIcon("workspace_template_18x18", iconWithSizeSet, 18);
    public static final Icon2 workspaceFileIcon = new MessageIcon("workspace_file_18x18", iconWithSizeSet, 18);
    public static final Icon2 helpIcon19 = new MessageIcon("help", iconWithSizeSet, 19);
    public static final Icon2 helpBlueIcon = new MessageIcon("helpBlue", iconWithSizeSet, 19);
    public static final Icon2 chartPrintIcon = new MessageIcon("chart_print", iconWithSizeSet, 19);
    public static final Icon2 macHelpBlueIcon = new MessageIcon("mac_helpBlue", iconWithSizeSet, 19);
    public static final Icon2 macHelpDarkIcon = new MessageIcon("mac_help_dark", iconWithSizeSet, 19);
    public static final Icon2 infoBalloonIcon = new MessageIcon("info_balloon", iconWithSizeSet, 16);
    public static final Icon2 warning12Icon = new MessageIcon("warning_12x12", iconWithSizeSet, 12);
    public static final Icon2 haltedStocks12Icon = new MessageIcon("halted_stocks_12x12", iconWithSizeSet, 12);
    public static final Icon2 clearFilter12Icon = new MessageIcon("clear_filter", iconWithSizeSet, 12);
    public static final Icon2 warningSmall12Icon = new MessageIcon("warning_small_12x12", iconWithSizeSet, 12);
    public static final Icon2 exemptIcon = new MessageIcon("exempt", 12);
    public static final Icon2 notTradable20Icon = new MessageIcon("not_tradable_20x20", 12);
    public static final Icon2 liquidateLast12Icon = new MessageIcon("liquidate_last_12x12", 12);
    public static final Icon2 cfdUIcon = new MessageIcon("cfd_u", 12);
    public static final Icon2 cIcon12 = new MessageIcon("c", 12);
    public static final Icon2 cIcon8 = new MessageIcon("c", iconWithTheme, 8);
    public static final Icon2 toggleIcon = new MessageIcon("toggle", iconWithSizeSet, 12);
    public static final Icon2 smallInfoBalloon12Icon = new MessageIcon("small_info_balloon", iconWithSizeSet, 12);
    public static final Icon2 smallInfoBalloon9Icon = new MessageIcon("small_info_balloon", iconWithSizeSet, 9);
    public static final Icon2 smallHelp12Icon = new MessageIcon("small_help", iconWithSizeSet, 12);
    public static final Icon2 smallHelp10Icon = new MessageIcon("small_help", iconWithSizeSet, 10);
    public static final Icon2 calculator16Icon = new MessageIcon("calculator_16x16", iconWithSizeSet, 12);
    public static final Icon2 phoneNew12Icon = new MessageIcon("phone_new_12x12", iconWithSizeSet, 12);
    public static final Icon2 parameterInfoIcon = new MessageIcon("parameter_info", iconWithSizeSet, 12);
    public static final Icon2 clearLogIcon = new MessageIcon("clear_log", iconWithSizeSet, 16);
    public static final Icon2 recenterIcon = new MessageIcon("recenter", iconWithSizeSet, 16);
    /**
     * A 16-pixel version of the same image name as cancelAllIcon, with the same iconWithVariant
     * resolver but as a separate object.
     */
    public static final Icon2 cancelAllIcon16 = new MessageIcon("cancel_all", iconWithVariant, 16);
    public static final Icon2 clearTextIcon = new MessageIcon("clear_text", iconWithSizeSet, 16);
    public static final Icon2 redCloseUp8Icon = new MessageIcon("red_close_up", iconWithSizeSet, 8);
    public static final Icon2 redCloseUpIcon3 = redCloseUp11Icon;
    public static final Icon2 redCloseUpIcon4 = redCloseUp11Icon;
    public static final Icon2 redCloseUpIcon5 = redCloseUp11Icon;
    public static final Icon2 inlineExpandIcon = new MessageIcon("inline_expand", iconWithSizeSet, 16);
    public static final Icon2 inlineCollapseIcon = new MessageIcon("inline_collapse", iconWithSizeSet, 16);
    public static final Icon2 windowSplitIcon = new MessageIcon("window_split", iconWithSizeSet, 16);
    public static final Icon2 alerts12Icon = new MessageIcon("alerts", 12);
    public static final Icon2 attributeIcon = new MessageIcon("attribute", 12);
    public static final Icon2 warningRedIcon = new MessageIcon("warning_red", 12);
    public static final Icon2 blueStarIcon = new MessageIcon("blue_star", 12);
    public static final Icon2 binocularsIcon = new MessageIcon("binoculars", 16);
    public static final Icon2 indAlertCancelIcon = new MessageIcon("ind_alert_cancel", 12);
    public static final Icon2 indAlertSleepIcon = new MessageIcon("ind_alert_sleep", 12);
    public static final Icon2 clockIcon = new MessageIcon("clock", 12);
    /**
     * Same arguments as clockIcon but a separate object; the four clock CompositeIcon fields below
     * are built from this instance, not from clockIcon.
     */
    public static final Icon2 clock2Icon = new MessageIcon("clock", 12);
    public static final Icon2 noClockIcon = new MessageIcon("no_clock", 12);
    public static final Icon2 preopenIcon = new MessageIcon("preopen", 12);
    public static final Icon2 ignoreOpenIcon = new MessageIcon("ignore_open", 12);
    public static final Icon2 autoRoutedIcon = new MessageIcon("auto_routed", 12);
    public static final Icon2 newsIcon = new MessageIcon("news", iconWithVariant, 16);
    public static final Icon2 news12Icon = new MessageIcon("news_12x12", iconWithSizeSet, 12);
    public static final Icon2 dividendProtection12Icon = new MessageIcon("dividend_protection_12x12", 12);
    public static final Icon2 cusip12Icon = new MessageIcon("cusip_12x12", 12);
    public static final Icon2 reutersGuidance12Icon = new MessageIcon("reuters_guidance_12x12", 12);
    public static final Icon2 scannerSaveLoadIcon = new MessageIcon("scanner_save_load", iconWithSizeSet, 16);
    public static final Icon2 newFeatureCalendar1Image = new MessageIcon("NewFeatureCalendarImage_1");
    public static final Icon2 newFeatureCalendar2Image = new MessageIcon("NewFeatureCalendarImage_2");
    public static final Icon2 newFeatureFundamentalsImage = new MessageIcon("NewFeatureFundamentalsImage");
    public static final Icon2 newFeatureFundamentalsWlImage = new MessageIcon("NewFeatureFundamentalsWLImage");
    public static final Icon2 newFeatureNewsImage = new MessageIcon("NewFeatureNewsImage");
    /**
     * The image name is used exactly as written, and the two ints come straight after it with no
     * resolver argument.
     */
    public static final Icon2 mosaicAnnouncementWorkspaceImage = new MessageIcon("mosiac_announcement_workspace", 465, 266);
    public static final Icon2 mosaicAnnouncementOrdersIcon = new MessageIcon("mosiac_announcement_orders");
    public static final Icon2 mosaicAnnouncementOrderEntryIcon = new MessageIcon("mosiac_announcement_order_entry");
    public static final Icon2 orderEntryStandardIcon = new MessageIcon("order_entry_standard");
    public static final Icon2 orderEntryExpressIcon = new MessageIcon("order_entry_express");
    public static final Icon2 cancelAll12Icon = new MessageIcon("cancel_all_12x12", 12);
    public static final Icon2 clearLog12Icon = new MessageIcon("clear_log_12x12", 12);
    /**
     * Wraps existing icons in one CompositeIcon, listing the clock first and its companions after
     * it, each composite passing 12. The array holds references to clock2Icon, noClockIcon,
     * preopenIcon and ignoreOpenIcon, so those fields must be declared above; for references by
     * simple name, the compiler enforces that order.
     */
    public static final Icon2 clockNoClockIcon = new CompositeIcon(new Icon2[]{clock2Icon, noClockIcon}, 12);
    public static final Icon2 clockPreopenIcon = new CompositeIcon(new Icon2[]{clock2Icon, preopenIcon}, 12);
    public static final Icon2 clockPreopenIgnoreOpenIcon = new CompositeIcon(new Icon2[]{clock2Icon, preopenIcon, ignoreOpenIcon}, 12);
    public static final Icon2 clockIgnoreOpenIcon = new CompositeIcon(new Icon2[]{clock2Icon, ignoreOpenIcon}, 12);
    public static final Icon2 pip12Icon = new MessageIcon("pip", 12);
    public static final Icon2 playIcon = new MessageIcon("play");
    public static final Icon2 stopIcon = new MessageIcon("stop");
    public static final Icon2 dateTimeIcon = new MessageIcon("date_time", 16);
    public static final Icon2 downloadIcon = new MessageIcon("download");
    public static final Icon2 downIcon18 = new MessageIcon("down", 18);
    /**
     * Uses the overload that takes two image names followed by a single size; disarmedIcon on the
     * next line has the same shape.
     */
    public static final Icon2 armedIcon = new MessageIcon("armed", "armed_power", 16);
    public static final Icon2 disarmedIcon = new MessageIcon("disarmed", "disarmed_power", 16);
    public static final Icon2 loginIcon = new MessageIcon("login", 16);
    /**
     * Declared as MessageIcon so the static block can call setLargeIcon on it; WARNING_ICON is an
     * alias and therefore shares whatever large icon this object holds.
     */
    public static final MessageIcon warningIcon16 = new MessageIcon("warning_16x16", 16);
    public static final Icon2 errorIcon16 = new MessageIcon("error", 16);
    public static final MessageIcon infoIcon16 = new MessageIcon("info", 16);
    public static final Icon2 info48Icon = new MessageIcon("info", 48);
    public static final Icon2 additionalInfo12Icon = new MessageIcon("additional_info", 12);
    public static final Icon2 error48Icon = new MessageIcon("error", 48);
    public static final Icon2 warning48Icon = new MessageIcon("warning", 48);
    public static final Icon2 question48Icon = new MessageIcon("question", 48);
    public static final Icon2 wizardIcon = new MessageIcon("wizard", 16);
    public static final Icon2 fxBookIcon = new MessageIcon("fx_book", 16);
    public static final Icon2 fxInverseIcon = new MessageIcon("fx_inverse", iconWithSizeSet, 16);
    public static final Icon2 fxInverse2Icon = new MessageIcon("fx_inverse_2", iconWithSizeSet, 16);
    public static final Icon2 handNormalOpenIcon = new MessageIcon("hand_normal_open");
    public static final Icon2 handNormalClosedIcon = new MessageIcon("hand_normal_closed");
    public static final Icon2 handSwapOpenIcon = new MessageIcon("hand_swap_open");
    public static final Icon2 handSwapClosedIcon = new MessageIcon("hand_swap_closed");
    public static final Icon2 foldingOpenIcon = new MessageIcon("folding_open");
    public static final Icon2 foldingClosedIcon = new MessageIcon("folding_closed");
    public static final Icon2 hotkeysIcon = new MessageIcon("hotkeys", iconWithSizeSet, 16);
    public static final Icon2 expandIcon = new MessageIcon("expand", iconWithSizeSet, 12);
    public static final Icon2 clearFilterAltIcon = new MessageIcon("clear_filter", iconWithSizeSet, 12);
    public static final Icon2 collapseSmallIcon = new MessageIcon("collapse_small", iconWithSizeSet, 12);
    public static final Icon2 rowCheckIcon = new MessageIcon("row_check", 12);
    public static final Icon2 rowUncheckIcon = new MessageIcon("row_uncheck", 12);
    /**
     * The only icon in this class that passes the package-wide defaultIconSource resolver;
     * downArrow16Icon further down uses the same image name at 16 with no resolver and is a
     * separate object.
     */
    public static final Icon2 downArrowIcon = new MessageIcon("down_arrow", defaultIconSource, 48);
    /**
     * Only this 14-pixel analytics icon is paired with analytics48Icon in the static block;
     * analytics32Icon and analytics16Icon use the same image name but get no large icon.
     */
    public static final MessageIcon analyticsIcon14 = new MessageIcon("analytics", 14);
    public static final Icon2 apiConfigure2Icon = new MessageIcon("api_configure_2", 16);
    public static final Icon2 analytics32Icon = new MessageIcon("analytics", 32);
    public static final Icon2 searchWindowIcon = new MessageIcon("search_window", 16);
    public static final Icon2 searchButtonIcon = new MessageIcon("search_button", 16);
    public static final Icon2 searchMenuItemIcon = new MessageIcon("search_menu_item", 16);
    public static final Icon2 externalLinkIcon = new MessageIcon("externalLink", iconWithSizeSet, 12);
    public static final Icon2 openExternalLinkIcon = new MessageIcon("open_external_link", iconWithSizeSet, 10);
    /**
     * The group icons come in three families indexed 00 to 07: the base and rollover forms pass 32
     * and 20, while the menu form further down passes 20 alone.
     */
    public static final Icon2 group00Icon = new MessageIcon("group00", 32, 20);
    public static final Icon2 group01Icon = new MessageIcon("group01", 32, 20);
    public static final Icon2 group02Icon = new MessageIcon("group02", 32, 20);
    public static final Icon2 group03Icon = new MessageIcon("group03", 32, 20);
    public static final Icon2 group04Icon = new MessageIcon("group04", 32, 20);
    public static final Icon2 group05Icon = new MessageIcon("group05", 32, 20);
    public static final Icon2 group06Icon = new MessageIcon("group06", 32, 20);
    public static final Icon2 group07Icon = new MessageIcon("group07", 32, 20);
    public static final Icon2 group00RolloverIcon = new MessageIcon("group00_rollover", 32, 20);
    public static final Icon2 group01RolloverIcon = new MessageIcon("group01_rollover", 32, 20);
    public static final Icon2 group02RolloverIcon = new MessageIcon("group02_rollover", 32, 20);
    public static final Icon2 group03RolloverIcon = new MessageIcon("group03_rollover", 32, 20);
    public static final Icon2 group04RolloverIcon = new MessageIcon("group04_rollover", 32, 20);
    public static final Icon2 group05RolloverIcon = new MessageIcon("group05_rollover", 32, 20);
    public static final Icon2 group06RolloverIcon = new MessageIcon("group06_rollover", 32, 20);
    public static final Icon2 group07RolloverIcon = new MessageIcon("group07_rollover", 32, 20);
    public static final Icon2 group00MenuIcon = new MessageIcon("group00_menu", 20);
    public static final Icon2 group01MenuIcon = new MessageIcon("group01_menu", 20);
    public static final Icon2 group02MenuIcon = new MessageIcon("group02_menu", 20);
    public static final Icon2 group03MenuIcon = new MessageIcon("group03_menu", 20);
    public static final Icon2 group04MenuIcon = new MessageIcon("group04_menu", 20);
    public static final Icon2 group05MenuIcon = new MessageIcon("group05_menu", 20);
    public static final Icon2 group06MenuIcon = new MessageIcon("group06_menu", 20);
    public static final Icon2 group07MenuIcon = new MessageIcon("group07_menu", 20);
    public static final Icon2 openKeyboardIcon = new MessageIcon("open_keyboard", 20);
    public static final Icon2 closeKeyboardIcon = new MessageIcon("close_keyboard", 20);
    /**
     * The two ints after the name repeat the size written in the name, and the same holds for the
     * other keyboard and edit icons in this run.
     */
    public static final Icon2 shiftKeyBlackIcon = new MessageIcon("shift_key_black_29x19", 29, 19);
    public static final Icon2 shiftKeyWhiteIcon = new MessageIcon("shift_key_white_29x19", 29, 19);
    public static final Icon2 shiftKeyGrayIcon = new MessageIcon("shift_key_gray_29x19", 29, 19);
    public static final Icon2 symbolsKeyBlackIcon = new MessageIcon("symbols_key_black_29x19", 29, 19);
    public static final Icon2 symbolsKeyWhiteIcon = new MessageIcon("symbols_key_white_29x19", 29, 19);
    public static final Icon2 symbolsKeyGrayIcon = new MessageIcon("symbols_key_gray_29x19", 29, 19);
    public static final Icon2 editSave34x14Icon = new MessageIcon("edit_save_34x14", 34, 14);
    public static final Icon2 editCancel34x14Icon = new MessageIcon("edit_cancel_34x14", 34, 14);
    public static final Icon2 groupMinimizeIcon = new MessageIcon("group_minimize", iconWithSizeSet, 20);
    public static final Icon2 macGroupCollapseIcon = new MessageIcon("mac_group_collapse", iconWithSizeSet, 20);
    public static final Icon2 groupMinimize12Icon = new MessageIcon("group_minimize_12x12", iconWithSizeSet, 12);
    public static final Icon2 showMktValuePanelIcon = new MessageIcon("show_mkt_value_panel", iconWithSizeSet, 12);
    public static final Icon2 showOrdersPanelIcon = new MessageIcon("show_orders_panel", iconWithSizeSet, 12);
    public static final Icon2 showButtonsPanelIcon = new MessageIcon("show_buttons_panel", iconWithSizeSet, 12);
    public static final Icon2 showToolbarPanelIcon = new MessageIcon("show_toolbar_panel", iconWithSizeSet, 12);
    public static final Icon2 showStatisticsPanelIcon = new MessageIcon("show_statistics_panel", iconWithSizeSet, 12);
    public static final Icon2 showTradesPanelIcon = new MessageIcon("show_trades_panel", iconWithSizeSet, 12);
    public static final Icon2 showSpeedPanelIcon = new MessageIcon("show_speed_panel", iconWithSizeSet, 12);
    public static final Icon2 importBlotterIcon = new MessageIcon("import_blotter", iconWithSizeSet, 12);
    public static final Icon2 exportBlotterIcon = new MessageIcon("export_blotter", iconWithSizeSet, 12);
    public static final Icon2 traderDashboardIcon = new MessageIcon("trader_dashboard", iconWithSizeSet, 16);
    public static final Icon2 traderDashboardDIcon = new MessageIcon("trader_dashboard_d", iconWithSizeSet, 12);
    public static final Icon2 traderDashboardCfgIcon = new MessageIcon("trader_dashboard_cfg", iconWithTheme, 16);
    public static final Icon2 informationToolsIcon = new MessageIcon("information_tools", 16);
    public static final Icon2 tradingToolsIcon = new MessageIcon("trading_tools", 16);
    public static final Icon2 presetsIcon = new MessageIcon("presets", 16);
    public static final Icon2 summaryPageIcon = new MessageIcon("summary_page", 16);
    public static final Icon2 cancelledReasonIcon = new MessageIcon("cancelled_reason", iconWithSizeSet, 12);
    public static final Icon2 cancelledReason8Icon = new MessageIcon("cancelled_reason", iconWithSizeSet, 8);
    public static final Icon2 filterSmallIcon = new MessageIcon("filter_small", iconWithSizeSet, 12);
    public static final Icon2 filterSmallBlinkIcon = new MessageIcon("filter_small_blink", iconWithSizeSet, 12);
    public static final Icon2 legInIcon = new MessageIcon("leg_in", iconWithSizeSet, 12);
    public static final Icon2 volWarningIcon = new MessageIcon("vol_warning", iconWithTheme, 12);
    public static final Icon2 deltaIcon = new MessageIcon("delta", iconWithSizeSet, 16);
    public static final Icon2 betaIcon = new MessageIcon("beta", iconWithSizeSet, 16);
    public static final Icon2 pairTradingIcon = new MessageIcon("pair_trading", iconWithSizeSet, 16);
    public static final Icon2 fxCurrencyIcon = new MessageIcon("fx_currency", iconWithSizeSet, 16);
    public static final Icon2 childOrderIcon = new MessageIcon("child_order", iconWithSizeSet, 16);
    public static final Icon2 alertsSet12Icon = new MessageIcon("alerts_set_12x12", 12);
    public static final Icon2 alertsOutline12Icon = new MessageIcon("alerts_outline_12x12", iconWithSizeSet, 12);
    public static final Icon2 alertsOutline12Alt2Icon = new MessageIcon("alerts_outline_12x12_2", iconWithSizeSet, 12);
    public static final Icon2 alertsPlain12Icon = new MessageIcon("alerts_12x12", iconWithSizeSet, 12);
    public static final Icon2 warningTriangle12Icon = new MessageIcon("warning_triangle_12x12", iconWithSizeSet, 12, 12);
    public static final Icon2 hotNews16Icon = new MessageIcon("hot_news_16x16", iconWithSizeSet, 16);
    public static final Icon2 rawYields12Icon = new MessageIcon("raw_yields_12x12", iconWithTheme, 12);
    public static final Icon2 totalBondPrice12Icon = new MessageIcon("total_bond_price_12x12", iconWithTheme, 12);
    /**
     * Private, so other classes reach this image only through volBackAliasIcon or the composites
     * below, which hold references to this same object.
     */
    private static final Icon2 volBackIcon = new MessageIcon("vol_back", 12);
    private static final Icon2 volFrontIcon = new MessageIcon("vol_front", 12);
    private static final Icon2 volSpecialIcon = new MessageIcon("vol_special", 12);
    public static final Icon2 volBackAliasIcon = volBackIcon;
    /**
     * Each composite starts with volBackIcon and adds the others in the listed order, all at 12;
     * volAll12Icon combines all three private vol icons.
     */
    public static final Icon2 volBackSpecial12Icon = new CompositeIcon(new Icon2[]{volBackIcon, volSpecialIcon}, 12);
    public static final Icon2 volBackFront12Icon = new CompositeIcon(new Icon2[]{volBackIcon, volFrontIcon}, 12);
    public static final Icon2 volAll12Icon = new CompositeIcon(new Icon2[]{volBackIcon, volFrontIcon, volSpecialIcon}, 12);
    public static final Icon2 hdrArrowUpIcon = new MessageIcon("hdr_arrow_up");
    public static final Icon2 hdrArrowDownIcon = new MessageIcon("hdr_arrow_down");
    public static final Icon2 headerArrowUpDownIcon = new MessageIcon("hdr_arrow_updown");
    public static final Icon2 upDownCurIcon = new MessageIcon("up_down_cur");
    public static final Icon2 upDownActiveCurIcon = new MessageIcon("up_down_active_cur");
    public static final Icon2 upDownMactiveCurIcon = new MessageIcon("up_down_mactive_cur");
    public static final Icon2 moveUpdownCurIcon = new MessageIcon("move_updown_cur");
    public static final Icon2 buyCurIcon = new MessageIcon("buy_cur");
    public static final Icon2 sellCurIcon = new MessageIcon("sell_cur");
    public static final Icon2 sshortCurIcon = new MessageIcon("sshort_cur");
    public static final Icon2 buyLmtCurIcon = new MessageIcon("buy_lmt_cur");
    public static final Icon2 buySlmtCurIcon = new MessageIcon("buy_slmt_cur");
    public static final Icon2 buyTlmtCurIcon = new MessageIcon("buy_tlmt_cur");
    public static final Icon2 buyStopCurIcon = new MessageIcon("buy_stop_cur");
    public static final Icon2 sellLmtCurIcon = new MessageIcon("sell_lmt_cur");
    public static final Icon2 sellSlmtCurIcon = new MessageIcon("sell_slmt_cur");
    public static final Icon2 sellTlmtCurIcon = new MessageIcon("sell_tlmt_cur");
    public static final Icon2 sellStopCurIcon = new MessageIcon("sell_stop_cur");
    public static final Icon2 analytics16Icon = new MessageIcon("analytics", 16);
    public static final Icon2 portfolioAIcon = new MessageIcon("portfolio_a", 16);
    public static final Icon2 optionAIcon = new MessageIcon("option_a", 16);
    public static final Icon2 editModelIcon = new MessageIcon("edit_model", 16);
    public static final Icon2 optionSpreadsIcon = new MessageIcon("option_spreads", 16);
    public static final Icon2 newTabIcon = new MessageIcon("new_tab", 16);
    /**
     * Same arguments as editModelIcon above but a separate object declared as MessageIcon; only
     * this one is paired with editModel48Icon in the static block, so editModelIcon has no large
     * icon from this class.
     */
    public static final MessageIcon editModelMessageIcon = new MessageIcon("edit_model", 16);
    /**
     * Built with the appSettingsIcon resolver and no size, like splashIcon, the preview icons and
     * the workspace images further down.
     */
    public static final Icon2 runAppIcon = new MessageIcon("run_app", appSettingsIcon);
    public static final Icon2 splashIcon = new MessageIcon("splash", appSettingsIcon);
    public static final Icon2 arrowUpBlueIcon = new MessageIcon("arrow_up_blue");
    public static final Icon2 arrowDownBlueIcon = new MessageIcon("arrow_down_blue");
    public static final Icon2 arrowLeftBlueIcon = new MessageIcon("arrow_left_blue");
    public static final Icon2 arrowRightBlueIcon = new MessageIcon("arrow_right_blue");
    public static final Icon2 chartTraderCrosshairCurIcon = new MessageIcon("chart_trader_crosshair_cur");
    public static final Icon2 chartErasorCurIcon = new MessageIcon("chart_erasor_cur");
    /**
     * configurationIcon, configurationAltIcon and this field pass identical arguments yet are
     * three distinct objects, so == between any two of them is false.
     */
    public static final Icon2 configurationFlaggedIcon = new MessageIcon("configuration", iconWithCategory, 16);
    public static final Icon2 chartZoomCurIcon = new MessageIcon("chart_zoom_cur");
    public static final Icon2 chartTimeSalesCurIcon = new MessageIcon("chart_time_sales_cur");
    public static final Icon2 chartTransmitCurIcon = new MessageIcon("chart_transmit_cur");
    public static final Icon2 chartCancelCurIcon = new MessageIcon("chart_cancel_cur");
    public static final Icon2 chartModifyCurIcon = new MessageIcon("chart_modify_cur");
    public static final Icon2 chartFibonacciIcon = new MessageIcon("chart_fibonacci", iconWithTheme, 16);
    public static final Icon2 chartFibonacciCursorIcon = new MessageIcon("chart_fibonacci_cursor");
    public static final Icon2 chartRemoveBarIcon = new MessageIcon("chart_remove_bar", iconWithTheme, 16);
    public static final Icon2 chartRemoveBarCursorIcon = new MessageIcon("chart_remove_bar_cursor");
    public static final Icon2 chartEditBarIcon = new MessageIcon("chart_edit_bar", 16);
    public static final Icon2 recoverBarDataIcon = new MessageIcon("recover_bar_data", 16);
    public static final Icon2 emptyIconCopy = emptyIconRef;
    public static final Icon2 chartParametersIcon = new MessageIcon("chart_parameters", iconWithTheme, 16);
    public static final Icon2 chartTemplateIcon = new MessageIcon("chart_template", iconWithTheme, 16);
    public static final Icon2 giveUpIcon = new MessageIcon("give_up", iconWithTheme, 16);
    public static final Icon2 clearProfilesIcon = new MessageIcon("clear_profiles", iconWithTheme, 16);
    public static final Icon2 chartTimeIcon = new MessageIcon("chart_time", iconWithTheme, 16);
    public static final Icon2 chartTime2Icon = new MessageIcon("chart_time_2", iconWithTheme, 16);
    public static final Icon2 chartAddSymbolIcon = new MessageIcon("chart_add_symbol", iconWithTheme, 16);
    public static final Icon2 chartStudiesIcon = new MessageIcon("chart_studies", iconWithTheme, 16);
    public static final Icon2 chartRefreshIcon = new MessageIcon("chart_refresh", iconWithTheme, 16);
    public static final Icon2 chartPrint16Icon = new MessageIcon("chart_print", iconWithTheme, 16);
    public static final Icon2 chartColorsIcon = new MessageIcon("chart_colors", iconWithTheme, 16);
    public static final Icon2 chartCrosshairIcon = new MessageIcon("chart_crosshair", 16);
    public static final Icon2 chartCrosshair2Icon = new MessageIcon("chart_crosshair", 16);
    public static final Icon2 chartCrosshairOnIcon = new MessageIcon("chart_crosshair_on", 16);
    public static final Icon2 addHorizTrendlineIcon = new MessageIcon("add_horiz_trendline", iconWithTheme, 16);
    public static final Icon2 addVertTrendlineIcon = new MessageIcon("add_vert_trendline", iconWithTheme, 16);
    public static final Icon2 addFreehandTrendlineIcon = new MessageIcon("add_freehand_trendline", iconWithTheme, 16);
    public static final Icon2 aqs12Icon = new MessageIcon("aqs_12x12", iconWithSizeSet, 12);
    public static final Icon2 createParallelTrendlineIcon = new MessageIcon("create_parallel_trendline", iconWithTheme, 16);
    public static final Icon2 moveTrendlineIcon = new MessageIcon("move_trendline", iconWithTheme, 16);
    public static final Icon2 chartLineColorIcon = new MessageIcon("chart_line_color", 16);
    /**
     * An alias, not a copy: chartLineColorCopyIcon, lineColorAliasIcon and lineColorAliasIcon2 are
     * all the chartLineColorIcon object.
     */
    public static final Icon2 chartLineColorCopyIcon = chartLineColorIcon;
    public static final Icon2 chartTextLabelIcon = new MessageIcon("chart_text_label", 16);
    public static final Icon2 editCommentaryIcon = new MessageIcon("edit_commentary", 16);
    public static final Icon2 removeCommentaryIcon = new MessageIcon("remove_commentary", 16);
    public static final Icon2 removeAllCommentaryIcon = new MessageIcon("removeAll_commentary", 16);
    public static final Icon2 copyCommentaryIcon = new MessageIcon("copy_commentary", 16);
    public static final Icon2 alertsAddIcon = new MessageIcon("alerts_add", 16);
    public static final Icon2 alertsAttachIcon = new MessageIcon("alerts_attach", 16);
    public static final Icon2 alertsEditIcon = new MessageIcon("alerts_edit", 16);
    public static final Icon2 alertsDeleteIcon = new MessageIcon("alerts_delete", 16);
    public static final Icon2 buyIcon = new MessageIcon("buy", 16);
    public static final Icon2 sellIcon = new MessageIcon("sell", 16);
    public static final Icon2 arrowAddIcon = new MessageIcon("arrow_add", 16);
    public static final Icon2 arrowRemoveIcon = new MessageIcon("arrow_remove", 16);
    public static final Icon2 arrowLineIcon = new MessageIcon("arrow_line", 16);
    public static final Icon2 arrowSolidIcon = new MessageIcon("arrow_solid", 16);
    public static final Icon2 chartLineThicknessIcon = new MessageIcon("chart_line_thickness", 16);
    public static final Icon2 removeTrendlineIcon = new MessageIcon("remove_trendline", iconWithTheme, 16);
    public static final Icon2 removeAllTrendlinesIcon = new MessageIcon("remove_all_trendlines", iconWithTheme, 16);
    public static final Icon2 removeAllAnnotationsIcon = new MessageIcon("remove_all_annotations", iconWithTheme, 16);
    public static final Icon2 chartZoomIcon = new MessageIcon("chart_zoom", iconWithTheme, 16);
    public static final Icon2 chartZoomOutIcon = new MessageIcon("chart_zoom_out", iconWithTheme, 16);
    public static final Icon2 chartZoomDisabledIcon = new MessageIcon("chart_zoom_disabled", iconWithTheme, 16);
    public static final Icon2 chartZoomOutDisabledIcon = new MessageIcon("chart_zoom_out_disabled", iconWithTheme, 16);
    public static final Icon2 moveOpenIcon = new MessageIcon("move_open", iconWithSizeSet, 16);
    public static final Icon2 barWidthWideIcon = new MessageIcon("bar_width_wide", iconWithTheme, 16);
    public static final Icon2 barWidthThinIcon = new MessageIcon("bar_width_thin", iconWithTheme, 16);
    public static final Icon2 fontIncreaseIcon = new MessageIcon("font_increase", iconWithTheme, 16);
    public static final Icon2 fontDecreaseIcon = new MessageIcon("font_decrease", iconWithTheme, 16);
    public static final Icon2 axisFontIncreaseIcon = new MessageIcon("axis_font_increase", iconWithTheme, 16);
    public static final Icon2 axisFontDecreaseIcon = new MessageIcon("axis_font_decrease", iconWithTheme, 16);
    public static final Icon2 enterVisibleRangeIcon = new MessageIcon("enter_visible_range", iconWithTheme, 16);
    public static final Icon2 clearRangeEnteredIcon = new MessageIcon("clear_range_entered", iconWithTheme, 16);
    public static final Icon2 switchSmallBarsIcon = new MessageIcon("switch_small_bars", iconWithTheme, 16);
    public static final Icon2 chartTimeSalesIcon = new MessageIcon("chart_time_sales", iconWithTheme, 16);
    public static final Icon2 chartMoreSpaceIcon = new MessageIcon("chart_more_space", iconWithTheme, 16);
    public static final Icon2 chartLessSpaceIcon = new MessageIcon("chart_less_space", iconWithTheme, 16);
    public static final Icon2 chartMoreVertSpaceIcon = new MessageIcon("chart_more_vert_space", iconWithTheme, 16);
    public static final Icon2 chartLessVertSpaceIcon = new MessageIcon("chart_less_vert_space", iconWithTheme, 16);
    public static final Icon2 resetMarginIcon = new MessageIcon("reset_margin", iconWithTheme, 16);
    public static final Icon2 marginCursorIcon = new MessageIcon("margin_cursor", iconWithTheme, 36);
    public static final Icon2 pointerUp12Icon = new MessageIcon("pointer_up_12x12", iconWithTheme, 12);
    public static final Icon2 pointerDown12Icon = new MessageIcon("pointer_down_12x12", iconWithTheme, 12);
    /**
     * Passes the appSettingsIcon resolver together with a size, unlike the other appSettingsIcon
     * users, which give no size.
     */
    public static final Icon2 configurationWindowIcon = new MessageIcon("Configuration_Window", appSettingsIcon, 255);
    public static final Icon2 wrenchIcon = new MessageIcon("wrench", iconWithSizeSet, 19);
    public static final Icon2 macWrenchIcon = new MessageIcon("mac_wrench", iconWithSizeSet, 19);
    public static final Icon2 advisorIcon = new MessageIcon("advisor_icon", 16);
    public static final Icon2 pagesIcon = new MessageIcon("pages_icon", 16);
    public static final Icon2 addDefaultIcon = new MessageIcon("add_default", 16);
    public static final Icon2 renameDefaultIcon = new MessageIcon("rename_default", 16);
    public static final Icon2 deleteDefaultIcon = new MessageIcon("delete_default");
    public static final Icon2 minusIcon = new MessageIcon("minus", iconWithSizeSet, 13);
    public static final Icon2 plusIcon = new MessageIcon("plus", iconWithSizeSet, 13);
    public static final Icon2 layoutIcon = new MessageIcon("layout_icon", 16);
    public static final Icon2 minimizeWindow18Icon = new MessageIcon("minimize_window", iconWithSizeSet, 18);
    public static final Icon2 fullScreenMaximizeIcon = new MessageIcon("full_screen_maximize", iconWithSizeSet, 18);
    public static final Icon2 fullScreenNormalIcon = new MessageIcon("full_screen_normal", iconWithSizeSet, 18);
    public static final Icon2 fullScreenMaximizeRolloverIcon = new MessageIcon("full_screen_maximize_rollover", iconWithSizeSet, 18);
    public static final Icon2 fullScreenNormalRolloverIcon = new MessageIcon("full_screen_normal_rollover", iconWithSizeSet, 18);
    public static final Icon2 pmIcon = new MessageIcon("pm_icon", iconWithSizeSet, 18);
    /**
     * Declared as MessageIcon for the static block's setLargeIcon(basket48Icon); basketFIcon
     * further down uses the same image name with iconWithVariant and is a separate object with no
     * large icon.
     */
    public static final MessageIcon basketIcon = new MessageIcon("basket", iconWithCategory, 16);
    public static final MessageIcon indexTraderIcon = new MessageIcon("index_trader", iconWithCategory, 16);
    public static final MessageIcon optRolloverIcon = new MessageIcon("opt_rollover", iconWithCategory, 16);
    public static final MessageIcon optWriteIcon = new MessageIcon("opt_write", iconWithCategory, 16);
    public static final MessageIcon blotterIcon = new MessageIcon("blotter", iconWithCategory, 16);
    public static final Icon2 scaleTraderIcon = new MessageIcon("scale_trader", iconWithCategory, 16);
    public static final Icon2 rebalanceIcon = new MessageIcon("rebalance", 16);
    public static final Icon2 omsIcon = new MessageIcon("oms", 16);
    public static final Icon2 chartTimePanelIcon = new MessageIcon("chart_time_panel", iconWithTheme, 16);
    public static final Icon2 chartBarsIcon = new MessageIcon("chart_bars", iconWithTheme, 16);
    public static final Icon2 chartCandlesIcon = new MessageIcon("chart_candles", iconWithTheme, 16);
    public static final Icon2 chartVolumeIcon = new MessageIcon("chart_volume", iconWithTheme, 16);
    public static final Icon2 showVolumeIcon = new MessageIcon("show_volume", iconWithTheme, 9, 14);
    public static final Icon2 close09x14Icon = new MessageIcon("close_09x14", iconWithTheme, 9, 14);
    public static final Icon2 redX10Icon = new MessageIcon("red_x_10x10", iconWithSizeSet, 10);
    public static final Icon2 greenCheck10Icon = new MessageIcon("green_check_10x10", iconWithSizeSet, 10);
    public static final Icon2 chartRemoveModifyIcon = new MessageIcon("chart_remove_modify", iconWithTheme, 16);
    public static final Icon2 chartTraderIcon = new MessageIcon("chart_trader", iconWithTheme, 16);
    public static final Icon2 chartVolatilityIcon = new MessageIcon("chart_volatility", 16);
    public static final Icon2 volatilityIcon = new MessageIcon("volatility", 16);
    /**
     * SPREAD_ICON aliases this object, so it carries spread48Icon once the static block has run;
     * spreadFIcon is a separate iconWithVariant instance.
     */
    public static final MessageIcon spreadIcon = new MessageIcon("spread", iconWithCategory, 16);
    public static final MessageIcon fxIcon = new MessageIcon("fx", iconWithCategory, 16);
    public static final Icon2 clearTextAltIcon = new MessageIcon("clear_text", 16);
    public static final Icon2 chartAddChartIcon = new MessageIcon("chart_add_chart", iconWithTheme, 16);
    public static final Icon2 chartTileIcon = new MessageIcon("chart_tile", iconWithTheme, 16);
    public static final Icon2 chartHorizontIcon = new MessageIcon("chart_horizont", iconWithTheme, 16);
    public static final Icon2 chartVertIcon = new MessageIcon("chart_vert", iconWithTheme, 16);
    public static final Icon2 chartTileCustomIcon = new MessageIcon("chart_tile_custom", 16);
    public static final Icon2 chartUndoIcon = new MessageIcon("chart_undo", 16);
    public static final Icon2 chartRedoIcon = new MessageIcon("chart_redo", 16);
    public static final Icon2 compareToIndexIcon = new MessageIcon("compare_to_index", 16);
    public static final MessageIcon acDiAlgoIcon = new MessageIcon("ac_di_algo", iconWithCategory, 16);
    public static final Icon2 orderPreviewIcon = new MessageIcon("order_preview", iconWithSizeSet, 16);
    public static final Icon2 estimateIcon = new MessageIcon("estimate", iconWithSizeSet, 16);
    public static final Icon2 checkboxCheckedIcon = new MessageIcon("checkboxChecked", 13);
    public static final Icon2 checkboxUncheckedIcon = new MessageIcon("checkboxUnChecked", 13);
    public static final Icon2 nextTimeFrameIcon = new MessageIcon("next_time_frame", iconWithTheme, 16);
    public static final Icon2 nowTimeFrameIcon = new MessageIcon("now_time_frame", iconWithTheme, 16);
    public static final Icon2 prevTimeFrameIcon = new MessageIcon("prev_time_frame", iconWithTheme, 16);
    public static final Icon2 reverse16Icon = new MessageIcon("reverse_16x16", iconWithTheme, 16);
    public static final Icon2 dataOutsideHoursIcon = new MessageIcon("data_outside_hours", iconWithTheme, 16);
    public static final Icon2 rssConfigIcon = new MessageIcon("rss_config", 16);
    public static final Icon2 minimizeWindow16Icon = new MessageIcon("minimize_window", 16);
    public static final Icon2 maximizeWindow16Icon = new MessageIcon("maximize_window", 16);
    public static final Icon2 rssRefreshIcon = new MessageIcon("rss_refresh", 16);
    public static final Icon2 rssRefreshAllIcon = new MessageIcon("rss_refresh_all", 16);
    public static final Icon2 rssStopIcon = new MessageIcon("rss_stop", 16);
    public static final Icon2 shortSaleIcon = new MessageIcon("short_sale");
    public static final Icon2 rssAnimatedIcon = new MessageIcon("rss_animated");
    public static final MessageIcon rssStillIcon = new MessageIcon("rss_still", 16);
    public static final Icon2 rssInternalIcon = new MessageIcon("rss_internal", 16);
    public static final Icon2 rssExternalIcon = new MessageIcon("rss_external", 16);
    /**
     * Despite the 6 in its name, this is the redCloseUp11Icon object itself.
     */
    public static final Icon2 redCloseUp6Icon = redCloseUp11Icon;
    public static final Icon2 expandTreeIcon = new MessageIcon("expand_tree", 12);
    public static final Icon2 contractTreeIcon = new MessageIcon("contract_tree", 12);
    public static final Icon2 folderIcon = new MessageIcon("folder", 20);
    public static final Icon2 folderOpenIcon = new MessageIcon("folder_open", 20);
    public static final Icon2 pageIcon = new MessageIcon("page", 16);
    public static final Icon2 configDefaultTickerIcon = new MessageIcon("config_default_ticker", 20);
    public static final Icon2 configDefaultStrategiesIcon = new MessageIcon("config_default_strategies", 20);
    public static final Icon2 presetsOpenIcon = new MessageIcon("presets_open", 20);
    public static final Icon2 presetsEmptyIcon = new MessageIcon("presets_empty", 20);
    public static final Icon2 presetsClosedIcon = new MessageIcon("presets_closed", 20);
    public static final Icon2 configStrategyQueen16Icon = new MessageIcon("config_strategy_queen", 16);
    public static final Icon2 copyIcon = new MessageIcon("copy", 16);
    public static final Icon2 pasteIcon = new MessageIcon("paste", 16);
    public static final Icon2 customDefaultIcon = new MessageIcon("custom_default", 12);
    public static final Icon2 configBulletActiveIcon = new MessageIcon("config_bullet_active", 10);
    /**
     * emptyIconRefB, emptyIconRefC and emptyIconRefD on the following lines are all the null-named
     * emptyIconRef object.
     */
    public static final Icon2 emptyIconRefB = emptyIconRef;
    public static final Icon2 emptyIconRefC = emptyIconRef;
    /**
     * Alias of chartLineThicknessIcon; the same object under another name.
     */
    public static final Icon2 lineThicknessAliasIcon = chartLineThicknessIcon;
    public static final Icon2 lineColorAliasIcon = chartLineColorIcon;
    public static final Icon2 emptyIconRefD = emptyIconRef;
    public static final Icon2 lineColorAliasIcon2 = chartLineColorIcon;
    public static final Icon2 pendingAllIcon = new MessageIcon("pending_all", iconWithSizeSet, 16);
    public static final Icon2 orderManagementIcon = new MessageIcon("order_management", iconWithSizeSet, 16);
    /**
     * The only field built through createIconRef, so it uses iconWithVariant with the pixel size
     * of IconSize.MEDIUM; it relies on iconWithVariant having been initialised earlier in textual
     * order.
     */
    public static final Icon2 scannerIcon = createIconRef("Scanner", IconSize.MEDIUM);
    public static final Icon2 volatilityPageIcon = new MessageIcon("volatility_page", iconWithSizeSet, 16);
    public static final MessageIcon fundamentalIcon = new MessageIcon("fundamental", iconWithSizeSet, 16);
    public static final Icon2 fxFlaggedIcon = new MessageIcon("fx", iconWithVariant, 16);
    public static final Icon2 acDiAlgoFIcon = new MessageIcon("ac_di_algo", iconWithVariant, 16);
    public static final Icon2 blotterFIcon = new MessageIcon("blotter", iconWithVariant, 16);
    public static final Icon2 greekPortfolioIcon = new MessageIcon("greek_portfolio", iconWithVariant, 16);
    public static final Icon2 rssIcon = new MessageIcon("rss", iconWithVariant, 16);
    public static final Icon2 openAdvanced32Icon = new MessageIcon("open_advanced_32x32", iconWithSizeSet, 16);
    public static final Icon2 spreadFIcon = new MessageIcon("spread", iconWithVariant, 16);
    public static final Icon2 basketFIcon = new MessageIcon("basket", iconWithVariant, 16);
    public static final Icon2 indexTraderFIcon = new MessageIcon("index_trader", iconWithVariant, 16);
    public static final Icon2 optionHedgerIcon = new MessageIcon("option_hedger", iconWithVariant, 16);
    public static final Icon2 optRolloverFIcon = new MessageIcon("opt_rollover", iconWithVariant, 16);
    public static final Icon2 optWriteFIcon = new MessageIcon("opt_write", iconWithVariant, 16);
    public static final Icon2 optTraderFIcon = new MessageIcon("opt_trader", iconWithVariant, 16);
    public static final Icon2 portfolioAltIcon = new MessageIcon("portfolio_a", iconWithSizeSet, 16);
    public static final Icon2 completedOrdersIcon = new MessageIcon("completed_orders", iconWithSizeSet, 16);
    public static final MessageIcon slbPageIcon = new MessageIcon("slb_page", iconWithSizeSet, 16);
    public static final MessageIcon portfolioMaximizerIcon = new MessageIcon("portfolio_maximizer", iconWithSizeSet, 16);
    public static final Icon2 mergerArbitrageIcon = new MessageIcon("merger_arbitrage", iconWithSizeSet, 16);
    /**
     * Uses the overload that takes two image names, a resolver and two ints; asTabIcon on the next
     * line has the same shape.
     */
    public static final Icon2 asWindowIcon = new MessageIcon("as_window", "as_window_highlight", iconWithSizeSet, 18, 18);
    public static final Icon2 asTabIcon = new MessageIcon("as_tab", "as_tab_highlight", iconWithSizeSet, 28, 18);
    /**
     * PaintedIcon instances sized to match asWindowIcon (18, 18) and asTabIcon (28, 18)
     * respectively.
     */
    public static final Icon2 asWindowPaintedIcon = new PaintedIcon(18, 18);
    public static final Icon2 asTabPaintedIcon = new PaintedIcon(28, 18);
    public static final Icon2 marketDataIcon = new MessageIcon("market_data", iconWithSizeSet, 16);
    public static final Icon2 check16Icon = new MessageIcon("check_16x16", iconWithSizeSet, 10, 10);
    public static final Icon2 redCloseUp36Icon = new MessageIcon("red_close_up", iconWithTheme, 36);
    public static final Icon2 checkBlackIcon = new MessageIcon("check_black", iconWithTheme, 14);
    public static final Icon2 addRemoveIcon = new MessageIcon("Add_Remove", iconWithCategory, 16);
    public static final Icon2 fundamentals24Icon = new MessageIcon("fundamental", 24);
    public static final Icon2 marketData24Icon = new MessageIcon("market_data", 24);
    public static final Icon2 orderManagement24Icon = new MessageIcon("order_management", 24);
    public static final Icon2 realTimeMonitoringIcon = new MessageIcon("real_time_monitoring", 24);
    public static final Icon2 riskManagementIcon = new MessageIcon("risk_management", 24);
    public static final Icon2 technicalIcon = new MessageIcon("technical", 24);
    public static final Icon2 workspace24Icon = new MessageIcon("workspace", 24);
    public static final MessageIcon integratedTicketIcon = new MessageIcon("integrated_ticket", iconWithVariant, 16);
    public static final Icon2 similarProductsIcon = new MessageIcon("similar_products", iconWithTheme, 16);
    /**
     * Built from a name only and later paired with ibappIcon48; mainwin16TrIcon is paired with
     * ibappAlertIcon48.
     */
    public static final MessageIcon mainwin16Icon = new MessageIcon("mainwin16");
    public static final MessageIcon mainwin16TrIcon = new MessageIcon("mainwin16_tr");
    public static final MessageIcon anchorwinIcon = new MessageIcon("anchorwin");
    public static final MessageIcon anchorwin16Icon = new MessageIcon("anchorwin", 16);
    public static final MessageIcon darkAnchorLogoIcon13 = new MessageIcon("dark_anchor_logo", 13, 19);
    public static final MessageIcon darkAnchorLogoIcon12 = new MessageIcon("dark_anchor_logo", iconWithTheme, 12, 18);
    public static final MessageIcon darkAnchorLogo10Icon = new MessageIcon("dark_anchor_logo", 10, 14);
    /**
     * A BrandIcon built with no arguments; nothing in this class configures it further.
     */
    public static final Icon2 emptyBrandIcon = new BrandIcon();
    public static final MessageIcon whitebrand16Icon = new MessageIcon("whitebrand", 16);
    public static final MessageIcon anchorwinWhitelabelIcon = new MessageIcon("anchorwin_whitelabel");
    public static final MessageIcon anchorwin16WhitelabelIcon = new MessageIcon("anchorwin_16_whitelabel", 16);
    public static final MessageIcon darkAnchorLogoWhitelabel12Icon = new MessageIcon("dark_anchor_logo_whitelabel", 12, 23);
    public static final MessageIcon darkAnchorLogoWhitelabel10Icon = new MessageIcon("dark_anchor_logo_whitelabel", 10, 20);
    public static final MessageIcon darkAnchorLogoWhitelabel12AltIcon = new MessageIcon("dark_anchor_logo_whitelabel", iconWithTheme, 12, 23);
    public static final Icon2 ssllockIcon = new MessageIcon("ssllock", iconWithSizeSet, 16);
    public static final Icon2 rssFlaggedIcon = new MessageIcon("rss", iconWithCategory, 16);
    public static final MessageIcon acbalIcon = new MessageIcon("acbal", iconWithCategory, 16);
    public static final MessageIcon mktDepthIcon = new MessageIcon("mkt_depth", 16);
    /**
     * Uses the defaultStyle resolver with no size and is paired with arbMeter48Icon in the static
     * block.
     */
    public static final MessageIcon arbMeter16Icon = new MessageIcon("arb_meter16", defaultStyle);
    public static final MessageIcon tradesIcon = new MessageIcon("trades", iconWithCategory, 16);
    public static final MessageIcon bulletinIcon = new MessageIcon("bulletin", iconWithCategory, 16);
    public static final MessageIcon bookTraderIcon = new MessageIcon("book_trader", iconWithCategory, 16);
    public static final MessageIcon optTraderGroupIcon = new MessageIcon("opt_trader", iconWithCategory, 16);
    public static final MessageIcon chartsIcon = new MessageIcon("charts", iconWithCategory, 16);
    public static final MessageIcon thumbnailChartsIcon = new MessageIcon("thumbnail_charts", iconWithCategory, 16);
    public static final MessageIcon optionExercise16Icon = new MessageIcon("option_exercise_16", defaultStyle);
    public static final MessageIcon alertsIcon = new MessageIcon("alerts", iconWithCategory, 16);
    /**
     * The alertsIcon object itself, so it shares alerts48Icon without a setLargeIcon call of its
     * own.
     */
    public static final MessageIcon alertsAliasIcon = alertsIcon;
    public static final MessageIcon alertsTr16Icon = new MessageIcon("alerts_tr_16", defaultStyle);
    public static final MessageIcon orderIcon16 = new MessageIcon("order_icon", 16);
    public static final MessageIcon rebalanceGroupIcon = new MessageIcon("rebalance", iconWithCategory, 16);
    public static final MessageIcon timeAndSalesIcon = new MessageIcon("time_and_sales", iconWithCategory, 16);
    public static final MessageIcon oatsIcon = new MessageIcon("oats", iconWithCategory, 16);
    public static final MessageIcon riskNav16v2Icon = new MessageIcon("risk_nav_16x16v2", defaultStyle);
    public static final MessageIcon checkRisk16v2Icon = new MessageIcon("check_risk_16x16v2", defaultStyle);
    public static final MessageIcon greekPortfolio16Icon = new MessageIcon("greek_portfolio_16", defaultStyle);
    public static final MessageIcon modelNav16Icon = new MessageIcon("model_nav_16", defaultStyle);
    public static final MessageIcon topNews16Icon = new MessageIcon("top_news_16x16", iconWithTheme, 16);
    public static final Icon2 previewClassicIcon = new MessageIcon("preview_classic", appSettingsIcon);
    public static final Icon2 previewLightIcon = new MessageIcon("preview_light", appSettingsIcon);
    public static final Icon2 previewDarkIcon = new MessageIcon("preview_dark", appSettingsIcon);
    public static final Icon2 openwebIcon = new MessageIcon("openweb", iconWithSizeSet, 16);
    public static final Icon2 arrowsIcon = new MessageIcon("arrows", 36);
    public static final Icon2 arrowUp36Icon = new MessageIcon("arrow_up", 36);
    public static final Icon2 arrowDown36Icon = new MessageIcon("arrow_down", 36);
    public static final Icon2 switchpanel12Icon = new MessageIcon("switchpanel_12x12", 10);
    public static final Icon2 glLogoIcon = new MessageIcon("gl_logo");
    public static final Icon2 sortAscendingIcon = new MessageIcon("sort_ascending", 12);
    public static final Icon2 qxSortAscending12Icon = new MessageIcon("qx_sort_ascending_12x12", 12);
    public static final Icon2 qxSortAscendingBroken12Icon = new MessageIcon("qx_sort_ascending_broken_12x12", 12);
    public static final Icon2 sortDescendingIcon = new MessageIcon("sort_descending", 12);
    public static final Icon2 qxSortDescending12Icon = new MessageIcon("qx_sort_descending_12x12", 12);
    public static final Icon2 qxSortDescendingBroken12Icon = new MessageIcon("qx_sort_descending_broken_12x12", 12);
    public static final Icon2 sortAscendingBrokenIcon = new MessageIcon("sort_ascending_broken", 12);
    public static final Icon2 sortDescendingBrokenIcon = new MessageIcon("sort_descending_broken", 12);
    public static final Icon2 rebalanceImportIcon = new MessageIcon("rebalance_import", 16);
    public static final Icon2 rebalanceExportIcon = new MessageIcon("rebalance_export", 16);
    public static final Icon2 downArrow16Icon = new MessageIcon("down_arrow", 16);
    public static final Icon2 restrictedIcon = new MessageIcon("restricted", iconWithTheme, 12);
    public static final Icon2 oneToOne12Icon = new MessageIcon("one_to_one_12x12", iconWithTheme, 12);
    public static final MessageIcon quoteMatrixIcon = new MessageIcon("quote_matrix", iconWithTheme, 16);
    public static final MessageIcon fxMatrixIcon = new MessageIcon("fx_matrix", iconWithTheme, 16);
    public static final MessageIcon simpleToolboxIcon = new MessageIcon("simple_toolbox", iconWithTheme, 16);
    public static final MessageIcon quoteDetailsIcon = new MessageIcon("quote_details", iconWithTheme, 16);
    public static final MessageIcon economicCalendarIcon = new MessageIcon("economic_calendar", iconWithTheme, 16);
    public static final MessageIcon earningsCalendarIcon = new MessageIcon("earnings_calendar", iconWithTheme, 16);
    public static final MessageIcon streetCalendarIcon = new MessageIcon("street_calendar", iconWithTheme, 16);
    public static final MessageIcon analystActions16Icon = new MessageIcon("analyst_actions_16x16", iconWithTheme, 16);
    public static final MessageIcon dailyLineup32Icon = new MessageIcon("daily_lineup_32x32", iconWithTheme, 16);
    /**
     * Two ints after the resolver; SCROLL_HINT further down is this same object.
     */
    public static final Icon2 scrollHintIcon = new MessageIcon("scroll_hint", iconWithTheme, 100, 36);
    public static final Icon2 arrowLeftIcon = new MessageIcon("arrow_left");
    public static final Icon2 htmlExpandIcon = new MessageIcon("html_expand", iconWithTheme, 16);
    public static final Icon2 htmlContractIcon = new MessageIcon("html_contract", iconWithTheme, 16);
    public static final Icon2 lockPlus12Icon = new MessageIcon("lock_plus_16x16", iconWithTheme, 12);
    public static final Icon2 lockPlus16Icon = new MessageIcon("lock_plus_16x16", iconWithTheme, 16);
    public static final Icon2 configureSmallest8Icon = new MessageIcon("configure_smallest", iconWithTheme, 8);
    public static final Icon2 checkboxChecked8Icon = new MessageIcon("checkboxChecked", 8);
    public static final Icon2 checkboxUnChecked8Icon = new MessageIcon("checkboxUnChecked", 8);
    public static final Icon2 arrowRightSmallIcon = new MessageIcon("arrow_right_small");
    public static final Icon2 chartSliderNorthArrowDownIcon = new MessageIcon("chart_slider_north_arrow_down", 9);
    public static final Icon2 chartSliderNorthArrowOffIcon = new MessageIcon("chart_slider_north_arrow_off", 9);
    public static final Icon2 chartSliderNorthArrowOverIcon = new MessageIcon("chart_slider_north_arrow_over", 9);
    public static final Icon2 chartSliderEastArrowDownIcon = new MessageIcon("chart_slider_east_arrow_down", 9);
    public static final Icon2 chartSliderEastArrowOffIcon = new MessageIcon("chart_slider_east_arrow_off", 9);
    public static final Icon2 chartSliderEastArrowOverIcon = new MessageIcon("chart_slider_east_arrow_over", 9);
    public static final Icon2 chartSliderSouthArrowDownIcon = new MessageIcon("chart_slider_south_arrow_down", 9);
    public static final Icon2 chartSliderSouthArrowOffIcon = new MessageIcon("chart_slider_south_arrow_off", 9);
    public static final Icon2 chartSliderSouthArrowOverIcon = new MessageIcon("chart_slider_south_arrow_over", 9);
    public static final Icon2 chartSliderWestArrowDownIcon = new MessageIcon("chart_slider_west_arrow_down", 9);
    public static final Icon2 chartSliderWestArrowOffIcon = new MessageIcon("chart_slider_west_arrow_off", 9);
    public static final Icon2 chartSliderWestArrowOverIcon = new MessageIcon("chart_slider_west_arrow_over", 9);
    public static final Icon2 fail16Icon = new MessageIcon("fail_16x16", iconWithTheme, 16);
    /**
     * Passes 16 while equityResearch48Icon uses the same image name with 48; the static block
     * pairs the two.
     */
    public static final MessageIcon equityResearch32Icon = new MessageIcon("equity_research_32x32", iconWithCategory, 16);
    public static final Icon2 bulletin32Icon = new MessageIcon("bulletin", iconWithCategory, 32);
    public static final Icon2 ibMastheadIcon = new MessageIcon("IB_Masthead");
    public static final Icon2 closeAsEnvelopeIcon = new MessageIcon("close_as_envelope");
    public static final Icon2 equityResearch48Icon = new MessageIcon("equity_research_32x32", iconWithCategory, 48);
    public static final Icon2 whitebrand48Icon = new MessageIcon("whitebrand", 48);
    /**
     * From here to portfolioMaximizer48Icon the 48x48 fields pass only a name and no size; within
     * this class they are read only by the static block, which sets them as large icons.
     */
    public static final Icon2 ibappAlertBell48Icon = new MessageIcon("ibapp_alert_bell_48x48");
    public static final Icon2 ibappIcon48 = new MessageIcon("ibapp_icon_48x48");
    public static final Icon2 ibappAlertIcon48 = new MessageIcon("ibapp_alert_icon_48x48");
    public static final Icon2 anchorwin48Icon = new MessageIcon("anchorwin_48x48");
    public static final Icon2 anchorwinWhitelabel48Icon = new MessageIcon("anchorwin_whitelabel_48x48");
    public static final Icon2 alerts48Icon = new MessageIcon("alerts_48x48");
    public static final Icon2 acDiAlgo48Icon = new MessageIcon("ac_di_algo_48x48");
    public static final Icon2 acbal48Icon = new MessageIcon("acbal_48x48");
    public static final Icon2 analytics48Icon = new MessageIcon("analytics_48x48");
    public static final Icon2 arbMeter48Icon = new MessageIcon("arb_meter_48x48");
    public static final Icon2 basket48Icon = new MessageIcon("basket_48x48");
    public static final Icon2 blotter48Icon = new MessageIcon("blotter_48x48");
    public static final Icon2 bookTrader48Icon = new MessageIcon("book_trader_48x48");
    public static final Icon2 bulletin48Icon = new MessageIcon("bulletin_48x48");
    public static final Icon2 charts48Icon = new MessageIcon("charts_48x48");
    public static final Icon2 checkRisk48Icon = new MessageIcon("check_risk_48x48");
    public static final Icon2 editModel48Icon = new MessageIcon("edit_model_48x48");
    public static final Icon2 fx48Icon = new MessageIcon("fx_48x48");
    public static final Icon2 fxMatrix48Icon = new MessageIcon("fx_matrix_48x48");
    public static final Icon2 fundamentals48Icon = new MessageIcon("fundamentals_48x48");
    public static final Icon2 greekPortfolio48Icon = new MessageIcon("greek_portfolio_48x48");
    public static final Icon2 help48Icon = new MessageIcon("help_48x48");
    public static final Icon2 indexTrader48Icon = new MessageIcon("index_trader_48x48");
    public static final Icon2 optRollover48Icon = new MessageIcon("opt_rollover_48x48");
    public static final Icon2 optWrite48Icon = new MessageIcon("opt_write_48x48");
    public static final Icon2 info48x48Icon = new MessageIcon("info_48x48");
    public static final Icon2 integratedTicket48Icon = new MessageIcon("integrated_ticket_48x48");
    public static final Icon2 mktDepth48Icon = new MessageIcon("mkt_depth_48x48");
    public static final Icon2 modelNav48Icon = new MessageIcon("model_nav_48x48");
    public static final Icon2 oats48Icon = new MessageIcon("oats_48x48");
    public static final Icon2 optionExercise48Icon = new MessageIcon("option_exercise_48x48");
    public static final Icon2 optTrader48Icon = new MessageIcon("opt_trader_48x48");
    public static final Icon2 orderIcon48Icon = new MessageIcon("order_icon_48x48");
    public static final Icon2 rebalance48Icon = new MessageIcon("rebalance_48x48");
    public static final Icon2 riskNav48Icon = new MessageIcon("risk_nav_48x48");
    public static final Icon2 rssStill48Icon = new MessageIcon("rss_still_48x48");
    public static final Icon2 slbPage48Icon = new MessageIcon("slb_page_48x48");
    public static final Icon2 spread48Icon = new MessageIcon("spread_48x48");
    public static final Icon2 timeAndSales48Icon = new MessageIcon("time_and_sales_48x48");
    public static final Icon2 trades48Icon = new MessageIcon("trades_48x48");
    public static final Icon2 portfolioMaximizer48Icon = new MessageIcon("portfolio_maximizer_48x48");
    /**
     * Unlike most of the 48x48 fields above, this one and a few that follow pass 48 explicitly.
     */
    public static final Icon2 quoteMatrix48Icon = new MessageIcon("quote_matrix_48x48", 48);
    public static final Icon2 contractFieldOldIcon = new MessageIcon("contract_field_old");
    public static final Icon2 contractFieldNewIcon = new MessageIcon("contract_field_new");
    public static final Icon2 quoteDetails48Icon = new MessageIcon("quote_details_48x48", 48);
    public static final Icon2 indexIndicationIcon = new MessageIcon("index_indication");
    public static final Icon2 noIndexIndicationIcon = new MessageIcon("no_index_indication");
    public static final Icon2 economicCalendar48Icon = new MessageIcon("economic_calendar_48x48", 48);
    public static final Icon2 earningsCalendar48Icon = new MessageIcon("earnings_calendar_48x48", 48);
    public static final Icon2 streetCalendar48Icon = new MessageIcon("street_calendar_48x48", 48);
    public static final Icon2 simpleToolbox48Icon = new MessageIcon("simple_toolbox_48x48", 48);
    public static final Icon2 analystActions48Icon = new MessageIcon("analyst_actions_48x48");
    public static final Icon2 dailyLineup48Icon = new MessageIcon("daily_lineup_48x48");
    public static final Icon2 topNews48Icon = new MessageIcon("top_news_48x48", 48);
    /**
     * Uses the overload that takes three image names and two ints.
     */
    public static final Icon2 rightBuyIcon = new MessageIcon("right_buy", "right_buy_mouseover", "right_buy_depressed", 37, 22);
    public static final Icon2 rightSellIcon = new MessageIcon("right_sell", "right_sell_mouseover", "right_sell_depressed", 37, 22);
    public static final Icon2 rightBuyCloseIcon = new MessageIcon("right_buy_close", "right_buy_close_mouseover", "right_buy_depressed", 37, 22);
    public static final Icon2 rightSellCloseIcon = new MessageIcon("right_sell_close", "right_sell_close_mouseover", "right_sell_depressed", 37, 22);
    public static final Icon2 rightLightQuoteIcon = new MessageIcon("right_light_quote", "right_dark_quote", 16);
    public static final Icon2 rightChartIcon = new MessageIcon("right_chart", 16);
    public static final Icon2 rightNewsIcon = new MessageIcon("right_news", 16);
    public static final Icon2 rightDarkFundamentalsIcon = new MessageIcon("right_dark_fundamentals", "right_light_fundamentals", 16);
    public static final Icon2 rightTimesalesIcon = new MessageIcon("right_timesales", 16);
    public static final Icon2 timeSalesTimePeriodIcon = new MessageIcon("time_sales_time_period", iconWithSizeSet, 19);
    public static final Icon2 rightOptionsChainIcon = new MessageIcon("right_optionschain", 16);
    public static final Icon2 rightAlertsIcon = new MessageIcon("right_alerts", 16);
    public static final Icon2 selectWorkspaceArrowIcon = new MessageIcon("select_workspace_arrow", 75);
    public static final Icon2 predefinedWorkspaceImage = new MessageIcon("predefined_workspace_image", appSettingsIcon);
    /**
     * WS1 to WS3 each use the appSettingsIcon resolver with no size, like
     * predefinedWorkspaceImage.
     */
    public static final Icon2 ws1Image = new MessageIcon("WS1", appSettingsIcon);
    public static final Icon2 ws2Image = new MessageIcon("WS2", appSettingsIcon);
    public static final Icon2 ws3Image = new MessageIcon("WS3", appSettingsIcon);
    public static final Icon2 blankWorkspaceImage = new MessageIcon("blank_workspace_image");
    /**
     * The tradesIcon object itself, so it shares trades48Icon once the static block has run.
     */
    public static final MessageIcon tradesAliasIcon = tradesIcon;
    public static final Icon2 amActive12Icon = new MessageIcon("am_active_12x12", 12);
    public static final Icon2 amCanceled12Icon = new MessageIcon("am_canceled_12x12", 12);
    public static final Icon2 amCompleted12Icon = new MessageIcon("am_completed_12x12", 12);
    /**
     * Both advanced order management icons use appSettingsIcon with no size.
     */
    public static final Icon2 advancedOrderManagementToolIcon = new MessageIcon("advanced_order_management_tool", appSettingsIcon);
    public static final Icon2 backToAdvancedOrderManagementToolIcon = new MessageIcon("back_to_advanced_order_management_tool", appSettingsIcon);

    // Icons named by the other packages. Those that stand for an icon above share it; the
    // others are named icons of their own (a blank placeholder while no image is shipped).
    public static final Icon2 ACTIVE_STATE = new MessageIcon("active_state", 16);
    public static final Icon2 ACTIVITY_MONITORING_ICON = new MessageIcon("activity_monitoring", 16);
    public static final Icon2 ADD = new MessageIcon("add", 16);
    public static final Icon2 ADMIN = new MessageIcon("admin", 16);
    /**
     * Alias of advisorIcon; the same object under the name the other packages use.
     */
    public static final Icon2 ADVISOR = advisorIcon;
    public static final Icon2 ANALYST_ACTIONS = analystActions16Icon;
    public static final Icon2 API_ICON = new MessageIcon("api", 16);
    public static final Icon2 AUTO_RESET_ICON = new MessageIcon("auto_reset", 16);
    public static final Icon2 AUTO_ROUTED_ICON = autoRoutedIcon;
    public static final Icon2 BETA_HEDGE = new MessageIcon("beta_hedge", 16);
    public static final Icon2 BLINK_ICON = new MessageIcon("blink", 16);
    public static final Icon2 CALENDAR_ICON = new MessageIcon("calendar", 16);
    public static final Icon2 CALL = new MessageIcon("call", 16);
    /**
     * CANCEL_ALL and CANCEL_ALL_ICON are both the 13-pixel cancelAllIcon object.
     */
    public static final Icon2 CANCEL_ALL = cancelAllIcon;
    public static final Icon2 CANCEL_ALL_ICON = cancelAllIcon;
    /**
     * Same arguments as cancelIcon further down, yet a separate object; CHART_ICON and chartIcon
     * follow the same pattern.
     */
    public static final Icon2 CANCEL_ICON = new MessageIcon("cancel", 16);
    public static final Icon2 CHART_ICON = new MessageIcon("chart", 16);
    public static final Icon2 CHECK_MARK = new MessageIcon("check_mark", 16);
    public static final Icon2 CLEAR_LOG = clearLogIcon;
    public static final Icon2 CLICK_TRADER = new MessageIcon("click_trader", 16);
    public static final Icon2 CLOSE_ICON = new MessageIcon("close", 16);
    public static final Icon2 CLOSE_PRICE_INFO = new MessageIcon("close_price_info", 16);
    public static final Icon2 COMBO_LEG_ICON = new MessageIcon("combo_leg", 16);
    public static final Icon2 COMPLETED_ICON = new MessageIcon("completed", 16);
    public static final Icon2 COMPLETED_ORDERS = completedOrdersIcon;
    /**
     * CONFIGURE and CONFIGURE_ICON pass identical arguments but are two distinct objects, so
     * identity comparisons between them fail.
     */
    public static final Icon2 CONFIGURE = new MessageIcon("configure", 16);
    public static final Icon2 CONFIGURE_ICON = new MessageIcon("configure", 16);
    public static final Icon2 CONFLICT_ICON = new MessageIcon("conflict", 16);
    public static final Icon2 CUSTOMER_ICON = new MessageIcon("customer", 16);
    public static final Icon2 DAILY_LINEUP = dailyLineup32Icon;
    public static final Icon2 DEACTIVATED_ICON = new MessageIcon("deactivated", 16);
    public static final Icon2 DEFAULT_PANEL_IMAGE = new MessageIcon("default_panel_image", 16);
    public static final Icon2 DEFAULT_STATE = new MessageIcon("default_state", 16);
    public static final Icon2 DELETE_ICON = new MessageIcon("delete", 16);
    public static final Icon2 DELETE_ROW = new MessageIcon("delete_row", 16);
    public static final Icon2 DELTA_HEDGE = new MessageIcon("delta_hedge", 16);
    public static final Icon2 DESCRIPTION = new MessageIcon("description", 16);
    public static final Icon2 EDIT_ICON = new MessageIcon("edit", 16);
    public static final Icon2 EXPAND = expandIcon;
    public static final Icon2 EXPORT_ICON = new MessageIcon("export", 16);
    public static final Icon2 FAVORITE = new MessageIcon("favorite", 16);
    public static final Icon2 FEATURES_ICON = new MessageIcon("features", 16);
    public static final Icon2 FILTER = new MessageIcon("filter", 16);
    /**
     * Aliases the 24-pixel fundamentals24Icon, not fundamentalIcon, which is the icon paired with
     * fundamentals48Icon in the static block.
     */
    public static final Icon2 FUNDAMENTALS_ICON = fundamentals24Icon;
    public static final Icon2 FUNDAMENTAL_ANALYSIS_ICON = new MessageIcon("fundamental_analysis", 16);
    public static final Icon2 FX_HEDGE = new MessageIcon("fx_hedge", 16);
    public static final Icon2 FX_MATRIX = fxMatrixIcon;
    public static final Icon2 GENERIC_TICK_ICON = new MessageIcon("generic_tick", 16);
    public static final Icon2 GIVE_UPS_ICON = new MessageIcon("give_ups", 16);
    public static final Icon2 GROSS_PRICE_ICON = new MessageIcon("gross_price", 16);
    public static final Icon2 GUIDE = new MessageIcon("guide", 16);
    public static final Icon2 HALTED = new MessageIcon("halted", 16);
    /**
     * The helpIcon16 object, so it carries help48Icon after class initialisation.
     */
    public static final Icon2 HELP_ICON = helpIcon16;
    public static final Icon2 HIDE_ICON = new MessageIcon("hide", 16);
    public static final Icon2 HINT_ICON = new MessageIcon("hint", 16);
    public static final Icon2 HISTORICAL_DATA = new MessageIcon("historical_data", 16);
    public static final Icon2 HOTKEY_DETAILS = new MessageIcon("hotkey_details", 16);
    public static final Icon2 HOT_NEWS = hotNews16Icon;
    public static final Icon2 ICON_APPLIED = new MessageIcon("icon_applied", 16);
    public static final Icon2 ICON_NOT_APPLIED = new MessageIcon("icon_not_applied", 16);
    public static final Icon2 IGNORE_RTH_ICON = new MessageIcon("ignore_rth", 16);
    public static final Icon2 IMPORT_ICON = new MessageIcon("import", 16);
    public static final Icon2 INACTIVE = new MessageIcon("inactive", 16);
    public static final Icon2 INACTIVE_STATE = new MessageIcon("inactive_state", 16);
    public static final Icon2 INFORMATION_TOOLS = informationToolsIcon;
    public static final Icon2 LAYOUTS = new MessageIcon("layouts", 16);
    public static final Icon2 LAYOUT_ICON = layoutIcon;
    public static final Icon2 LIQUIDATE = new MessageIcon("liquidate", 16);
    public static final Icon2 MARKER = new MessageIcon("marker", 16);
    public static final Icon2 MARKET_DATA_TOOLS_ICON = new MessageIcon("market_data_tools", 16);
    public static final Icon2 MORE_INFO = new MessageIcon("more_info", 16);
    public static final Icon2 MOVE_DOWN_ICON = new MessageIcon("move_down", 16);
    public static final Icon2 MOVE_UP_ICON = new MessageIcon("move_up", 16);
    public static final Icon2 NET_PRICE_ICON = new MessageIcon("net_price", 16);
    /**
     * NEWS and NEWS_ICON are both the newsIcon object.
     */
    public static final Icon2 NEWS = newsIcon;
    public static final Icon2 NEWS_ICON = newsIcon;
    public static final Icon2 NORMAL_ICON = new MessageIcon("normal", 16);
    public static final Icon2 OK_ICON = new MessageIcon("ok", 16);
    /**
     * The orderIcon16 object; orderIcon further down is the same object too, so both carry
     * orderIcon48Icon.
     */
    public static final Icon2 ORDER_ICON = orderIcon16;
    public static final Icon2 ORDER_MANAGEMENT_ICON = orderManagementIcon;
    public static final Icon2 ORDER_TICKET = new MessageIcon("order_ticket", 16);
    public static final Icon2 OUTSIDE_RTH = new MessageIcon("outside_rth", 16);
    public static final Icon2 PAGE_TYPE_ICON = new MessageIcon("page_type", 16);
    public static final Icon2 PAIR_TRADE = new MessageIcon("pair_trade", 16);
    public static final Icon2 PICK_ICON = new MessageIcon("pick", 16);
    public static final Icon2 PLAYING_ICON = new MessageIcon("playing", 16);
    public static final Icon2 PLAY_ICON = playIcon;
    public static final Icon2 POPUP_BUY = new MessageIcon("popup_buy", 16);
    public static final Icon2 POPUP_EXTRA = new MessageIcon("popup_extra", 16);
    public static final Icon2 POPUP_FUNDAMENTALS = new MessageIcon("popup_fundamentals", 16);
    public static final Icon2 POPUP_OPTION_TRADER = new MessageIcon("popup_option_trader", 16);
    public static final Icon2 POPUP_QUOTE_DETAILS = new MessageIcon("popup_quote_details", 16);
    public static final Icon2 POPUP_SELL = new MessageIcon("popup_sell", 16);
    public static final Icon2 POPUP_TIME_AND_SALES = new MessageIcon("popup_time_and_sales", 16);
    public static final Icon2 PRIMARY_ICON = new MessageIcon("primary", 16);
    public static final Icon2 PRODUCT = new MessageIcon("product", 16);
    public static final Icon2 PROTECTED = new MessageIcon("protected", 16);
    public static final Icon2 QUOTE_MATRIX = quoteMatrixIcon;
    public static final Icon2 RATING = new MessageIcon("rating", 16);
    public static final Icon2 RECENTER = recenterIcon;
    public static final Icon2 RISK_MANAGEMENT_TOOLS_ICON = new MessageIcon("risk_management_tools", 16);
    public static final Icon2 SCROLL_HINT = scrollHintIcon;
    public static final Icon2 SEARCH_ICON = new MessageIcon("search", 16);
    public static final Icon2 SELECT_COLUMNS_ICON = new MessageIcon("select_columns", 16);
    /**
     * Same arguments as settingsIcon further down but a separate object; TOOLTIP and TOOLTIP_ICON,
     * and the TOGGLE_ON and TOGGLE_OFF pairs against toggleOn and toggleOff, follow the same
     * pattern.
     */
    public static final Icon2 SETTINGS = new MessageIcon("settings", 16);
    public static final Icon2 SMART_ROUTE = new MessageIcon("smart_route", 16);
    public static final Icon2 SORT1_ASC = new MessageIcon("sort1_asc", 16);
    public static final Icon2 SORT1_DESC = new MessageIcon("sort1_desc", 16);
    public static final Icon2 SORT2_ASC = new MessageIcon("sort2_asc", 16);
    public static final Icon2 SORT2_DESC = new MessageIcon("sort2_desc", 16);
    public static final Icon2 SORT3_ASC = new MessageIcon("sort3_asc", 16);
    public static final Icon2 SORT3_DESC = new MessageIcon("sort3_desc", 16);
    public static final Icon2 SORT_ASCENDING = sortAscendingIcon;
    public static final Icon2 SORT_ASCENDING_BROKEN = sortAscendingBrokenIcon;
    public static final Icon2 SORT_DESCENDING = sortDescendingIcon;
    public static final Icon2 SORT_DESCENDING_BROKEN = sortDescendingBrokenIcon;
    public static final Icon2 SPREAD_ICON = spreadIcon;
    public static final Icon2 STATE_OFF = new MessageIcon("state_off", 16);
    public static final Icon2 STATE_OFF_ROLLOVER = new MessageIcon("state_off_rollover", 16);
    public static final Icon2 STATE_ON = new MessageIcon("state_on", 16);
    public static final Icon2 STATE_ON_ROLLOVER = new MessageIcon("state_on_rollover", 16);
    public static final Icon2 SWITCH_VIEW = new MessageIcon("switch_view", 16);
    public static final Icon2 TECHNICAL_ANALYSIS_ICON = new MessageIcon("technical_analysis", 16);
    public static final Icon2 TEMPLATE_ICON = new MessageIcon("template", 16);
    public static final Icon2 TIME_AND_SALES = timeAndSalesIcon;
    public static final Icon2 TOGGLE_OFF = new MessageIcon("toggle_off", 16);
    public static final Icon2 TOGGLE_ON = new MessageIcon("toggle_on", 16);
    public static final Icon2 TOOLTIP = new MessageIcon("tooltip", 16);
    public static final Icon2 TOOLTIP_ICON = new MessageIcon("tooltip", 16);
    public static final Icon2 VOL_BACKEND = new MessageIcon("vol_backend", 16);
    public static final Icon2 VOL_DAILY_BACKEND = new MessageIcon("vol_daily_backend", 16);
    public static final Icon2 VOL_DAILY_FRONTEND = new MessageIcon("vol_daily_frontend", 16);
    public static final Icon2 VOL_FRONTEND = new MessageIcon("vol_frontend", 16);
    /**
     * The warningIcon16 object, sharing whatever large icon the static block gives it.
     */
    public static final Icon2 WARNING_ICON = warningIcon16;
    public static final Icon2 WINDOWS_ICON = new MessageIcon("windows", 16);
    public static final Icon2 WORKSPACE_CONFIGURATION_ICON = new MessageIcon("workspace_configuration", 16);
    public static final Icon2 aggBookIcon = new MessageIcon("agg_book", 16);
    public static final Icon2 alertIcon = new MessageIcon("alert", 16);
    public static final Icon2 altModeAltStyle = new MessageIcon("alt_mode_alt_style", 16);
    public static final Icon2 altModeAltStyle2 = new MessageIcon("alt_mode_alt_style2", 16);
    public static final Icon2 altModeSecondaryStyle = new MessageIcon("alt_mode_secondary_style", 16);
    public static final Icon2 altModeStyle = new MessageIcon("alt_mode_style", 16);
    public static final Icon2 altModeTertiaryStyle = new MessageIcon("alt_mode_tertiary_style", 16);
    public static final Icon2 altStyle = new MessageIcon("alt_style", 16);
    public static final Icon2 altStyle2 = new MessageIcon("alt_style2", 16);
    public static final Icon2 bookIcon = new MessageIcon("book", 16);
    public static final Icon2 cancelIcon = new MessageIcon("cancel", 16);
    public static final Icon2 chartIcon = new MessageIcon("chart", 16);
    public static final Icon2 clearIcon = new MessageIcon("clear", 16);
    /**
     * Aliases the 12-pixel closeIcon12, while CLOSE_ICON above is a separate 16-pixel icon built
     * from the image name "close".
     */
    public static final Icon2 closeIcon = closeIcon12;
    public static final Icon2 collapsedIcon = new MessageIcon("collapsed", 16);
    public static final Icon2 colorIcon = new MessageIcon("color", 16);
    public static final Icon2 deepBookIcon = new MessageIcon("deep_book", 16);
    public static final Icon2 defaultTrackArmedIcon = new MessageIcon("default_track_armed", 16);
    public static final Icon2 defaultTrackIcon = new MessageIcon("default_track", 16);
    public static final Icon2 expandedIcon = new MessageIcon("expanded", 16);
    public static final Icon2 financialDataIcon = new MessageIcon("financial_data", 16);
    public static final Icon2 financialsIcon = new MessageIcon("financials", 16);
    public static final Icon2 helpIcon = helpIcon16;
    public static final Icon2 linkIcon = new MessageIcon("link", 16);
    public static final Icon2 marketIcon = new MessageIcon("market", 16);
    /**
     * maxIcon, minIcon and restoreIcon are the max12Icon, min12Icon and restore12Icon objects, not
     * new 16-pixel icons.
     */
    public static final Icon2 maxIcon = max12Icon;
    public static final Icon2 minGroupIcon = new MessageIcon("min_group", 16);
    public static final Icon2 minIcon = min12Icon;
    public static final Icon2 missingIcon = new MessageIcon("missing", 16);
    public static final Icon2 newOrderIcon = new MessageIcon("new_order", 16);
    public static final Icon2 orderIcon = orderIcon16;
    public static final Icon2 portfolioIcon = new MessageIcon("portfolio", 16);
    public static final Icon2 positionIcon = new MessageIcon("position", 16);
    public static final Icon2 priceIcon = new MessageIcon("price", 16);
    public static final Icon2 rapidIcon = new MessageIcon("rapid", 16);
    public static final Icon2 reportIcon = new MessageIcon("report", 16);
    public static final Icon2 restoreIcon = restore12Icon;
    public static final Icon2 secondaryStyle = new MessageIcon("secondary_style", 16);
    public static final Icon2 settingsIcon = new MessageIcon("settings", 16);
    public static final Icon2 smallRestoreIcon = new MessageIcon("small_restore", 16);
    public static final Icon2 style = new MessageIcon("style", 16);
    public static final Icon2 tertiaryStyle = new MessageIcon("tertiary_style", 16);
    public static final Icon2 toggleOff = new MessageIcon("toggle_off", 16);
    public static final Icon2 toggleOn = new MessageIcon("toggle_on", 16);
    public static final Icon2 toolIcon = new MessageIcon("tool", 16);
    public static final Icon2 trackArmedIcon = new MessageIcon("track_armed", 16);
    public static final Icon2 trackIcon = new MessageIcon("track", 16);
    public static final Icon2 tradeIcon = new MessageIcon("trade", 16);
    public static final Icon2 watchIcon = new MessageIcon("watch", 16);
    public static final Icon2 windowIcon = new MessageIcon("window", 16);

    // Attaches the 48x48 variants to their small counterparts.
    static {
        // A static block runs in textual order with the field initialisers, so every field named
        // here has already been built; moving the block above any of them would fail to compile
        // for a simple-name reference. Each call targets a field declared as MessageIcon, and
        // aliases of these objects see the same pairing because they are the same instance.
        mainwin16Icon.setLargeIcon(ibappIcon48);
        anchorwinIcon.setLargeIcon(anchorwin48Icon);
        mainwin16TrIcon.setLargeIcon(ibappAlertIcon48);
        whitebrand16Icon.setLargeIcon(whitebrand48Icon);
        anchorwinWhitelabelIcon.setLargeIcon(anchorwinWhitelabel48Icon);
        alertsIcon.setLargeIcon(alerts48Icon);
        alertsTr16Icon.setLargeIcon(ibappAlertBell48Icon);
        equityResearch32Icon.setLargeIcon(equityResearch48Icon);
        acbalIcon.setLargeIcon(acbal48Icon);
        acDiAlgoIcon.setLargeIcon(acDiAlgo48Icon);
        arbMeter16Icon.setLargeIcon(arbMeter48Icon);
        // Pairs the 14-pixel analytics icon; the 16- and 32-pixel analytics icons stay unpaired.
        analyticsIcon14.setLargeIcon(analytics48Icon);
        basketIcon.setLargeIcon(basket48Icon);
        blotterIcon.setLargeIcon(blotter48Icon);
        bookTraderIcon.setLargeIcon(bookTrader48Icon);
        bulletinIcon.setLargeIcon(bulletin48Icon);
        chartsIcon.setLargeIcon(charts48Icon);
        checkRisk16v2Icon.setLargeIcon(checkRisk48Icon);
        fxIcon.setLargeIcon(fx48Icon);
        fxMatrixIcon.setLargeIcon(fxMatrix48Icon);
        // fundamentalIcon uses iconWithSizeSet at 16; FUNDAMENTALS_ICON points at
        // fundamentals24Icon and is not affected by this call.
        fundamentalIcon.setLargeIcon(fundamentals48Icon);
        helpIcon16.setLargeIcon(help48Icon);
        greekPortfolio16Icon.setLargeIcon(greekPortfolio48Icon);
        indexTraderIcon.setLargeIcon(indexTrader48Icon);
        optRolloverIcon.setLargeIcon(optRollover48Icon);
        optWriteIcon.setLargeIcon(optWrite48Icon);
        // Pairs infoIcon16 with info48x48Icon, not with info48Icon, which is a separate object
        // built from the name "info" at 48.
        infoIcon16.setLargeIcon(info48x48Icon);
        integratedTicketIcon.setLargeIcon(integratedTicket48Icon);
        modelNav16Icon.setLargeIcon(modelNav48Icon);
        mktDepthIcon.setLargeIcon(mktDepth48Icon);
        oatsIcon.setLargeIcon(oats48Icon);
        optTraderGroupIcon.setLargeIcon(optTrader48Icon);
        optionExercise16Icon.setLargeIcon(optionExercise48Icon);
        orderIcon16.setLargeIcon(orderIcon48Icon);
        // Targets editModelMessageIcon; editModelIcon, with the same arguments, is not paired.
        editModelMessageIcon.setLargeIcon(editModel48Icon);
        rebalanceGroupIcon.setLargeIcon(rebalance48Icon);
        riskNav16v2Icon.setLargeIcon(riskNav48Icon);
        rssStillIcon.setLargeIcon(rssStill48Icon);
        slbPageIcon.setLargeIcon(slbPage48Icon);
        spreadIcon.setLargeIcon(spread48Icon);
        timeAndSalesIcon.setLargeIcon(timeAndSales48Icon);
        tradesIcon.setLargeIcon(trades48Icon);
        portfolioMaximizerIcon.setLargeIcon(portfolioMaximizer48Icon);
        warningIcon16.setLargeIcon(bulletin48Icon);
        quoteMatrixIcon.setLargeIcon(quoteMatrix48Icon);
        quoteDetailsIcon.setLargeIcon(quoteDetails48Icon);
        economicCalendarIcon.setLargeIcon(economicCalendar48Icon);
        earningsCalendarIcon.setLargeIcon(earningsCalendar48Icon);
        streetCalendarIcon.setLargeIcon(streetCalendar48Icon);
        simpleToolboxIcon.setLargeIcon(simpleToolbox48Icon);
        analystActions16Icon.setLargeIcon(analystActions48Icon);
        dailyLineup32Icon.setLargeIcon(dailyLineup48Icon);
        // The last pairing; when the block ends, class initialisation is complete and every public
        // field holds its final object.
        topNews16Icon.setLargeIcon(topNews48Icon);
    }

}
