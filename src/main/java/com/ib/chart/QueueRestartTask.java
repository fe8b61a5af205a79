/*
 * Empties the owner's volume cache when the owner is terminated, otherwise calls purge on it with
 * 300000.
 */
package com.ib.chart;

class QueueRestartTask implements Runnable
{
	final VolumeChart owner;
	
	QueueRestartTask(VolumeChart owner)
	{
		this.owner = owner;
	}
	
	public void run()
	{
		if (VolumeChart.isTerminated(owner))
		{
			VolumeChart.getVolumeCache(owner).clear();
			return;
		}
		
		VolumeChart.getVolumeCache(owner).purge(300000);
	}
}
