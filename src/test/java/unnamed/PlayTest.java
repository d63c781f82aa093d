/*
 * Starts a game with fire on a fresh canvas, then forces positions, fuel and the pump through
 * GameHost's reflection. Frames are painted by hand, and the checks count each paint as one game
 * frame. It covers scrolling, steering, respawning cars, fuel drain and pickup, crashes, pause,
 * game over, restart and each way back to the menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;

/**
 * Jobs 4 to 8 and 10: play, fuel, crash, pause, game over and back, on 176x220 and, for the
 * pump, on a screen 480 high.
 */
public class PlayTest
{
	/**
	 * Fire on the menu's first item starts play in state 1.
	 */
	private static RoadGameCanvas newGame() throws Exception
	{
		RoadGameCanvas canvas = GameHost.newCanvas();
		canvas.keyPressed(-5);
		return canvas;
	}

	/** Drives the car of a lane onto the player's car for the next frame. */
	private static void crash(RoadGameCanvas canvas, int lane) throws Exception
	{
		((int[]) GameHost.get(canvas, "laneXs"))[lane] = GameHost.getInt(canvas, "playerX");
		((int[]) GameHost.get(canvas, "laneYs"))[lane] = GameHost.getInt(canvas, "playerY");
		// The collision is met on this frame, with the lane's car at the player's exact position.
		GameHost.paint(canvas, 1);
	}

	@Test
	public void roadAndCarsScrollTheCarSteersAndTheScoreGrows() throws Exception
	{
		RoadGameCanvas canvas = newGame();
		GameHost.paint(canvas, 12);
		// roadOffset starts at 0, as the pause test shows, and 12 frames take it to 144, which is
		// 12 per frame.
		assertEquals(144, GameHost.getInt(canvas, "roadOffset"));
		assertEquals(40, ((int[]) GameHost.get(canvas, "laneYs"))[0]);
		assertEquals(10, GameHost.getInt(canvas, "score"));
		// -4 moves playerX to 40 and -3 moves it back to 20.
		canvas.keyPressed(-4);
		assertEquals(40, GameHost.getInt(canvas, "playerX"));
		canvas.keyPressed(-3);
		assertEquals(20, GameHost.getInt(canvas, "playerX"));
		// A tap at x 30 moves the car from 20 to 80, and a tap at x 10 moves it from 80 to 40.
		canvas.pointerPressed(30, 100);
		assertEquals(80, GameHost.getInt(canvas, "playerX"));
		canvas.pointerPressed(10, 100);
		assertEquals(40, GameHost.getInt(canvas, "playerX"));
	}

	@Test
	public void carsPastTheBottomComeBackFromTheTop() throws Exception
	{
		RoadGameCanvas canvas = newGame();
		int[] laneXs = (int[]) GameHost.get(canvas, "laneXs");
		int[] laneYs = (int[]) GameHost.get(canvas, "laneYs");
		// y 220 is the bottom of the 176x220 screen; the next frame puts the car back at -120 with
		// a new x from 40 to 149.
		laneYs[1] = 220;
		GameHost.paint(canvas, 1);
		assertEquals(-120, laneYs[1]);
		assertTrue(laneXs[1] >= 40 && laneXs[1] < 150);
	}

	@Test
	public void fuelDrainsRefuelsAtThePumpAndRunsOut() throws Exception
	{
		RoadGameCanvas canvas = newGame();
		int[] laneXs = (int[]) GameHost.get(canvas, "laneXs");
		// All three lane cars go to x 150, away from the player's car, so only fuel can end this
		// run.
		laneXs[0] = laneXs[1] = laneXs[2] = 150;
		// After 88 frames the bar still shows 44, the value a fresh game starts with; frame 89
		// drops it to 39.
		GameHost.paint(canvas, 88);
		assertEquals(44, GameHost.getInt(canvas, "fuelBarHeight"));
		GameHost.paint(canvas, 1);
		assertEquals(39, GameHost.getInt(canvas, "fuelBarHeight"));

		// The car steps to x 40 and the pump is put at the car's height; over two frames, fuel
		// goes from 39 back to 44 once.
		canvas.keyPressed(-4);
		GameHost.set(canvas, "gasPumpY", Integer.valueOf(GameHost.getInt(canvas, "playerY")));
		GameHost.paint(canvas, 2);
		assertEquals("one pickup per pass", 44, GameHost.getInt(canvas, "fuelBarHeight"));

		// An empty bar ends the game on the next frame, in state 6.
		GameHost.set(canvas, "fuelBarHeight", Integer.valueOf(0));
		GameHost.paint(canvas, 1);
		assertEquals(6, GameHost.state(canvas));
	}

	@Test
	public void theCarReachesThePumpOnATallScreen() throws Exception
	{
		// The display is made 480 high before the canvas is built, and the finally block restores
		// it so later tests see 220 again.
		GameHost.start();
		J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
		Rectangle screen = display.getDisplayRectangle();
		display.setDisplayRectangle(new Rectangle(screen.x, screen.y, screen.width, 480));
		try
		{
			RoadGameCanvas canvas = newGame();
			int[] laneXs = (int[]) GameHost.get(canvas, "laneXs");
			laneXs[0] = laneXs[1] = laneXs[2] = 150;
			canvas.keyPressed(-4);
			// A pump at y 300 lies below the 220 bottom of the default screen; after 40 frames the
			// bar must read 101.
			GameHost.set(canvas, "gasPumpY", Integer.valueOf(300));
			GameHost.paint(canvas, 40);
			assertEquals(101, GameHost.getInt(canvas, "fuelBarHeight"));
		}
		finally
		{
			display.setDisplayRectangle(screen);
		}
	}

