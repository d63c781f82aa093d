package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GameMidlet in MicroEmulator with no display, again after a test quit it, and reads the
 * canvas' state.
 */
final class GameHost
{
	static RoadGameCanvas start() throws Exception
	{
		if(GameMidlet.mid == null || MIDletBridge.getMIDletContext(GameMidlet.mid) == null)
		{
			GameMidlet.mid = null;
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "unnamed.GameMidlet"});
		}
		for(int i = 0; i < 200 && (GameMidlet.mid == null || Display.getDisplay(GameMidlet.mid).getCurrent() == null); i++)
		{
			Thread.sleep(50);
		}
		return (RoadGameCanvas) Display.getDisplay(GameMidlet.mid).getCurrent();
	}

	/** A canvas of its own, not shown, so only the test paints it. */
	static RoadGameCanvas newCanvas() throws Exception
	{
		start();
		return new RoadGameCanvas();
	}

	/** Paints the frames into an image of the screen's size and returns it. */
	static Image paint(RoadGameCanvas canvas, int frames)
	{
		Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
		Graphics g = screen.getGraphics();
		for(int i = 0; i < frames; i++)
		{
			canvas.paint(g);
		}
		return screen;
	}

	static int state(RoadGameCanvas canvas) throws Exception
	{
		return getInt(canvas, "screenState");
	}

	static Object get(Object target, String name) throws Exception
	{
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(target);
	}

	static int getInt(Object target, String name) throws Exception
	{
		return ((Integer) get(target, name)).intValue();
	}

	static void set(Object target, String name, Object value) throws Exception
	{
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}
}
