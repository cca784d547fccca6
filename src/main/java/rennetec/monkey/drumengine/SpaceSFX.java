package rennetec.monkey.drumengine;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

/**
 * Subclasses fill soundPoolMap in load(), mapping raw resource ids to SoundPool sample ids. load()
 * runs from this constructor, before any subclass field initializers have run.
 */
public abstract class SpaceSFX {
	public SoundPool soundPool;
	protected HashMap<Integer, Integer> soundPoolMap;

	public SpaceSFX() {
		// Allows up to 32 simultaneous streams on the music stream.
		soundPool = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		load();
	}

	/**
	 * Releases the old pool and empties the map, so every sound must be loaded again before it can
	 * be played.
	 */
	public void createSoundPool() {
		clearSoundPool();
		soundPool = new SoundPool(32, AudioManager.STREAM_MUSIC, 0);
	}
	
	public void clearSoundPool() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
			System.gc();
		}
		if (soundPoolMap != null) {
			soundPoolMap.clear();
		} else {
			soundPoolMap = new HashMap<Integer, Integer>();
		}
	}

	/**
	 * Plays the given sound
	 * @param id		- resource id (e.g.) R.raw.pew1
	 * @param vol		- volume, 0.0f to 1.0f
	 * @param priority	- 0 = lowest
	 * @return			- returns the stream id - create a loop by setting soundPool.setLoop(streamId, -1) <br>
	 * 					  or stop manually with soundPool.stop(streamId)
	 */
	public int playSound(int id, float vol, int priority) {
		// An id that was never loaded returns null from the map, and unboxing it throws
		// NullPointerException. A loop value of 0 plays the sound once, at normal rate.
		return soundPool.play(soundPoolMap.get(id), vol, vol, priority, 0, 1f);
	}

	/**
	 * Plays the given sound with priority = 1
	 * @param id - resource id (e.g.) R.raw.pew1
	 * @param vol - 0.0f to 1.0f
	 */
	public int playSound(int id, float vol) {
		return playSound(id, vol, 1);
	}

	/**
	 * Plays the given sound with priority = 1 and volume = 1.0f<br>
	 * @param id - resource id (e.g.) R.raw.pew1
	 */
	public int playSound(int id) {
		return playSound(id, 1.0f);
	}
	
	/**
	 * Fades the given stream out<br>
	 * Runs in a separate thread
	 * @param streamId the stream id
	 * @param duration duration in ms
	 * @param baseVolume initial volume, 0.0f to 1.0f
	 */
	public void fadeOut(final int streamId, final int duration, final float baseVolume) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Lowers the volume every 20 ms. For example, with duration 1000 and baseVolume
				// 0.8 the volume is 0.4 at 500 ms, and the last step at 980 ms sets it to 0.016. A
				// duration of 0 or less sets nothing.
				for (int d = 0; d < duration;) {
					float p = (float)d / duration;
					if (p > 1f) p = 1f;
					p = 1f - p;
					float vol = baseVolume * p;
					soundPool.setVolume(streamId, vol, vol);
					try {
						int msDelta = 20;
						Thread.sleep(msDelta);
						d += msDelta;
					} catch(InterruptedException ie) {
						// An interrupted sleep advances the clock by only 1 ms.
						d ++;
					}
				}
			}
		}).start();
	}
	
	public abstract void load();
	
	public void loadSoundsOfDrumkit(Drumkit drumkit) {
		Activity ctx = SpaceDrum.instance.context;
		for (Drum d : drumkit.drums) {
			// Uses priority 1. The key is the raw resource id and the value is the pool's sample
			// id.
			soundPoolMap.put(d.sfxId, soundPool.load(ctx, d.sfxId, 1));
		}
	}
	
	public void unloadSoundsOfDrumkit(Drumkit drumkit) {
		for (Drum d : drumkit.drums) {
			// This unloads the samples, but their entries stay in soundPoolMap.
			soundPool.unload(soundPoolMap.get(d.sfxId));
		}
	}

}
