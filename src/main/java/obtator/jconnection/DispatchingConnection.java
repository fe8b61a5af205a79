package obtator.jconnection;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

import obtator.jutils.AppFlags;
import obtator.jutils.Log;

public abstract class DispatchingConnection extends Connection {

    private static final int bufferSize = 131072;
    private ByteQueue writeBuffer;
    private SocketListener socketWriter;
    protected boolean dispatchEnabled;
    protected DispatcherThread dispatcher;
    private long markTime;

    public ByteQueue getWriteBuffer() {
        return writeBuffer;
    }

    public DispatcherThread getDispatcher() {
        return dispatcher;
    }

    public boolean getDispatchEnabled() {
        return dispatchEnabled;
    }

    /**
     * @param b
     */
    public void setDispatchEnabled(boolean b) {
        dispatchEnabled = b;
    }

    /* 
     * @see obtator.jconnection.Connection#onConnected()
     */
    @Override
    public abstract void onConnected();

    /**
     * @param val
     */
    public DispatchingConnection(PeerAddress val) {
        super(val);
    }

    
    public DispatchingConnection(Socket val) throws IOException  {
        super(val);
    }
    /** The peer closed the socket: the connection is closed as broken. */
    public void handlePeerClose() {
        disconnect(DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET);
    }

    public void setStream(OutputStream stream) {
        socketWriter.setPipe(stream);
    }
    /**
     * @param chargs
     * @see obtator.jconnection.Connection#onDisconnected(obtator.jconnection.DisconnectDetails)
     */
    @Override
    public synchronized void onDisconnected(DisconnectDetails chargs) {   
  
        // Not waiting matters here: this runs under the lock, and the dispatcher may itself be the
        // thread disconnecting.
        stopDispatcher(false);  //but we don't wait for it to die
        // Fatal disconnects close the writer without full cleanup, matching the kept-open socket.
        stopWriter(chargs.isFatal() ? false : true);
        
    }
    /**
     * @param string
     */
    public synchronized void startWriter(String string) {
        startWriterWithStream(string, null);
    }

    /** Allow the case where a stream is already open at the time of connection.
     * @param string
     * @param pipe
     */
    public synchronized void startWriterWithStream(String string, OutputStream pipe) {
        // Only one writer per connection; a second start is ignored until stopWriter clears it.
        if (socketWriter != null) {
            return;
        }
        // Each writer start gets a fresh 128 KB queue; stopWriter drops the reference.
        writeBuffer = new ByteQueue("Socket data", bufferSize);
        socketWriter = createWriter(string);            
        socketWriter.setPipe(pipe);
        socketWriter.start();
    }
    

    /**
     * @param string
     * @return the writer thread
     */
    protected SocketListener createWriter(String string) {
        return new SocketListener(string, this);
    }

    final public synchronized void stopWriterNow() {
        this.stopWriter(true);
    }
    final public synchronized void stopWriter(boolean cleanEverything) {
        if (socketWriter == null)
            return;
        socketWriter.closeInput(cleanEverything);
        socketWriter = null;
        writeBuffer = null;
    }


    /**
     * Stops any running dispatcher, waiting for it, then starts the given one.
     */
    public synchronized void startDispatcher(DispatcherThread watcher) {
        // Waiting for the old dispatcher first keeps two dispatchers from running at once.
        stopDispatcher(true);
        dispatcher = watcher;
        dispatcher.start();
    }
    /**
     * Interrupts the dispatcher and, if asked to, waits up to 5 seconds for it to end.
     */
    public synchronized void stopDispatcher(boolean wait) {
        
        
        if (dispatcher == null) {
            return;
        }
        
        dispatcher.interrupt();

        // Never waits on itself, which would block for the full timeout.
        if (wait && Thread.currentThread() != dispatcher) {

            dispatcher.awaitTermination(5000);

            // A dispatcher still alive after 5 s is logged and then abandoned; the field is
            // cleared anyway.
            if (dispatcher.isAlive()) {

                Log.logConsole("Dispatcher stack trace:");
                Log.logConsole(AppFlags.formatStackTrace(dispatcher.getStackTrace()));

                Log.logWarning("Error: dispatcher " + dispatcher.getName() + " would not die");
            }
        }

        dispatcher = null;
    }


    public void onBrokenSocket() {
        disconnect(DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET);
    }

    

    /**
     * Empty on purpose, so connecting here does not reset the reconnect backoff.
     */
    @Override
    protected void afterSetup() {
    }
    
    /**
     * Marks the time and disables dispatching.
     */
    public void resetTimers() {
        markTime();
        // Dispatching stays off until something enables it again after the mark.
        dispatchEnabled = false;
    }
    
    final public void markTime() {
        markTime = currentTime();
    }
    final public long elapsedSinceMark() {
        return currentTime() - markTime;
    }

    public long currentTime() {
        return System.currentTimeMillis();
    }


}
