/*
 * Provides debug logging for window focus and snapping through two lazily created singletons that
 * share one background DebugLogThread. Each instance reads Settings2 when it is built and starts
 * the shared thread on first use. The log methods write only while the instance's enabled field is
 * true, and they turn any failure into a generic problem report instead of throwing. The frame,
 * pair and set variants build a text description and pass it to log.
 */
package veldaren.plaf;

import java.util.Iterator;
import java.util.Set;

import jclient.AppContext;
import jutils.StringUtils;
import jutils.ToStringUtil;
import jutils.thread.DebugLogThread;
import obtator.jclient.DialogSupport;
import obtator.belvalio.Settings2;

public abstract class Logger {
    private final static String FOCUS_AND_SNAPPING = "focusAndSnapping";
    private static final String TO_FRONT_DEBUG = "ToFrontDebug";
    private final static String SNAPPING_DEBUG = "SnappingDebug";

    /**
     * A single writer thread is shared by both singletons, and output from both goes to it.
     */
    private final static DebugLogThread debugLogger =
        new DebugLogThread(
            "ToFrontAndSnappingDebug",
            Logger.class,
            new ContentWindow());

    private static MarketStatsKind focusInstance;
    private static ChartTimeSalesKind snappingInstance;

    public static Logger getFocusInstance() {
        if (focusInstance == null) {
            // The instance is created under the class lock so that concurrent first callers do not
            // each build one.
            synchronized (Logger.class) {
                if (focusInstance == null) {
                    focusInstance = new MarketStatsKind();
                }
            }
        }
        return focusInstance;
    }

    /** The logger of the snapped windows. */
    public static Logger getInstance() {
        return getSnappingInstance();
    }

    public static Logger getSnappingInstance() {
        if (snappingInstance == null) {
            synchronized (Logger.class) {
                if (snappingInstance == null) {
                    snappingInstance = new ChartTimeSalesKind();
                }
            }
        }
        return snappingInstance;
    }

    protected abstract String getDebugName();

    protected Settings2 settings;
    protected boolean enabled;

    private Logger() {
        try {
            settings = new Settings2();
            settings.read(Settings2.getDefaultLocation());
            // A thread may be started only once, so only the first constructor that finds it still
            // in the NEW state starts it, and the second singleton skips this step.
            if (Thread.State.NEW.equals(debugLogger.getState())) {
                debugLogger.start();
            }
        } catch (final Throwable t) {
            // A failure is logged and the instance is still built. If the Settings2 constructor
            // itself throws, settings stays null.
            StringUtils.logException("ToFrontAndSnappingDebug: unable to read jts.ini", t);
        }
    }

    /**
     * Writes one line made of the subclass's debug name and the described parts. When stackTrace
     * is true, it writes a second entry with the current call stack, captured from a new
     * Exception, so the stack includes log and its callers.
     */
    public void log(final boolean stackTrace, final Object[] parts) {
        final boolean debug = isEnabled();
        if (!debug) {
            return;
        }

        try {
            debugLogger
                .write(
                    StringUtils.format(
                        ToStringUtil
                            .concat(
                                new String[] {
                                    getDebugName(), ToStringUtil
                                        .describe(parts) })));

            if (!stackTrace) {
                return;
            }

            final StackTraceElement elems[] =
                (new Exception("Stack Trace")).getStackTrace();

            debugLogger.write(StringUtils.format(ToStringUtil.describeStack(elems)));
        } catch (final Throwable t) {
            reportProblem();
        }
    }

    public void logFrame(
        final DialogSupport d,
        final boolean stackTrace,
        final Object[] parts) {
        // Checks enabled before building the description to avoid formatting work; log checks it
        // again.
        if (!isEnabled()) {
            return;
        }

        try {
            log(stackTrace, new Object[] { describeFrame(d, parts) });
        } catch (final Throwable t) {
            reportProblem();
        }
    }

    public void logFramePair(
        final TicketKind fp,
        final boolean stackTrace,
        final Object[] parts) {
        if (!isEnabled()) {
            return;
        }

        try {
            log(stackTrace, new Object[] { describePair(fp, parts) });
        } catch (final Throwable t) {
            reportProblem();
        }
    }

    /**
     * Writes one tab-indented line per DialogSupport in iteration order, passing an index that
     * counts from 0 as the part. Two frames give a header followed by lines for 0 and 1. An
     * element of another type throws ClassCastException, which is reported through reportProblem.
     */
    public void logOrderedFrames(final Set s) {
        if (!isEnabled()) {
            return;
        }

        try {
            int ix = 0;
            final StringBuilder sb = new StringBuilder("Ordered Frames\n");
            for (final Iterator it = s.iterator(); it.hasNext();) {
                final DialogSupport d = (DialogSupport) it.next();
                sb
                    .append("\t")
                    .append(
                        describeFrame(
                            d,
                            new Object[] { Integer.toString(ix++) }))
                    .append("\n");
            }

            log(false, new Object[] { sb });
        } catch (final Throwable t) {
            reportProblem();
        }
    }

    /**
     * Works like logOrderedFrames, but every element must be a TicketKind and is described with
     * its toString.
     */
    public void logFramePairs(final Set s) {
        if (!isEnabled()) {
            return;
        }

        try {
            int ix = 0;
            final StringBuilder sb = new StringBuilder("Frame Pairs\n");
            for (final Iterator it = s.iterator(); it.hasNext();) {
                final TicketKind fp = (TicketKind) it.next();
                sb
                    .append("\t")
                    .append(
                        describePair(
                            fp,
                            new Object[] { Integer.toString(ix++) }))
                    .append("\n");
            }

            log(false, new Object[] { sb });
        } catch (final Throwable t) {
            reportProblem();
        }
    }

    /**
     * Reads only the enabled field; computeDebugEnabled is reached separately through
     * isDebugEnabled.
     */
    private boolean isEnabled() {
        return enabled;
    }

    private String describePair(final TicketKind fp, final Object[] parts) {
        return ToStringUtil
            .concat(
                new String[] { ToStringUtil.describe(parts), ": ", fp.toString() });
    }

    /**
     * The format is parts, then ": ", then typeName.instanceName@title.
     */
    private String describeFrame(final DialogSupport d, final Object[] parts) {
        return ToStringUtil
            .concat(
                new String[] {
                    ToStringUtil.describe(parts), ": ", d
                        .getTypeName(), ".", d.getInstanceName(), "@", d.getTitle() });
    }

    /**
     * The order of the checks matters: getInstance is called only after isCreated, and
     * isAdministrator only after rights is known to be non-null. Debug mode must also be on.
     */
    private static boolean computeDebugEnabled() {
        return ((AppContext.isCreated() &&
        	AppContext.getInstance().getRights() != null &&
        	AppContext.getInstance().getRights().isAdministrator()
        ) && StringUtils.isDebugMode());
    }

    private void reportProblem() {
        StringUtils
            .logProblem("problem debugging snapping and focus");
    }

    // lets the subclasses of this package reach the private constructor
    Logger(final ContentWindow marker) {
        this();
    }

    static boolean isDebugEnabled() {
        return computeDebugEnabled();
    }
}
