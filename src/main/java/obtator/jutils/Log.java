/*
 * Static logging facade: messages are prefixed with a time and a thread label, then printed to the
 * console stream from LogStreams and/or appended with a clock timestamp to one shared log
 * OutputStream. Error paths pass each throwable through an ErrorFilter that drops repeats, then
 * print its stack to the error stream, write it to the log file and hand it to an optional
 * IDiagnostics. openLog and openLogFile open the file in append mode. changeLogFile installs the
 * new stream before scheduling the old one to close a second later. closeLog closes the stream on
 * a separate thread and waits a bounded time.
 */
package obtator.jutils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.PrintStream;

import obtator.jutils.thread.DelayedTask;
import obtator.jutils.thread.ErrorFilter;

public class Log extends AppFlags
{
    private static String logFileName;
    private static IDiagnostics diagnostics;
    final static String TEMP_SUFFIX = ".tws_tmp";

    public static IDiagnostics getDiagnostics()
    {
        return diagnostics;
    }

    public static String getLogFileName()
    {
        return logFileName;
    }

    protected Log()
    {
    }

    public static void setDiagnostics(IDiagnostics diag)
    {
        diagnostics = diag;
    }

    /**
     * Writers copy this into a local before use, so a concurrent swap or close cannot change the
     * stream in the middle of one write.
     */
    private static volatile OutputStream logStream;

    public static OutputStream getLogStream()
    {
        return logStream;
    }

    public static void setLogStream(OutputStream os)
    {
        logStream = os;
        // A null stream is stored, but LogStreams.refresh() is then skipped.
        if (os == null)
            return;

        LogStreams.refresh();
    }

    /**
     * Acts only when no stream is open. With traceEnabled false it returns after openLog even if
     * opening failed; if a stream is already open, it prints the error instead.
     */
    public static void openLogFile(String filename)
    {
        if (logStream == null)
        {
            logFileName = filename;
            openLog();
            if (!traceEnabled)
                return;
        }
        logConsole("Error: log file is already open");
    }

    public static void openLog()
    {
        if (logStream == null)
            try
            {
                // Append mode (true) keeps earlier content. If opening fails, logStream stays null
                // and every later file write is skipped.
                logStream = new FileOutputStream(logFileName, true);
                LogStreams.refresh();
                ErrorFilter.reset();
            }
            catch (Exception ex)
            {
                logToConsole(": Couldn't open log file - ", ex);
            }
    }

    public static void closeLog()
    {
        final OutputStream ls;
        if ((ls = logStream) == null)
            return;

        // Closing runs on its own thread so that a blocking close holds the caller for at most the
        // 10000 ms join.
        TimedThread closeThread = new CloseLogThread("CloseLog", ls);
        closeThread.start();
        try
        {
            closeThread.join(10000L);

            if (!traceEnabled)
            {
                // If logStream is already null when the join returns, nothing is left to do.
                // Otherwise the timeout message is printed and the field is cleared below, so
                // later writes bypass the file.
                if (logStream == null)
                    return;

                logToConsole(": Couldn't close log file within timeout", null);
            }
            logStream = null;
        }
        catch (Throwable ex)
        {
            logToConsole(": Couldn't close log file - ", ex);
        }
    }

    public static boolean changeLogFile(final String logFileName)
    {
        // With no open stream this behaves like openLogFile and reports true even if that open
        // failed.
        if (logStream == null)
        {
            openLogFile(logFileName);
            return true;
        }

        // Written before the swap, so this line lands in the old file.
        logInfo("Changing logfile to " + logFileName);

        String lastLogName;
        try
        {
            final OutputStream lastLogStream = logStream;
            // The new stream is assigned before the old one is closed, so writers that read
            // logStream from here on go to the new file. If this constructor throws, logStream and
            // logFileName keep their old values.
            logStream = new FileOutputStream(logFileName, true);
            lastLogName = Log.logFileName;
            Log.logFileName = logFileName;
            LogStreams.refresh();
            logInfo("Changed logfile from " + lastLogName);
            LogStreams.out().println(formatMessage("Changed logfile to "
                    + logFileName));
            // Closing is delayed 1000 ms, so a writer that already copied the old reference into
            // its local still has an open stream for that time.
            closeStreamLater(lastLogName, lastLogStream);
            return true;
        }
        catch (Exception ex)
        {
            logError("Couldn't open new log file", ex);
        }

        return false;
    }

