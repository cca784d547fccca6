package rennetec.spaceengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class FlowUtil {

	/**
	 * Decodes a drawable resource through the resources of the current scene's view.
	 */
	public static Bitmap createBitmap(int resId) {
		var res = Ether.instance.getSpaceView().getResources();
		return BitmapFactory.decodeResource(res, resId);
	}
}
