/*
 * Runs a thread that copies bytes from a connection's input stream into the connection's write
 * buffer, optionally mirroring each chunk to a pipe. It waits while the buffer has no room, so
 * reads never outrun the consumer. The loop ends on end of stream, on interruption, or on a read
 * error, in which case a broken-socket disconnect reason is recorded on the connection. interrupt
 * first closes the input stream so a thread blocked in read wakes up.
 */
package obtator.jconnection;

import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.net.SocketException;

import javax.net.ssl.SSLException;

import obtator.iserver.ServerContext;
import obtator.jutils.Log;
import obtator.jutils.TimedThread;

public class SocketListener extends TimedThread
{	
	/**
	 * How long to sleep between checks while the write buffer is full.
	 */
	private static final int POLL_DELAY_MS = 500;
	/**
	 * Upper bound on the read array, e.g. a receive buffer size of 131072 is cut to 65536.
	 */
	private static final int BUFFER_LIMIT = 65536;

	private final static String KEY = "Listener";

	private InputStream input;
	private ByteQueue inputBuffer;
	private DispatchingConnection connection;
	private OutputStream pipe;	


	
	public void setPipe(OutputStream pipe)
	{
		this.pipe = pipe;
	}
	
	public SocketListener(String name, DispatchingConnection connection)
	{
		// The thread name is the given name plus the suffix "Listener".
		super(name + KEY);
		
		this.connection = connection;
		inputBuffer = connection.getWriteBuffer();
		input = connection.getInputStream();
	}
	
	/**
	 * A plain Thread.interrupt does not wake a blocking socket read, so the stream is closed
	 * first.
	 */
	public void interrupt()
	{
		closeInput(true);
	}
	
	public final void closeInput(boolean bool_close)
	{
		try 
		{
			// The stream is closed only when asked; super.interrupt runs in every case, even if
			// closing throws.
			if(bool_close) if( input != null) input.close();
		} 
		catch (java.lang.Exception ex) 
		{
			Log.logConsole("Could not close input stream");
		}
		
		super.interrupt();
	}
	
	public void run()
	{		
		try
	    {				
			Log.logInfo("Starting");

			int receive_buffer_size = connection.getReceiveBufferSize();
			Log.logInfo("Initial listener buffer size is " + receive_buffer_size);
			
			if( receive_buffer_size > BUFFER_LIMIT)
			{
				Log.logInfo("Capping listener buffer size at " + BUFFER_LIMIT);
				receive_buffer_size = BUFFER_LIMIT;
			}
			
			// A zero size is treated as a connection that has already closed, so no buffer is
			// allocated and the thread ends at once.
			if( receive_buffer_size == 0)
			{
				Log.logConsole("Connection is already closed");
				Log.logConsole("Terminating");
				return;
			}
			
			byte buffer[] = new byte[receive_buffer_size];
			
			while(!isInterrupted())
			{
				int read;
				try	
				{
					// wait until the input buffer has room
					while( inputBuffer.getRemaining() <= 0)
					{
						// Polls until the consumer drains the buffer; an interrupt here lands in
						// the InterruptedException handler.
						Thread.sleep(POLL_DELAY_MS);
					}
					// The read is capped by the free space, e.g. an array of 65536 with 1000 bytes
					// free reads at most 1000, so the append below always fits.
					read = input.read(buffer, 0, Math.min(buffer.length, inputBuffer.getRemaining()));

					// A negative count is end of stream: the connection is told of the peer close
					// and the loop stops without setting a disconnect reason.
					if( read < 0)
					{
						Log.logInfo("Socket for connection " + connection.getAddress() + " was closed by peer");
						connection.handlePeerClose();
						break;
					}
				}
				catch (InterruptedIOException ex)
				{
					 Log.logInfo("Interrupted");    // if close() was called while this thread is blocked in read().
					 break;
				}
				catch (InterruptedException ex)
				{
					 Log.logInfo("Interrupted");    // if close() was called while this thread is blocked in sleep().
					 break;
				}
				catch (SocketException ex)
				{
				    logSocketError(ex);

					// Each error branch records the same reason, with the exception text prefixed
					// by "recv: ".
					connection.setDisconnectStatus(new DisconnectDetails(
							            connection.getSettings(), 
							            DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, 
							            "recv: " + ex, ex));
					break;
				}
				catch (SSLException ex)
				{
					Log.logAnticipatedWithMessage("SSL Error reading from socket " + connection.getAddress(), ex);
					connection.setDisconnectStatus(new DisconnectDetails(
							connection.getSettings(),
							DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET,
							"recv: " + ex, ex));
					break;
				}
				catch (Exception ex)
				{
				    Log.logError("Error reading from socket " + connection.getAddress(), ex);      
				    
				    connection.setDisconnectStatus(new DisconnectDetails(
				    			connection.getSettings(), 
				    			DisconnectReason.DISCONNECT_ON_BROKEN_SOCKET, 
				    			"recv: " + ex, ex));
					break;
				}

				// Mirroring is best effort: a write failure drops the pipe for the rest of the
				// run, but reading continues.
				if( pipe != null)
				{
					try
					{
						pipe.write(buffer, 0, read);
						pipe.flush();
					}
					catch (java.lang.Exception ex)
					{
						Log.logConsole("Error writing to pipe - " + ex);
						pipe = null;
					}
				}
				
				if( inputBuffer == null) continue;
				
				// Timers are reset on every successful read, before the bytes are queued.
				connection.resetTimers();
				
				inputBuffer.append(buffer, read);
			}
	    }
		catch (Exception ex)
		{	
			// Interruption, direct or as the cause, is logged as anticipated; anything else as an
			// error.
			boolean bool_interrupted = ex instanceof InterruptedException;

			if (!bool_interrupted)
			{
				bool_interrupted = ex.getCause() instanceof InterruptedException;
			}

			if (!bool_interrupted)
			{
			    Log.logError("Error", ex);
			}
			else
			{
				Log.logAnticipatedWithMessage("Error", ex);
			}
		}

		Log.logInfo("Terminating");
	}
	
	protected void logSocketError(SocketException ex)
	{
		String str_msg;
		
		// "socket closed" is the message seen when another thread closed the stream, such as
		// through interrupt, so it is logged only as info.
		if (ex.getLocalizedMessage() != null && ex.getLocalizedMessage().equalsIgnoreCase("socket closed"))
		{
			str_msg = "Socket for connection " + connection.getAddress() + " was closed by another thread";
			Log.logInfo(str_msg);
		}
		else
		{
			str_msg = "Error reading from socket " + connection.getAddress() + " - " + ex; 
			
			// In server mode, connection-reset messages go to the info log and others to the
			// console; in client mode all go to the console.
			boolean bool_server = (ServerContext.getInstance().isServerMode());
			
			if (!bool_server)
			{
				Log.logConsole(str_msg);
			}
			else if (str_msg.toLowerCase().indexOf("connection reset") != -1)
			{
				Log.logInfo(str_msg);
			}
			else
			{
				Log.logConsole(str_msg);
			}
		}
	}
}
