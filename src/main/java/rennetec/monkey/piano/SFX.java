/*
 * Loads the piano note samples into a SoundPool and maps each note constant to the sound id the
 * pool returns, so drums can refer to notes by these constants. The constants run from 101 to 125:
 * two octaves of twelve semitones plus a final C. load reads its context from SpaceDrum.instance,
 * so that instance must already hold an Activity before load is called.
 */
package rennetec.monkey.piano;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

import rennetec.monkey.drumengine.SpaceDrum;
import rennetec.monkey.drumengine.SpaceSFX;

public class SFX extends SpaceSFX {
	
	/**
	 * Ids are consecutive in semitone order (C, C#, D and so on), so P1_C1 + n is the note n
	 * semitones above C1; for example, P1_C1 + 12 = 113 = P1_C2.
	 */
	public static final int P1_C1 = 101;
	public static final int P1_CIS1 = 102;
	public static final int P1_D1 = 103;
	public static final int P1_DIS1 = 104;
	public static final int P1_E1 = 105;
	public static final int P1_F1 = 106;
	public static final int P1_FIS1 = 107;
	public static final int P1_G1 = 108;
	public static final int P1_GIS1 = 109;
	public static final int P1_A1 = 110;
	public static final int P1_AIS1 = 111;
	public static final int P1_B1 = 112;
	
	public static final int P1_C2 = 113;
	public static final int P1_CIS2 = 114;
	public static final int P1_D2 = 115;
	public static final int P1_DIS2 = 116;
	public static final int P1_E2 = 117;
	public static final int P1_F2 = 118;
	public static final int P1_FIS2 = 119;
	public static final int P1_G2 = 120;
	public static final int P1_GIS2 = 121;
	public static final int P1_A2 = 122;
	public static final int P1_AIS2 = 123;
	public static final int P1_B2 = 124;
	
	public static final int P1_C3 = 125;
	
	@Override
	public void load() {
		// At most 12 streams play at once, routed to the music audio stream.
		soundPool = new SoundPool(12, AudioManager.STREAM_MUSIC, 100);
		Activity c = SpaceDrum.instance.context;
		// A new map replaces any earlier one, so a second call to load rebuilds both the pool and
		// the map.
		soundPoolMap = new HashMap<Integer, Integer>();
		// SoundPool.load returns an id at once and decodes the sample in the background, so a note
		// played right after load may not sound until its sample is ready; every sample gets the
		// same priority, 1.
		soundPoolMap.put(P1_C1, soundPool.load(c, R.raw.p1_c1, 1));
		soundPoolMap.put(P1_CIS1, soundPool.load(c, R.raw.p1_cis1, 1));
		soundPoolMap.put(P1_D1, soundPool.load(c, R.raw.p1_d1, 1));
		soundPoolMap.put(P1_DIS1, soundPool.load(c, R.raw.p1_dis1, 1));
		soundPoolMap.put(P1_E1, soundPool.load(c, R.raw.p1_e1, 1));
		soundPoolMap.put(P1_F1, soundPool.load(c, R.raw.p1_f1, 1));
		soundPoolMap.put(P1_FIS1, soundPool.load(c, R.raw.p1_fis1, 1));
		soundPoolMap.put(P1_G1, soundPool.load(c, R.raw.p1_g1, 1));
		soundPoolMap.put(P1_GIS1, soundPool.load(c, R.raw.p1_gis1, 1));
		soundPoolMap.put(P1_A1, soundPool.load(c, R.raw.p1_a1, 1));
		soundPoolMap.put(P1_AIS1, soundPool.load(c, R.raw.p1_ais1, 1));
		soundPoolMap.put(P1_B1, soundPool.load(c, R.raw.p1_b1, 1));
		soundPoolMap.put(P1_C2, soundPool.load(c, R.raw.p1_c2, 1));
		soundPoolMap.put(P1_CIS2, soundPool.load(c, R.raw.p1_cis2, 1));
		soundPoolMap.put(P1_D2, soundPool.load(c, R.raw.p1_d2, 1));
		soundPoolMap.put(P1_DIS2, soundPool.load(c, R.raw.p1_dis2, 1));
		soundPoolMap.put(P1_E2, soundPool.load(c, R.raw.p1_e2, 1));
		soundPoolMap.put(P1_F2, soundPool.load(c, R.raw.p1_f2, 1));
		soundPoolMap.put(P1_FIS2, soundPool.load(c, R.raw.p1_fis2, 1));
		soundPoolMap.put(P1_G2, soundPool.load(c, R.raw.p1_g2, 1));
		soundPoolMap.put(P1_GIS2, soundPool.load(c, R.raw.p1_gis2, 1));
		soundPoolMap.put(P1_A2, soundPool.load(c, R.raw.p1_a2, 1));
		soundPoolMap.put(P1_AIS2, soundPool.load(c, R.raw.p1_ais2, 1));
		soundPoolMap.put(P1_B2, soundPool.load(c, R.raw.p1_b2, 1));
		soundPoolMap.put(P1_C3, soundPool.load(c, R.raw.p1_c3, 1));
	}
}
