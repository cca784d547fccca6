/*
 * Caches bitmaps decoded from resource ids, tracks bitmaps registered directly, and links each
 * managed bitmap to the objects that use it. get and addBitmapToMemory fill the caches and link
 * the supplied owner, or a shared default key when none is given. releaseObjectBitmapsIfObsolete
 * drops an owner and recycles bitmaps that no longer have any owner. All state is static and
 * shared by every caller. The createBitmap helpers retry at smaller sizes when allocation runs out
 * of memory, and infoStr reports native heap use.
 */
package rennetec.spaceengine;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Debug;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class BitmapHandler{
	
	/**
	 * Bitmaps decoded by get, keyed by resource id.
	 */
	protected static HashMap<Integer, ManagedBitmap> bitmaps = new HashMap<Integer, ManagedBitmap>();
	/**
	 * Bitmaps registered through addBitmapToMemory, keyed by the Bitmap itself.
	 */
	protected static HashMap<Bitmap, ManagedBitmap> bitmapToManagedMapping = new HashMap<Bitmap, ManagedBitmap>();
	/**
	 * The two directions of the owner link; mapBitmapAndObject updates both together.
	 */
	protected static HashMap<ManagedBitmap, List<Object>> bitmapToObjectsMapping = new HashMap<ManagedBitmap, List<Object>>();
	protected static HashMap<Object, List<ManagedBitmap>> objectToBitmapsMapping = new HashMap<Object, List<ManagedBitmap>>();
	/**
	 * Owner key used whenever a null owner is passed, so unowned bitmaps can still be released as
	 * a group.
	 */
	private static final Integer DEFAULT_OBJECT = new Integer(132895046);
	private static boolean _releaseInProgress = false;
	
	public static Bitmap get(int resId) {
		return get(resId, null);
	}

	public static Bitmap get(int resId, Object mapTo) {
		return get(resId, 0, 0, mapTo);
	}
	
	public static Bitmap get(int resId, int w, int h) {
		return get(resId, w, h, null);
	}
	
	/**
	 * A cached, unrecycled bitmap is returned as is and w and h are ignored, so get(id, 64, 64)
	 * followed by get(id, 128, 128) returns the 64x64 copy. Scaling happens only on a fresh decode
	 * when both sizes are positive and differ from the decoded size.
	 */
	public static Bitmap get(int resId, int w, int h, Object mapTo) {
		ManagedBitmap mb = bitmaps.get(resId);
		if(mb==null || mb.bitmap==null || mb.bitmap.isRecycled()){
			Bitmap bmp = FlowUtil.createBitmap(resId);
			if(w>0 && h>0 && (bmp.getWidth()!=w || bmp.getHeight()!=h)){
				Bitmap scaled = Bitmap.createScaledBitmap(bmp, w, h, false);
				// The full-size decode is recycled once the scaled copy exists.
				bmp.recycle();
				bmp = scaled;
				mb = new ManagedBitmap(resId, bmp);
			}else{
				mb = new ManagedBitmap(resId, bmp);
			}
			bitmaps.put(resId, mb);
		}
		Bitmap bitmap = null;
		if(mb!=null){
			mapBitmapAndObject(mb, mapTo);
			bitmap = mb.bitmap;
		}
		return bitmap;
	}
	
	public static void addBitmapToMemory(Bitmap bmp) {
		addBitmapToMemory(bmp, null);
	}

	public static void addBitmapToMemory(Bitmap bmp, Object mapTo) {
		ManagedBitmap mb = bitmapToManagedMapping.get(bmp);
		if(mb==null){
			// A resId of 0 makes release(ManagedBitmap) skip the resource-id lookup.
			mb = new ManagedBitmap(0, bmp);
			bitmapToManagedMapping.put(bmp, mb);
		}
		if(mb!=null){
			mapBitmapAndObject(mb, mapTo);
		}
	}
	
	public static void mapBitmapAndObject(Bitmap bmp, Object o) {
		ManagedBitmap mb = getManagedBitmap(bmp);
		if(mb!=null){
			mapBitmapAndObject(mb, o);
		}
	}
	
	/**
	 * Scans the resource cache by equals first, then falls back to the directly registered
	 * bitmaps.
	 */
	private static ManagedBitmap getManagedBitmap(Bitmap bmp) {
		ManagedBitmap mb;
		Set<Integer> keys = bitmaps.keySet();
		for(var key : keys){
			if(key==null){
				continue;
			}
			mb = bitmaps.get(key);
			if(mb!=null && mb.bitmap!=null && mb.bitmap.equals(bmp)){
				return mb;
			}
		}
		return bitmapToManagedMapping.get(bmp);
	}
	
	/**
	 * Lists are created on demand, and the contains checks keep each pair at most once, so mapping
	 * the same pair twice changes nothing.
	 */
	private static void mapBitmapAndObject(ManagedBitmap mb, Object o) {
		if(o==null){
			o = DEFAULT_OBJECT;
		}
		List<Object> objects = bitmapToObjectsMapping.get(mb);
		if(objects==null){
			objects = new ArrayList<Object>();
		}
		if(!objects.contains(o)){
			objects.add(o);
		}
		bitmapToObjectsMapping.put(mb, objects);
		
		List<ManagedBitmap> mbs = objectToBitmapsMapping.get(o);
		if(mbs==null){
			mbs = new ArrayList<ManagedBitmap>();
		}
		if(!mbs.contains(mb)){
			mbs.add(mb);
		}
		objectToBitmapsMapping.put(o, mbs);
	}
	
	/**
	 * Unmaps the object and releases each of its bitmaps that no other object still uses. A null
	 * `o` stands for `DEFAULT_OBJECT`, as in the mapping.
	 */
	public static void releaseObjectBitmapsIfObsolete(Object o) {
		if(o==null){
			o = DEFAULT_OBJECT;
		}
		List<ManagedBitmap> mbs = objectToBitmapsMapping.remove(o);
		if(mbs==null){
			return;
		}
		for(var mb : mbs){
			List<Object> objects = bitmapToObjectsMapping.get(mb);
			if(objects!=null){
				objects.remove(o);
			}
			// A bitmap with no owner list also counts as unused.
			if(objects==null || objects.isEmpty()){
				bitmapToObjectsMapping.remove(mb);
				release(mb);
			}
		}
	}

	public static void release(ManagedBitmap mb) {
		if(mb!=null){
			if(mb.resId>0){
				release(mb.resId);
			}
			if(mb.bitmap!=null){
				release(mb.bitmap);
			}
		}
	}

	/**
	 * Only the bitmap cached under this id is recycled, along with any entry for it in the direct
	 * map; an unknown id only triggers gc.
	 */
	public static void release(int resId) {
		ManagedBitmap mb = bitmaps.get(resId);
		if(mb!=null && mb.bitmap!=null){
			bitmaps.remove(resId);
			ManagedBitmap mapped = bitmapToManagedMapping.get(mb.bitmap);
			if(mapped!=null){
				bitmapToManagedMapping.remove(mb.bitmap);
				mapped.bitmap.recycle();
			}
			mb.bitmap.recycle();
		}
		System.gc();
	}

	/**
	 * Recycles every resource-cache entry equal to bmp, then any direct registration of it.
	 */
	public static void release(Bitmap bmp) {
		Set<Integer> keys = bitmaps.keySet();
		try{
			for(var key : keys){
				if(key==null){
					continue;
				}
				ManagedBitmap mb = bitmaps.get(key);
				if(mb!=null && mb.bitmap!=null && mb.bitmap.equals(bmp)){
					bitmaps.remove(key);
					mb.bitmap.recycle();
				}
			}
		}catch(ConcurrentModificationException e){
		}
		ManagedBitmap mb = bitmapToManagedMapping.get(bmp);
		if(mb!=null && mb.bitmap!=null){
			bitmapToManagedMapping.remove(mb.bitmap);
			mb.bitmap.recycle();
		}
		System.gc();
	}

	/**
	 * Recycles every bitmap in both caches and then empties all four maps, owner links included.
	 */
	public static void releaseAll() {
		if(!_releaseInProgress){
			synchronized(bitmaps){
				var keys = bitmaps.keySet();
				for(var key : keys){
					if(key==null){
						continue;
					}
					ManagedBitmap mb = bitmaps.get(key);
					if(mb!=null && mb.bitmap!=null){
						mb.bitmap.recycle();
					}
				}
				bitmaps.clear();
			}
			synchronized(bitmapToManagedMapping){
				var bitmapKeys = bitmapToManagedMapping.keySet();
				for(var key : bitmapKeys){
					if(key==null){
						continue;
					}
					key.recycle();
				}
				bitmapToManagedMapping.clear();
			}
			bitmapToObjectsMapping.clear();
			objectToBitmapsMapping.clear();
			System.gc();
		}
	}
	
	public static Bitmap createBitmap(Bitmap src) {
		Bitmap bmp = null;
		try{
			bmp = Bitmap.createBitmap(src);
		}catch(OutOfMemoryError e){
			bmp = createBitmap(src, 2);
		}
		return bmp;
	}
	
	// on OutOfMemoryError retry with the size halved again, giving up at a downscale of 128
	private static Bitmap createBitmap(Bitmap src, int downscale) {
		Bitmap bmp = null;
		try {
			// Each side is clamped to at least 1, e.g. 300x2 at downscale 4 gives 75x1.
			int w = src.getWidth() / downscale;
			int h = src.getHeight() / downscale;
			if(w<1){
				w = 1;
			}
			if(h<1){
				h = 1;
			}
			bmp = Bitmap.createScaledBitmap(src, w, h, false);
		} catch (OutOfMemoryError e) {
			// The downscale runs 2, 4, ... 128; a failure at 128 is rethrown as a new
			// OutOfMemoryError.
			if(downscale>=128){
				throw new OutOfMemoryError();
			}
			bmp = createBitmap(src, downscale*2);
		}
		return bmp;
	}
	
	public static Bitmap createBitmap(int width, int height, Config config) {
		return createBitmap(width, height, config, 1);
	}
	
	/**
	 * Starts at downscale 1, so the full size is tried first; e.g. 1000x800 that fails becomes
	 * 500x400, then 250x200.
	 */
	private static Bitmap createBitmap(int width, int height, Config config, int downscale) {
		Bitmap bmp = null;
		try {
			int w = width / downscale;
			int h = height / downscale;
			if(w<1){
				w = 1;
			}
			if(h<1){
				h = 1;
			}
			bmp = Bitmap.createBitmap(w, h, config);
		} catch (OutOfMemoryError e) {
			if(downscale>=128){
				throw new OutOfMemoryError();
			}
			bmp = createBitmap(width, height, config, downscale*2);
		}
		return bmp;
	}
	public static String infoStr() {
		long nativeUsage = Debug.getNativeHeapAllocatedSize();
		// Bytes are converted to mebibytes, e.g. 13107200 bytes gives 12.5 and the string
		// "12.5MB".
		double mem = (double)nativeUsage / (1024*1024);
		DecimalFormat df = new DecimalFormat("###.#MB");
		return df.format(mem);
	}
	
}
