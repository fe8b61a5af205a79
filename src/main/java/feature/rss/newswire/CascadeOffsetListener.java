package feature.rss.newswire;

import java.awt.Point;

import jclient.TradeRecord;

import trader.common.TabEventListener;

// shifts the cascade origin by 20 pixels when another visible window sits on it
class CascadeOffsetListener implements TabEventListener
{
	final TradeRecord window;
	final Point origin;
	CascadeOffsetListener( TradeRecord window, Point origin )
	{
		this.window = window;
		this.origin = origin;
	}
	
	public void onWindowMoved( TradeRecord topWindow )
	{
		// skip our own window, hidden windows and windows away from the origin
		if( window == topWindow || !topWindow.isVisible() || !topWindow.getLocation().equals(origin) )
			return;
		
		// Mutates the shared origin point, so each occupied spot pushes later windows 20 pixels
		// down and right.
		origin.x += 20;
		origin.y += 20;
	}
}