	@Test
	public void crashesBlastAndTheThirdEndsTheGame() throws Exception
	{
		RoadGameCanvas canvas = newGame();
		// Each hit counts once, starts a blast and moves that car to x -200.
		crash(canvas, 0);
		assertEquals(1, GameHost.getInt(canvas, "hitCounter"));
		assertTrue((Boolean) GameHost.get(canvas, "blastActive"));
		assertEquals("the hit car leaves its lane", -200, ((int[]) GameHost.get(canvas, "laneXs"))[0]);
		// blastFrame reaches 5 after five frames, and the sixth frame ends the blast.
		GameHost.paint(canvas, 5);
		assertEquals(5, GameHost.getInt(canvas, "blastFrame"));
		GameHost.paint(canvas, 1);
		assertFalse((Boolean) GameHost.get(canvas, "blastActive"));
		crash(canvas, 1);
		assertEquals(2, GameHost.getInt(canvas, "hitCounter"));
		// The third hit ends the game and resets hitCounter to 0.
		crash(canvas, 2);
		assertEquals(6, GameHost.state(canvas));
		assertEquals(0, GameHost.getInt(canvas, "hitCounter"));
	}

	@Test
	public void pauseAndResumeByKeyAndByTap() throws Exception
	{
		RoadGameCanvas canvas = newGame();
		// -6 switches between state 5 and play, and so does a tap at (10, 210); three paused
		// frames leave roadOffset at 0.
		canvas.keyPressed(-6);
		assertEquals(5, GameHost.state(canvas));
		GameHost.paint(canvas, 3);
		assertEquals("a paused game stands still", 0, GameHost.getInt(canvas, "roadOffset"));
		canvas.keyPressed(-6);
		assertEquals(1, GameHost.state(canvas));
		canvas.pointerPressed(10, 210);
		assertEquals(5, GameHost.state(canvas));
		canvas.pointerPressed(10, 210);
		assertEquals(1, GameHost.state(canvas));
	}

	@Test
	public void gameOverRestartsAFreshGameByKeyAndByTap() throws Exception
	{
		RoadGameCanvas canvas = newGame();
		// From game over, -6, a tap at (10, 210) and fire each start a fresh game.
		runOutOfFuel(canvas);
		canvas.keyPressed(-6);
		assertFreshGame(canvas);
		runOutOfFuel(canvas);
		canvas.pointerPressed(10, 210);
		assertFreshGame(canvas);
		runOutOfFuel(canvas);
		canvas.keyPressed(-5);
		assertFreshGame(canvas);
	}

	/**
	 * Twelve frames raise the score to 10, so a later reset to 0 shows; then an empty bar gives
	 * game over.
	 */
	private static void runOutOfFuel(RoadGameCanvas canvas) throws Exception
	{
		GameHost.paint(canvas, 12);
		GameHost.set(canvas, "fuelBarHeight", Integer.valueOf(0));
		GameHost.paint(canvas, 1);
		assertEquals(6, GameHost.state(canvas));
	}

	private static void assertFreshGame(RoadGameCanvas canvas) throws Exception
	{
		assertEquals(1, GameHost.state(canvas));
		assertEquals(0, GameHost.getInt(canvas, "score"));
		assertEquals(44, GameHost.getInt(canvas, "fuelBarHeight"));
	}

	@Test
	public void backReturnsToTheMenuAndResetsARunningGame() throws Exception
	{
		RoadGameCanvas canvas = newGame();
		GameHost.paint(canvas, 12);
		// -7 from play returns to the menu with the score reset.
		canvas.keyPressed(-7);
		assertEquals(0, GameHost.state(canvas));
		assertEquals(0, GameHost.getInt(canvas, "score"));

		canvas.keyPressed(-5);
		GameHost.paint(canvas, 12);
		// A tap at (170, 215) returns to the menu from play, from pause, from game over and from
		// screen 2.
		canvas.pointerPressed(170, 215);
		assertEquals(0, GameHost.state(canvas));
		assertEquals(0, GameHost.getInt(canvas, "score"));

		canvas.keyPressed(-5);
		GameHost.paint(canvas, 12);
		canvas.keyPressed(-6);
		canvas.pointerPressed(170, 215);
		assertEquals(0, GameHost.state(canvas));
		canvas.keyPressed(-5);
		assertEquals("a game left from pause starts afresh", 0, GameHost.getInt(canvas, "score"));

		runOutOfFuel(canvas);
		canvas.pointerPressed(170, 215);
		assertEquals(0, GameHost.state(canvas));
		canvas.keyPressed(-5);
		assertFreshGame(canvas);

		// Down then fire opens item 1, and one paint moves it from state 11 to state 2.
		canvas.keyPressed(-2);
		canvas.keyPressed(-5);
		GameHost.paint(canvas, 1);
		canvas.pointerPressed(170, 215);
		assertEquals(0, GameHost.state(canvas));
	}
}
