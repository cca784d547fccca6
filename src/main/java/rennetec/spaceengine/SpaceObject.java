package rennetec.spaceengine;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Anything the scene shows. The Ether lets each living object live and draw once a frame and
 * drops it after `kill`.
 */
public abstract class SpaceObject {
	protected Paint paint = new Paint();
	protected long createdAt = System.currentTimeMillis();
	protected volatile boolean dead = false;

	public SpaceObject() {
		paint.setAntiAlias(Ether.instance.getSpaceView().antialias);
	}

	public abstract void live();

	public abstract void draw(Canvas c);

	public void kill() {
		dead = true;
	}

	/** milliseconds since the object was made */
	public long getAge() {
		return System.currentTimeMillis() - createdAt;
	}
}
