/*
 * Uses the canvas that the host shows, so quitting ends the shared MIDlet; GameHost.start launches
 * a new one for later tests.
 */
package unnamed;

import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Job 11: Quit ends the MIDlet, by fire and by tap.
 */
public class QuitTest
{
	@Test
	public void quitByFireEndsTheMidlet() throws Exception
	{
		RoadGameCanvas canvas = GameHost.start();
		GameMidlet midlet = GameMidlet.mid;
		// Four downs from item 0 reach Quit, the fifth item.
		for(int i = 0; i < 4; i++)
		{
			canvas.keyPressed(-2);
		}
		canvas.keyPressed(-5);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}

	@Test
	public void quitByTapEndsTheMidlet() throws Exception
	{
		RoadGameCanvas canvas = GameHost.start();
		GameMidlet midlet = GameMidlet.mid;
		// The tap at (88, 188) falls in the fifth bar, which spans y 176 to 204.
		canvas.pointerPressed(88, 188);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
