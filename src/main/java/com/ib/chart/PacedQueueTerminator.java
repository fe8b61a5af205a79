/*
 * Runs one paced-queue step: closes the owner's cache store if terminated, otherwise processes the
 * owner's queue.
 */
package com.ib.chart;

import jutils.StringUtils;

class PacedQueueTerminator  implements Runnable
{
	final VolumeChart owner;
	
	PacedQueueTerminator(VolumeChart owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		if (VolumeChart.isTerminated(owner))
		{
			StringUtils.debug("Paced query queue has been terminated");
			VolumeChart.getCacheStore(owner).close();
			return;
		}
		VolumeChart.processQueue(owner);
	}
}
