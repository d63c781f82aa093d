package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The start: the host creates this MIDlet, which shows RoadGameCanvas.
 */
public final class GameMidlet extends MIDlet
{
	static GameMidlet mid;
	/**
	 * Handed to the overlay. Nothing sets it.
	 */
	static boolean isRFWP;
	private RoadGameCanvas gameCanvas;

	public GameMidlet()
	{
		mid = this;
	}
	protected final void startApp()
	{
		if(gameCanvas == null)
		{
			gameCanvas = new RoadGameCanvas();
		}
		Display.getDisplay(this).setCurrent(gameCanvas);
	}
	protected final void pauseApp()
	{
	}
	public final void destroyApp(boolean unconditional)
	{
		notifyDestroyed();
	}
	final void midpStop()
	{
		destroyApp(true);
	}
	static boolean isNokiaAsha501()
	{
		String platform = System.getProperty("microedition.platform");
		return platform != null && platform.startsWith("Nokia501");
	}
}
