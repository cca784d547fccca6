/*
 * Holds one shared instance of each of three piano drumkit layouts and collects them in one array.
 */
package rennetec.monkey.piano;

import rennetec.monkey.drumengine.Drumkit;

public class MonkeysPianos {

	public static Drumkit SMALL = new PianoDrumkit();
	public static Drumkit TWO_ROWS_SMALL = new PianoDrumkit2();
	public static Drumkit MEDIUM = new PianoDrumkit3();

	public static Drumkit DRUMKITS[] = new Drumkit[] { SMALL, TWO_ROWS_SMALL,
			MEDIUM };

}