    private static void closeStreamLater(String lastLogName, OutputStream los)
    {
        if (los == null)
        {
            logConsole("No log file to close");
            return;
        }
        DelayedTask.schedule(1000, new StreamCloser(los, lastLogName));
    }

    /**
     * Console only, with no timestamp. The result is the thread label, then the prefix, then the
     * throwable's toString when one is given.
     */
    private static void logToConsole(String prefix, Throwable th)
    {
        StringBuilder sb = new StringBuilder(threadLabel());
        sb.append(prefix);
        if (th != null)
        {
            sb.append(th);
        }
        LogStreams.out().println(sb);
    }

    private static void writeToFile(String message, boolean echoToConsole)
    {
        OutputStream logStream = Log.logStream;
        if (logStream == null)
            return;
        try
        {
            // Each line is terminated with CRLF and flushed at once, so nothing stays buffered if
            // the process exits.
            String line = clock().timestamp() + " " + message + "\r\n";
            logStream.write(line.getBytes());
            logStream.flush();
        }
        catch (InterruptedIOException wie)
        {
            // logConsole passes false because it has already printed the message; logInfo passes
            // true so a failed file write still reaches the console.
            if (echoToConsole)
            {
                LogStreams.out().println(message);
            }
            logToConsole(": Couldn't write to log file - ", wie);
            Thread.currentThread().interrupt();
        }
        catch (IOException ex)
        {
            if (echoToConsole)
            {
                LogStreams.out().println(message);
            }
            logToConsole(": Couldn't write to log file - ", ex);
        }
    }

    // Warnings flagged to always be reported bypass the repeated-error filter
    private static boolean shouldSuppress(Throwable th)
    {
        if ((th instanceof SLogging.Warning) && ((SLogging.Warning) th).alwaysReport())
        {
            return false;
        }

        if (errorFilter == null)
        {
            // Created on first use; later calls share its history of seen throwables.
            errorFilter = new ErrorFilter();
        }

        return errorFilter.isRepeated(th);
    }

    /**
     * logException passes print=false and logError passes true. The flag is only forwarded to the
     * diagnostics sink.
     */
    private static void reportError(Throwable th, boolean print)
    {
        writeStackTrace(th);
        if (diagnostics != null)
        {
            diagnostics.report(th, print);
        }
    }

    private static void writeStackTrace(Throwable th)
    {
        OutputStream logStream = Log.logStream;
        if (logStream == null)
            return;
        try
        {
            // The PrintStream is not closed, so the shared stream stays open. PrintStream records
            // its own errors instead of throwing, so the catch only covers the raw write and flush
            // below.
            PrintStream ps = new PrintStream(logStream);
            ps.print(clock().timestamp() + " ");
            th.printStackTrace(ps);
            // Leaves a blank line between consecutive stack traces in the file.
            logStream.write("\r\n\r\n".getBytes());
            logStream.flush();
        }
        catch (IOException ex)
        {
            logToConsole("Couldn't write to log file - ", ex);
        }
    }

    /**
     * With a log file open, the message goes only to the file, or to the console if that write
     * fails. Without one, it goes only to the console.
     */
    public static void logInfo(String message)
    {
        message = formatMessage(message);
        if (Log.logStream == null)
        {
            LogStreams.out().println(message);
        }
        writeToFile(message, true);
    }

    public static void logException(Throwable th)
    {
        reportError(th, false);
    }

    public static void logFormatted(String format, Object[] parms)
    {
        // A format string that does not match parms throws from String.format before anything is
        // logged.
        logConsole(String.format(format, parms));
    }

