/*
 * Thread that, when run, hands its key to the static LayoutContext.handleKey together with the
 * owner it was created for.
 */
package jclient.action;

import jutils.NamedThread;

class KeyedRunnable extends NamedThread {
    final String key;
    final LayoutContext owner;

//---------------------------------------------------------------------------------------------------------
    KeyedRunnable( LayoutContext owner, String name, String key) {
        super(name);
        this.owner = owner;
        this.key = key;
    }

//---------------------------------------------------------------------------------------------------------
    @Override
    public void run() {
        LayoutContext.handleKey(owner, key);
    }
}
