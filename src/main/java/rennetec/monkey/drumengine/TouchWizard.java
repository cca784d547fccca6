package rennetec.monkey.drumengine;

import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import rennetec.spaceengine.TouchIndicator;

/**
 * Tracks touch pointers across MotionEvents and passes each pointer's latest position to the
 * drumkit.
 */
public class TouchWizard {
	protected ArrayList<TouchPointer> pointers = new ArrayList<TouchPointer>();
	
	public List<Drum> handleMotionEvent(MotionEvent event) {
		int nbPointers = event.getPointerCount();
		
		List<Drum> drumsThatWereHit = new ArrayList<Drum>();
		
		for (int i = 0; i < nbPointers; i ++) {
			int pointerId = event.getPointerId(i);

			TouchPointer pointer = getPointerById(pointerId);
			if (pointer == null) {
				pointer = new TouchPointer(pointerId, event.getX(i), event.getY(i));
				pointers.add(pointer);
			} else {
				pointer.addPoint(event.getX(i), event.getY(i));
			}
			
			// Called for every pointer on every event, including moves.
			Drum d = SpaceDrum.instance.drumkit.receiveHit(pointer);

			if (d != null) {
				drumsThatWereHit.add(d);
			}
		}
		
		// Pointers are collected first and finished afterwards. finishPointer removes from
		// pointers, and doing that inside the loop would throw ConcurrentModificationException.
		ArrayList<TouchPointer> killems = new ArrayList<TouchPointer>();
		// ACTION_UP ends the last pointer and ACTION_CANCEL the whole gesture, so all pointers are
		// finished. A pointer lifted with ACTION_POINTER_UP is still listed in that event, at the
		// action index, and is finished in it too.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			// oh boy this last pointer is done
			killems.addAll(pointers);
		} else {
			// let's iterate over all pointers
			// is there one missing in the new list of pointers?
			
			for (TouchPointer pointer : pointers) {
				boolean present = false;
				for (int i = 0; i < nbPointers; i ++) {
					int pointerId = event.getPointerId(i);
					
					if (pointerId == pointer.pointerId && !(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && i == event.getActionIndex())) {
						present = true;
					}
				}
				if (!present) {
					// Delete this one
					killems.add(pointer);
				}
			}
		}
		
		for (TouchPointer p : killems) {
			finishPointer(p);
		}
		
		return drumsThatWereHit;
	}
	
	/**
	 * Finished pointers are skipped, so a reused id gets a new TouchPointer.
	 */
	public TouchPointer getPointerById(int pointerId) {
		for (TouchPointer pointer : pointers) {
			if (pointer.pointerId == pointerId && !pointer.finished)
				return pointer;
		}
		return null;
	}
	
	/**
	 * Releases the drum this pointer last hit before dropping the pointer.
	 */
	public void finishPointer(TouchPointer pointer) {
		pointer.finished = true;
		if (pointer.lastDrumHit != null) {
			pointer.lastDrumHit.release();
		}
		pointers.remove(pointer);
	}
	
	public class TouchPointer {
		public int pointerId;
		public long createdAt;
		public ArrayList<PointF> points = new ArrayList<PointF>();
		public TouchIndicator touchIndicator;
		public Drum lastDrumHit = null;
		public float x, y;
		public boolean finished = false;
		
		public TouchPointer(int pointerId, float x, float y) {
			this.pointerId = pointerId;
			createdAt = System.currentTimeMillis();
			addPoint(x, y);
		}
		public void addPoint(float x, float y) {
			points.add(new PointF(x, y));
			this.x = x;
			this.y = y;
		}
		
		/**
		 * The indicator is placed at the pointer's latest position and added to the view's ether.
		 */
		public void createTouchIndicator(int color) {
			SpaceDrumView sdv = SpaceDrum.instance.spaceDrumView;
			
			touchIndicator = new TouchIndicator(x, y, color);
			sdv.getEther().addSpaceObject(touchIndicator);
		}
	}
}
