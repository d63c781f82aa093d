// Stand-in for the ad SDK's listener interface (the SDK is served by no registry).
package smapps;

/**
 * What the game offers the overlay.
 */
public interface GameEventListener
{
	void applyPendingState();
	void requestRepaint();
}
