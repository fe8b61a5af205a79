package feature.rss.newswire;

import java.util.Date;

import feature.rss.EntryFilter;
import feature.rss.NewsItem;

import jutils.ToStringUtil;

import trader.common.tag.ActionTags;

// SYSTEM4 source, dated two years back
class System4Source extends FlagBits implements EntryFilter
{
	public System4Source()
	{
		// The date is 2*365*24*60*60*1000 ms before now, ignoring leap days.
		super( "SYSTEM4", ToStringUtil.concat( new String[]{ "<html>", "<u>", ActionTags.SYSTEM4.getText(), "</u>", "</html>" } ),
			new Date( System.currentTimeMillis() - ( 1000l * 60l * 60l * 24l * 365l * 2l ) ), // 2 years ago
			NewsSelection.DEFAULT );
	}

	// accepts only this source itself
	public boolean accepts( NewsItem item )
	{
		// Identity check: only this exact object passes, so every other item is rejected.
		return item == this;
	}
}
