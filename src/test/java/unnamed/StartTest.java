/*
 * Checks that the host starts on the menu with five items on a 220-high screen and that frames
 * keep being painted with no test calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest
{
	@Test
	public void hostStartsTheMidletOnTheMenu() throws Exception
	{
		RoadGameCanvas canvas = GameHost.start();
		assertEquals(0, GameHost.state(canvas));
		assertEquals(5, GameHost.getInt(canvas, "menuItemCount"));
		assertEquals(220, canvas.getHeight());
		int frames = GameHost.getInt(canvas, "frameCount");
		// Half a second with no calls must be enough for frameCount to grow.
		Thread.sleep(500);
		assertTrue("the repaint timer keeps painting", GameHost.getInt(canvas, "frameCount") > frames);
	}
}