    /**
     * Always prints to the console and also appends to the file if one is open.
     */
    public static void logConsole(String message)
    {
        message = formatMessage(message);
        LogStreams.out().println(message);
        writeToFile(message, false);
    }

    private static String threadLabel()
    {
        if (obtator.iserver.ServerContext.getInstance().hasThreadLabel())
            return obtator.iserver.ServerContext.getInstance().getThreadLabel();

        return Thread.currentThread().getName();
    }

    /**
     * Example: for "ready" on thread main, this yields TimeClock.formatNow() followed by " main:
     * ready".
     */
    public static String formatMessage(String message)
    {
        StringBuilder sb = new StringBuilder(TimeClock.formatNow());
        sb.append(' ');
        sb.append(threadLabel());
        sb.append(": ");
        sb.append(message);
        return sb.toString();
    }

    public static void logTrace(String message)
    {
        // A fresh Exception captures the caller's stack so it appears in the log. Because this
        // goes through logFatalOrError, it can end the process.
        logFatalOrError(message, new Exception());
    }

    public static void logFatalOrError(String message, Throwable cause)
    {
        // In fatal mode the process exits with status 1 after logging; otherwise the given cause
        // is logged and execution continues.
        if (exitOnFatalError())
        {
            logError("FATAL ERROR - " + message, cause);
            System.exit(1);
        }
        else
            logError("ERROR - " + message, cause);
    }

    /**
     * This path skips the repeat filter and diagnostics, so every call is written to the console,
     * the error stream and the file.
     */
    public static void logAnticipated(Throwable cause)
    {
        logConsole("Anticipated error");
        printStackToErr(cause);
        writeStackTrace(cause);
    }

    private static void printStackToErr(Throwable cause)
    {
        cause.printStackTrace(LogStreams.err());
    }

    public static void logAnticipatedWithMessage(String message, Throwable cause)
    {
        logConsole("Anticipated error: " + message);
        printStackToErr(cause);
        writeStackTrace(cause);
    }

    public static void logError(String message, Throwable cause)
    {

        // A throwable that the filter reports as repeated produces no output at all, neither on
        // the console nor in the file.
        if (!shouldSuppress(cause))
        {
            logConsole(message);
            printStackToErr(cause);
            reportError(cause, true);
        }
    }

    public static void logError(Throwable cause)
    {
        logThrowable(cause);
    }

    public static void logThrowable(Throwable cause)
    {
        logError("Error", cause);
    }

    public static void logWarning(String message)
    {
        // Warnings go through the error path with the label "Error", so they are filtered like
        // errors unless their alwaysReport() is true.
        logError("Error", new SLogging.Warning(message));
    }

    public static void logWarningWithFlag(String message, boolean flag)
    {
        logError("Error", new SLogging.Warning(message, flag));
    }

    public static void logAuto(String message)
    {
        // In debug mode the message always reaches the console. Otherwise it reaches the console
        // only when no file is open.
        if (isDebug())
            logConsole(message);
        else
            logInfo(message);
    }

    public static void checkCondition(boolean condition)
    {
        checkConditionWithMessage(condition, "");
    }

    public static void checkConditionWithMessage(boolean condition, String message)
    {

        // A failed condition is logged as a warning. Only in debug mode does it also throw;
        // otherwise execution continues.
        if (!condition)
        {
            logWarning("Assertion failed " + message);
            if (AppFlags.isDebug())
                throw new AssertionError();
        }
    }

    private static ErrorFilter errorFilter;

    private static final int TIMEOUT_MS = 10000;
    private static final String ERROR_LABEL = "Error";

    /**
     * Unlike setLogStream, this does not call LogStreams.refresh().
     */
    static OutputStream setLogStreamInternal(OutputStream ps)
    {
        logStream = ps;
        return ps;
    }

    static void printMessage(String message, Throwable cause)
    {
        logToConsole(message, cause);
    }
    
    /**
     * Defaults to false. StringUtil and Version read it at the start of a call and OR most of
     * their checks with it, so setting it changes their results.
     */
    public static boolean traceEnabled;
}
