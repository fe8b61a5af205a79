/*
 * Timer whose thread name passes through NamedThread.formatName; it also holds a static flag that
 * AsyncRegistry reads and inverts.
 */
package jutils.async;

import java.util.Timer;

import jutils.NamedThread;

/** Timer whose thread gets a formatted name */
public class NamedTimer extends Timer {
    public static boolean flag = false;
    public NamedTimer(String name) {
        super( NamedThread.formatName(name) );
    }
    public NamedTimer(String name, boolean isDaemon ) {
        super( NamedThread.formatName(name), isDaemon );
    }
}
