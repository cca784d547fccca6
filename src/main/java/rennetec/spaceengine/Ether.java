package rennetec.spaceengine;

import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * The objects of one scene. Objects may be added from any thread; the view's frame lets them
 * live and draws them in the order they were added.
 */
public class Ether {
	/** the ether of the view made last */
	public static Ether instance;

	public SpaceView spaceView;
	protected ArrayList<SpaceObject> spaceObjects = new ArrayList<SpaceObject>();

	public Ether(SpaceView spaceView) {
		this.spaceView = spaceView;
		Ether.instance = this;
	}

	public void addSpaceObject(SpaceObject o) {
		synchronized (spaceObjects) {
			spaceObjects.add(o);
		}
	}

	/**
	 * Killed objects are dropped first. The others live and, if still alive, are drawn from a
	 * copy, so objects added meanwhile wait for the next frame.
	 */
	public void liveAndDraw(Canvas c) {
		ArrayList<SpaceObject> objects;
		synchronized (spaceObjects) {
			spaceObjects.removeIf(o -> o.dead);
			objects = new ArrayList<SpaceObject>(spaceObjects);
		}
		for (var o : objects) {
			o.live();
			if (!o.dead) {
				o.draw(c);
			}
		}
	}

	public SpaceView getSpaceView() {
		return spaceView;
	}
}
