// Stand-in for the ad SDK's overlay (the SDK is served by no registry). It shows no ads, keeps what
// the game hands it, and its dialog is always closed.
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class MenuOverlay
{
	public int drawCount;
	public boolean active;
	public boolean stateUp;
	public boolean stateDown;
	public int lastKey;
	public int lastPointerX = -1;
	public int lastPointerY = -1;

	public static MenuOverlay create(MIDlet midlet, int width, int height, Canvas canvas, GameEventListener listener, boolean rfwp)
	{
		return new MenuOverlay();
	}
	public void draw(Canvas canvas)
	{
		drawCount++;
	}
	public void draw(Graphics g, int x, int y)
	{
	}
	/**
	 * Returns whether the dialog is still open: never, so the game goes on to the screen it waits for.
	 */
	public boolean drawDialog(Graphics g)
	{
		return false;
	}
	public void setActive(boolean active)
	{
		this.active = active;
	}
	public void setState(boolean up, boolean down)
	{
		stateUp = up;
		stateDown = down;
	}
	public void onKey(int keyCode)
	{
		lastKey = keyCode;
	}
	public void onPointer(int x, int y)
	{
		lastPointerX = x;
		lastPointerY = y;
	}
	/**
	 * Top of the game's text: no banner is shown, so the top of the screen.
	 */
	public int getTextY()
	{
		return 0;
	}
}
