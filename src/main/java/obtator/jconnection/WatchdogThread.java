/*
 * Repeatedly waits interval via pause and then calls owner.onClosing(), stopping when interrupted
 * or when pause returns false.
 */
package obtator.jconnection;

import obtator.jutils.Log;
import obtator.jutils.TimedThread;

public class WatchdogThread extends TimedThread 
{
	
	private Connection owner;
	private int interval;
	 

	public WatchdogThread(Connection owner, int interval, String name) 
	{
		super(name);
		this.owner = owner;
		this.interval = interval;	
	}

	public void run()
	{
		Log.logInfo("Starting");
	 
		while(!isInterrupted())
		{
			if( !pause(interval)) break;
			owner.onClosing();
		}
		
		Log.logInfo("Terminating");
	}
}
