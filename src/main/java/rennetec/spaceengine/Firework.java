/*
 * A burst of square particles that start at one point, fly outward at random speeds, fall under
 * gravity and fade. The constructor spawns every particle using the scene size from the shared
 * view. live moves them each frame by the view's time step and kills the object once it is older
 * than maxAge, and draw paints each particle as a small square in its current colour. hue,
 * nbParticles and force are read only by the constructor, so setting them later does not change
 * existing particles.
 */
package rennetec.spaceengine;

import android.graphics.Canvas;
import android.graphics.Color;

import java.util.ArrayList;

public class Firework extends SpaceObject{

	protected ArrayList<Particle> particles = new ArrayList<Particle>();
	protected float hue = 0f;
	protected int nbParticles = 66;
	protected float force = 1f;
	protected float glowTime = 800;
	protected int maxAge = 2222;
	protected float gravity = 0.60f;
	protected float size;
	protected int height;
	
	public Firework(float x, float y, float hue) {
		this(x, y, hue, 66, 1f, 800);
	}
	
	public Firework(float x, float y, float hue, float nbParticles, float force, float glowTime) {
		this.hue = hue;
		this.nbParticles = (int) nbParticles;
		this.force = force;
		this.glowTime = glowTime;
		
		float width = Ether.instance.getSpaceView().sceneWidth;
		// The particle side is 0.35% of scene width, e.g. about 3.8 px on a 1080-wide scene.
		size = width * 0.0035f;
		height = Ether.instance.getSpaceView().sceneHeight;
		for (var i=0; i<nbParticles; i++) {
			var p = new Particle();
			p.x = x;
			p.y = y;
			// Speed is signed within ±0.225·force·width; with the angle limited to [0, π),
			// negative speeds mirror it, so directions cover the full circle.
			var speed = (float)((Math.random()-0.5) * force * width * 0.45f);
			var rad = (float)(Math.random() * Math.PI);
			p.sx = (float)(Math.sin(rad) * speed);
			p.sy = (float)(Math.cos(rad) * speed);
			// The hue is jittered up to 30 above the base, and saturation starts at 0 so particles
			// begin white.
			p.hsv = new float[]{(float)(hue + Math.random()*30), 0f, 1f};
			particles.add(p);
		}
	}
	
	@Override
	public void live() {
		var deltaT = Ether.instance.getSpaceView().deltaTFloat;
		var age = getAge();
		if(age>maxAge){
			kill();
		}else{
			for (var p : particles) {
				// Gravity is scaled by scene height so the fall looks the same on any screen size.
				p.sy += gravity * deltaT * height;
				p.x += p.sx * deltaT;
				p.y += p.sy * deltaT;
				// Saturation grows with age over glowTime while brightness falls linearly to 0 at
				// age 2222; e.g. age 400 with glowTime 800 gives saturation 0.5 and brightness
				// about 0.82.
				p.hsv[1] = age / glowTime;
		        p.hsv[2] = (2222L-age) / 2222f;
			}
		}
	}

	@Override
	public void draw(Canvas c) {
		for (var p : particles) {
			paint.setColor(Color.HSVToColor(p.hsv));
			c.drawRect(p.x, p.y, p.x + size, p.y + size, paint);
		}
	}

	/**
	 * Position, velocity per unit time and the particle's own HSV colour.
	 */
	private static class Particle{
		public float x;
		public float y;
		public float sx;
		public float sy;
		public float[] hsv;
	}

	public float getHue() {
		return hue;
	}

	public void setHue(float hue) {
		this.hue = hue;
	}

	public int getNbParticles() {
		return nbParticles;
	}

	public void setNbParticles(int nbParticles) {
		this.nbParticles = nbParticles;
	}

	public float getForce() {
		return force;
	}

	public void setForce(float force) {
		this.force = force;
	}

	public float getGlowTime() {
		return glowTime;
	}

	public void setGlowTime(float glowTime) {
		this.glowTime = glowTime;
	}

	public int getMaxAge() {
		return maxAge;
	}

	public void setMaxAge(int maxAge) {
		this.maxAge = maxAge;
	}

	public float getGravity() {
		return gravity;
	}

	public void setGravity(float gravity) {
		this.gravity = gravity;
	}
	
}
