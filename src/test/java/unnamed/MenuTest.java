/*
 * Drives the menu of a fresh, unshown canvas by keys and taps. It reads the selection, the screen
 * state and the overlay's recorded calls through GameHost's reflection.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import smapps.MenuOverlay;

/**
 * Jobs 2, 3, 9 and 13: the menu by keys and by touch, the screens it opens, and the overlay.
 */
public class MenuTest
{
	@Test
	public void keysMoveTheSelectionAndFireOpensTheItem() throws Exception
	{
		RoadGameCanvas canvas = GameHost.newCanvas();
		canvas.keyPressed(-1);
		assertEquals("up stops at the first item", 0, GameHost.getInt(canvas, "menuSelection"));
		// With five items, five downs from item 0 come back to item 0.
		for(int i = 0; i < 5; i++)
		{
			canvas.keyPressed(-2);
		}
		assertEquals("down wraps past the last item", 0, GameHost.getInt(canvas, "menuSelection"));
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		assertEquals("credits wait for the dialog", 11, GameHost.state(canvas));
		// Item 1 waits in state 11, and one paint, where the overlay's dialog reports closed,
		// moves it on to state 2.
		GameHost.paint(canvas, 1);
		assertEquals(2, GameHost.state(canvas));
	}

	@Test
	public void tapOnABarOpensThatItem() throws Exception
	{
		// Rows on 176x220: 28 high from y=48, 4 apart; the bars span x 5 to 170.
		int[] rows = {60, 92, 124, 156};
		// Rows 60, 92, 124 and 156 fall inside the bars at 48-76, 80-108, 112-140 and 144-172,
		// which open states 1 to 4.
		int[] screens = {1, 2, 3, 4};
		for(int i = 0; i < rows.length; i++)
		{
			RoadGameCanvas canvas = GameHost.newCanvas();
			canvas.pointerPressed(88, rows[i]);
			GameHost.paint(canvas, 1);
			assertEquals(screens[i], GameHost.state(canvas));
		}
		RoadGameCanvas canvas = GameHost.newCanvas();
		// y 78 lies in the gap between the first bar's end at 76 and the second bar's start at 80.
		canvas.pointerPressed(88, 78);
		assertEquals("a tap between bars opens nothing", 0, GameHost.state(canvas));
	}

	@Test
	public void upAndDownToggleTheAboutFlag() throws Exception
	{
		RoadGameCanvas canvas = GameHost.newCanvas();
		// A tap on the fourth bar opens state 4, where up sets toggleFlag and down clears it.
		canvas.pointerPressed(88, 156);
		GameHost.paint(canvas, 1);
		canvas.keyPressed(-1);
		assertTrue((Boolean) GameHost.get(canvas, "toggleFlag"));
		canvas.keyPressed(-2);
		assertFalse((Boolean) GameHost.get(canvas, "toggleFlag"));
	}

	@Test
	public void overlayIsDrawnSteppedAndHandedKeysAndTaps() throws Exception
	{
		RoadGameCanvas canvas = GameHost.newCanvas();
		MenuOverlay overlay = (MenuOverlay) GameHost.get(canvas, "menuController");
		GameHost.paint(canvas, 2);
		assertEquals(2, overlay.drawCount);
		// On the menu, up and down reach the overlay as setState flags, -3 arrives unchanged
		// through onKey, and a tap's coordinates arrive through onPointer.
		canvas.keyPressed(-1);
		assertTrue(overlay.stateUp);
		canvas.keyPressed(-1);
		assertTrue("up stops at the first state", overlay.stateUp);
		canvas.keyPressed(-2);
		canvas.keyPressed(-2);
		assertTrue(overlay.stateDown && !overlay.stateUp);
		canvas.keyPressed(-3);
		assertEquals(-3, overlay.lastKey);
		canvas.pointerPressed(3, 4);
		assertEquals(3, overlay.lastPointerX);
		assertEquals(4, overlay.lastPointerY);
	}
}
