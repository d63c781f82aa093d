/*
 * Runs the canvas as the Asha 501 variant by faking the platform property. It checks that the menu
 * has four items and a BACK command, that taps where the back button would be do nothing, and that
 * BACK leaves a screen for the menu and the menu for the end of the MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * Jobs 12 and 11: the Nokia Asha 501 variant, whose BACK command also quits from the menu.
 */
public class AshaTest
{
	@Test
	public void ashaHasFourItemsNoBackButtonsAndABackCommand() throws Exception
	{
		GameHost.start();
		String platform = System.getProperty("microedition.platform");
		// GameMidlet.isNokiaAsha501 is true for any value starting with Nokia501, and the canvas
		// is built only after this line.
		System.setProperty("microedition.platform", "Nokia501/14.0.4/java_runtime_version=Nokia_Asha_1_2");
		try
		{
			RoadGameCanvas canvas = new RoadGameCanvas();
			assertEquals(4, GameHost.getInt(canvas, "menuItemCount"));
			Command back = (Command) GameHost.get(canvas, "backCommand");
			assertNotNull(back);

			canvas.keyPressed(-2);
			canvas.keyPressed(-5);
			Image screen = GameHost.paint(canvas, 1);
			int[] pixel = new int[1];
			screen.getRGB(pixel, 0, 1, 170, 215, 1, 1);
			assertEquals("the background shows where the back button would be", 0x145a28, pixel[0] & 0xffffff);
			// The canvas stays in state 2 after this tap, so there is no back button here.
			canvas.pointerPressed(170, 215);
			assertEquals(2, GameHost.state(canvas));

			canvas.commandAction(back, canvas);
			assertEquals(0, GameHost.state(canvas));
			// The MIDlet is read before the second BACK because that BACK quits from the menu.
			GameMidlet midlet = GameMidlet.mid;
			canvas.commandAction(back, canvas);
			assertNull("BACK on the menu ends the MIDlet", MIDletBridge.getMIDletContext(midlet));
		}
		finally
		{
			System.setProperty("microedition.platform", platform);
		}
	}
}
