package rennetec.spaceengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * The view that runs a scene: each draw is a frame that draws the background, then lets the
 * objects of its Ether live and draws them. While started, every frame asks for the next one.
 * It takes no touches, so they reach the activity.
 */
public class SpaceView extends View {
	protected Ether ether;

	/** the size of the scene in pixels, known once the view is laid out */
	public volatile int sceneWidth;
	public volatile int sceneHeight;

	/** seconds since the last frame, 0 on the first frame after a start */
	public float deltaTFloat;

	public boolean antialias = true;

	protected boolean running = false;
	protected long lastFrameTime = 0;

	public SpaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ether = new Ether(this);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		sceneWidth = w;
		sceneHeight = h;
	}

	@Override
	protected void onDraw(Canvas c) {
		var now = System.currentTimeMillis();
		deltaTFloat = (lastFrameTime == 0) ? 0f : (now - lastFrameTime) / 1000f;
		lastFrameTime = now;

		drawBackground(c);
		ether.liveAndDraw(c);

		if (running) {
			postInvalidateOnAnimation();
		}
	}

	public void drawBackground(Canvas c) {
		c.drawColor(Color.BLACK);
	}

	public void start() {
		running = true;
		lastFrameTime = 0;
		postInvalidateOnAnimation();
	}

	public void stop() {
		running = false;
	}

	public int getW() {
		return sceneWidth;
	}

	public int getH() {
		return sceneHeight;
	}

	public Ether getEther() {
		return ether;
	}
}
