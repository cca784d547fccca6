package rennetec.spaceengine;

import android.graphics.Bitmap;

/**
 * A bitmap kept by BitmapHandler, with the resource id it was loaded from (0 when it was not
 * loaded from a resource).
 */
public class ManagedBitmap {
	public int resId;
	public Bitmap bitmap;

	public ManagedBitmap(int resId, Bitmap bitmap) {
		this.resId = resId;
		this.bitmap = bitmap;
	}
}
