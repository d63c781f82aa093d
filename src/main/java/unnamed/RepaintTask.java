/*
 * Timer task whose each run asks the given RoadGameCanvas to repaint.
 */
package unnamed;

import java.util.TimerTask;

final class RepaintTask extends TimerTask
{
	private RoadGameCanvas gameCanvas;
	
	RepaintTask(RoadGameCanvas gameCanvas)
	{
		this.gameCanvas = gameCanvas;
	}
	public final void run() 
	{
		gameCanvas.repaint();
	}
}
