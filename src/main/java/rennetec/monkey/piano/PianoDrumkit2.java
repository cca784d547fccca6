/*
 * Builds a two-row piano layout as Drum objects and adds them to the inherited drums list. The
 * upper row plays the SFX constants ending in 2 and the lower row those ending in 1. The
 * constructor derives every key size from a few spacing constants, then gives each of the 7 white
 * and 5 black keys per row its own RectF, sound, colour, label and outline Path. The two static
 * helpers build those outlines: white keys get rectangular notches cut from their upper corners,
 * sized to the black-key footprint, and black keys are plain rectangles. Every key sets sustain;
 * only the F, G, A and B white keys lower sfxVolume to 0.7.
 */
package rennetec.monkey.piano;

import android.graphics.Path;
import android.graphics.RectF;

import rennetec.monkey.drumengine.Drum;
import rennetec.monkey.drumengine.Drumkit;

/**
 * All keys are created in the constructor; the class declares no fields and fills the drums list
 * it uses without declaring.
 */
public class PianoDrumkit2 extends Drumkit {
	
	public PianoDrumkit2() {
		// With intervalX and intervalY both zero the keys touch edge to edge; raising them inserts
		// gaps while the formulas below still fit seven keys across and two rows down.
		final float intervalX = 0;
		final float intervalY = 0.0f;
		final float marginY = 0.2f;
		final float groupGap = 0.05f;
		
		// Seven white keys plus eight gaps fill a width of 1.0; with intervalX 0 this is 1/7,
		// about 0.1429 per key.
		float xKey = (1.0f - intervalX * 8) / 7;
		// Height left after the top margin, the row gaps and the gap between groups, split over
		// two rows: (1 - 0.2 - 0 - 0.05) / 2 = 0.375, so with these constants the lower row ends
		// exactly at 1.0.
		float yKey = (1.0f - marginY - intervalY * 2 - groupGap) / 2;
		
		// Black keys are half a white key in each direction, about 0.0714 wide and 0.1875 tall;
		// createPianoKeyWhite cuts notches a quarter of the width by half the height, so two
		// neighbouring notches make exactly one black-key footprint.
		float xKeyBack = xKey * 0.5000f;
		float yKeyBack = yKey * 0.5000f;
		
		// Offset that centres a black key on the right edge of the white key in the same column:
		// (0.1429 + 0.0714) / 2 is about 0.1071, so the first black key spans 0.1071 to 0.1786
		// around the boundary at 0.1429.
		float xKeyBackShift = ((xKey + xKeyBack) * 0.5f);
		
		// The upper row starts at y = marginY (0.2); the term multiplied by 0 keeps this key in
		// the same column-times-step form as its neighbours.
		float area1x0X = intervalX + 0 * (xKey + intervalX);
		float area1x0Y = marginY + 0 * (yKey + intervalY);
		
		{
			// The RectF is the key's full bounding box; for white keys it also covers the notched
			// corners that the outline Path leaves out.
			Drum d = new Drum(new RectF(area1x0X, area1x0Y, area1x0X + xKey, area1x0Y + yKey));
			d.sfxId = SFX.P1_C2;
			d.colorMain = 0xffbbff00;
			// Values run 0 to 3 across each row: C and D 0, E and F 1, G 2, A and B 3; the black
			// keys C# to A# use 0, 1, 2, 2, 3.
			d.targetGradient = 0;
			d.textEffectText = "C2";
			d.sustain = true;
	
			// C is the first key of its row, so its left corner stays whole and only the right
			// corner is notched for the black key beside it.
			d.pathBase = createPianoKeyWhite(area1x0X, area1x0Y, xKey, yKey, false, true);
			drums.add(d);
		}
		
		float area1x1WX = intervalX + 1 * (xKey + intervalX);
		float area1x1WY = marginY + 0 * (yKey + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x1WX, area1x1WY, area1x1WX + xKey, area1x1WY + yKey));
			d.sfxId = SFX.P1_D2;
			d.colorMain = 0xff66ff00;
			d.targetGradient = 0;
			d.textEffectText = "D2";
			d.sustain = true;
	
			d.pathBase = createPianoKeyWhite(area1x1WX, area1x1WY, xKey, yKey, true, true);
			drums.add(d);
		}
		
		float area1x2WX = intervalX + 2 * (xKey + intervalX);
		float area1x2WY = marginY + 0 * (yKey + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x2WX, area1x2WY, area1x2WX + xKey, area1x2WY + yKey));
			d.sfxId = SFX.P1_E2;
			d.colorMain = 0xff00ff00;
			d.targetGradient = 1;
			d.textEffectText = "E2";
			d.sustain = true;
	
			// E has no black key to its right in this layout, so only its left corner is notched;
			// B in column 6 is cut the same way.
			d.pathBase = createPianoKeyWhite(area1x2WX, area1x2WY, xKey, yKey, true, false);
			drums.add(d);
		}
		
		float area1x3WX = intervalX + 3 * (xKey + intervalX);
		float area1x3WY = marginY + 0 * (yKey + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x3WX, area1x3WY, area1x3WX + xKey, area1x3WY + yKey));
			d.sfxId = SFX.P1_F2;
			// F, G, A and B white keys in both rows play at 0.7 volume; the other keys do not set
			// sfxVolume here.
			d.sfxVolume = 0.7f;
			d.colorMain = 0xff00ff66;
			d.targetGradient = 1;
			d.textEffectText = "F2";
			d.sustain = true;
	
			// F follows the empty E–F boundary, so like C it is notched only on the right.
			d.pathBase = createPianoKeyWhite(area1x3WX, area1x3WY, xKey, yKey, false, true);
			drums.add(d);
		}
		
		float area1x4WX = intervalX + 4 * (xKey + intervalX);
		float area1x4WY = marginY + 0 * (yKey + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x4WX, area1x4WY, area1x4WX + xKey, area1x4WY + yKey));
			d.sfxId = SFX.P1_G2;
			d.sfxVolume = 0.7f;
			d.colorMain = 0xff00ffbb;
			d.targetGradient = 2;
			d.textEffectText = "G2";
			d.sustain = true;
	
			d.pathBase = createPianoKeyWhite(area1x4WX, area1x4WY, xKey, yKey, true, true);
			drums.add(d);
		}
		
		float area1x5WX = intervalX + 5 * (xKey + intervalX);
		float area1x5WY = marginY + 0 * (yKey + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x5WX, area1x5WY, area1x5WX + xKey, area1x5WY + yKey));
			d.sfxId = SFX.P1_A2;
			d.sfxVolume = 0.7f;
			d.colorMain = 0xff00ffff;
			d.targetGradient = 3;
			d.textEffectText = "A2";
			d.sustain = true;
	
			d.pathBase = createPianoKeyWhite(area1x5WX, area1x5WY, xKey, yKey, true, true);
			drums.add(d);
		}
		
		float area1x6WX = intervalX + 6 * (xKey + intervalX);
		float area1x6WY = marginY + 0 * (yKey + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x6WX, area1x6WY, area1x6WX + xKey, area1x6WY + yKey));
			d.sfxId = SFX.P1_B2;
			d.sfxVolume = 0.7f;
			d.colorMain = 0xff00bbff;
			d.targetGradient = 3;
			d.textEffectText = "B2";
			d.sustain = true;
	
			d.pathBase = createPianoKeyWhite(area1x6WX, area1x6WY, xKey, yKey, true, false);
			drums.add(d);
		}
		
		// Black keys take a white column index plus xKeyBackShift, so this one is centred between
		// columns 0 and 1; columns 2 and 6 get no black key, which matches E and B being notched
		// on the left only.
		float area1x1X = intervalX + 0 * (xKey + intervalX) + xKeyBackShift;
		// The term multiplied by 0 drops out, so the black key's top edge is marginY, flush with
		// the white keys, and it reaches down 0.1875 to fill the notches.
		float area1x1Y = marginY + 0 * (yKeyBack + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x1X, area1x1Y, area1x1X + xKeyBack, area1x1Y + yKeyBack));
			d.sfxId = SFX.P1_CIS2;
			d.colorMain = 0xffeeffcc;
			d.targetGradient = 0;
			d.textEffectText = "C2#";
			d.sustain = true;
	
			// Black keys are added after all seven white keys of their row, so they follow them in
			// drums.
			d.pathBase = createPianoKeyBlack(area1x1X, area1x1Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area1x2X = intervalX + 1 * (xKey + intervalX) + xKeyBackShift;
		float area1x2Y = marginY + 0 * (yKeyBack + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x2X, area1x2Y, area1x2X + xKeyBack, area1x2Y + yKeyBack));
			d.sfxId = SFX.P1_DIS2;
			d.colorMain = 0xffccffcc;
			d.targetGradient = 1;
			d.textEffectText = "D2#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area1x2X, area1x2Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area1x4X = intervalX + 3 * (xKey + intervalX) + xKeyBackShift;
		float area1x4Y = marginY + 0 * (yKeyBack + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x4X, area1x4Y, area1x4X + xKeyBack, area1x4Y + yKeyBack));
			d.sfxId = SFX.P1_FIS2;
			d.colorMain = 0xffccffdd;
			d.targetGradient = 2;
			d.textEffectText = "F2#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area1x4X, area1x4Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area1x5X = intervalX + 4 * (xKey + intervalX) + xKeyBackShift;
		float area1x5Y = marginY + 0 * (yKeyBack + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x5X, area1x5Y, area1x5X + xKeyBack, area1x5Y + yKeyBack));
			d.sfxId = SFX.P1_GIS2;
			d.colorMain = 0xffccffff;
			d.targetGradient = 2;
			d.textEffectText = "G2#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area1x5X, area1x5Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area1x6X = intervalX + 5 * (xKey + intervalX) + xKeyBackShift;
		float area1x6Y = marginY + 0 * (yKeyBack + intervalY);
		
		{
			Drum d = new Drum(new RectF(area1x6X, area1x6Y, area1x6X + xKeyBack, area1x6Y + yKeyBack));
			d.sfxId = SFX.P1_AIS2;
			d.colorMain = 0xffcceeff;
			d.targetGradient = 3;
			d.textEffectText = "A2#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area1x6X, area1x6Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		

		float area2x0X = intervalX + 0 * (xKey + intervalX);
		// The lower row sits one white-key height plus groupGap below the upper row: 0.2 + 0.375 +
		// 0.05 = 0.625, ending at 1.0.
		float area2x0Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x0X, area2x0Y, area2x0X + xKey, area2x0Y + yKey));
			d.sfxId = SFX.P1_C1;
			d.colorMain = 0xffff00bb;
			d.targetGradient = 0;
			d.textEffectText = "C1";
			d.sustain = true;
	
			// The lower row repeats the upper row's column spacing and notch pattern with
			// different sounds, colours and labels.
			d.pathBase = createPianoKeyWhite(area2x0X, area2x0Y, xKey, yKey, false, true);
			drums.add(d);
		}
		
		float area2x1X = intervalX + 1 * (xKey + intervalX);
		float area2x1Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x1X, area2x1Y, area2x1X + xKey, area2x1Y + yKey));
			d.sfxId = SFX.P1_D1;
			d.colorMain = 0xffff0066;
			d.targetGradient = 0;
			d.textEffectText = "D1";
			d.sustain = true;
	
			d.pathBase = createPianoKeyWhite(area2x1X, area2x1Y, xKey, yKey, true, true);
			drums.add(d);
		}
		
		float area2x2X = intervalX + 2 * (xKey + intervalX);
		float area2x2Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x2X, area2x2Y, area2x2X + xKey, area2x2Y + yKey));
			d.sfxId = SFX.P1_E1;
			d.colorMain = 0xffff0000;
			d.targetGradient = 1;
			d.textEffectText = "E1";
			d.sustain = true;
	
			d.pathBase = createPianoKeyWhite(area2x2X, area2x2Y, xKey, yKey, true, false);
			drums.add(d);
		}
		
		float area2x3X = intervalX + 3 * (xKey + intervalX);
		float area2x3Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x3X, area2x3Y, area2x3X + xKey, area2x3Y + yKey));
			d.sfxId = SFX.P1_F1;
			d.colorMain = 0xffffbb00;
			d.targetGradient = 1;
			d.textEffectText = "F1";
			d.sustain = true;
			d.sfxVolume = 0.7f;
	
			d.pathBase = createPianoKeyWhite(area2x3X, area2x3Y, xKey, yKey, false, true);
			drums.add(d);
		}
		
		float area2x4X = intervalX + 4 * (xKey + intervalX);
		float area2x4Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x4X, area2x4Y, area2x4X + xKey, area2x4Y + yKey));
			d.sfxId = SFX.P1_G1;
			d.colorMain = 0xffff6600;
			d.targetGradient = 2;
			d.textEffectText = "G1";
			d.sustain = true;
			d.sfxVolume = 0.7f;
	
			d.pathBase = createPianoKeyWhite(area2x4X, area2x4Y, xKey, yKey, true, true);
			drums.add(d);
		}
		
		float area2x5X = intervalX + 5 * (xKey + intervalX);
		float area2x5Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x5X, area2x5Y, area2x5X + xKey, area2x5Y + yKey));
			d.sfxId = SFX.P1_A1;
			d.colorMain = 0xffffff00;
			d.targetGradient = 3;
			d.textEffectText = "A1";
			d.sustain = true;
			d.sfxVolume = 0.7f;
			
			d.pathBase = createPianoKeyWhite(area2x5X, area2x5Y, xKey, yKey, true, true);
			drums.add(d);
		}
		
		float area2x6X = intervalX + 6 * (xKey + intervalX);
		float area2x6Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x6X, area2x6Y, area2x6X + xKey, area2x6Y + yKey));
			d.sfxId = SFX.P1_B1;
			d.colorMain = 0xffbbff00;
			d.targetGradient = 3;
			d.textEffectText = "B1";
			d.sustain = true;
			d.sfxVolume = 0.7f;
	
			d.pathBase = createPianoKeyWhite(area2x6X, area2x6Y, xKey, yKey, true, false);
			drums.add(d);
		}
		
		
		
		float area2x1x1X = intervalX + 0 * (xKey + intervalX) + xKeyBackShift;
		// Lower-row black keys reuse that row's top edge, 0.625, so they fill its notches the same
		// way as in the upper row.
		float area2x1x1Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x1x1X, area2x1x1Y, area2x1x1X + xKeyBack, area2x1x1Y + yKeyBack));
			d.sfxId = SFX.P1_CIS1;
			d.colorMain = 0xffffccdd;
			d.targetGradient = 0;
			d.textEffectText = "C1#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area2x1x1X, area2x1x1Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area2x1x2X = intervalX + 1 * (xKey + intervalX) + xKeyBackShift;
		float area2x1x2Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x1x2X, area2x1x2Y, area2x1x2X + xKeyBack, area2x1x2Y + yKeyBack));
			d.sfxId = SFX.P1_DIS1;
			d.colorMain = 0xffffcccc;
			d.targetGradient = 1;
			d.textEffectText = "D1#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area2x1x2X, area2x1x2Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area2x1x4X = intervalX + 3 * (xKey + intervalX) + xKeyBackShift;
		float area2x1x4Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x1x4X, area2x1x4Y, area2x1x4X + xKeyBack, area2x1x4Y + yKeyBack));
			d.sfxId = SFX.P1_FIS1;
			d.colorMain = 0xffffddcc;
			d.targetGradient = 2;
			d.textEffectText = "F1#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area2x1x4X, area2x1x4Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area2x1x5X = intervalX + 4 * (xKey + intervalX) + xKeyBackShift;
		float area2x1x5Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x1x5X, area2x1x5Y, area2x1x5X + xKeyBack, area2x1x5Y + yKeyBack));
			d.sfxId = SFX.P1_GIS1;
			d.colorMain = 0xffffeecc;
			d.targetGradient = 2;
			d.textEffectText = "G1#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area2x1x5X, area2x1x5Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
		
		float area2x1x6X = intervalX + 5 * (xKey + intervalX) + xKeyBackShift;
		float area2x1x6Y = marginY + 1 * (yKey + intervalY) + groupGap;
		
		{
			Drum d = new Drum(new RectF(area2x1x6X, area2x1x6Y, area2x1x6X + xKeyBack, area2x1x6Y + yKeyBack));
			d.sfxId = SFX.P1_AIS1;
			d.colorMain = 0xffffffcc;
			d.targetGradient = 3;
			d.textEffectText = "A1#";
			d.sustain = true;
	
			d.pathBase = createPianoKeyBlack(area2x1x6X, area2x1x6Y, xKeyBack, yKeyBack);
			drums.add(d);
		}
	}
	
	/**
	 * Returns a white key's outline: the box x, y, w, h with a notch of w * gap by h / 2 removed
	 * from each upper corner whose flag is set.
	 */
	public static Path createPianoKeyWhite(float x, float y, float w, float h, boolean cutLeft, boolean cutRight) {
		// Fraction of the key width removed per notch; 0.25 on each side of a boundary adds up to
		// 0.5, the black-key width ratio the constructor uses.
		float gap = 0.25f;

		// x0 and x1 are the inner edges of the left and right notches and y0 is their bottom; for
		// the C2 key (x 0, w 0.1429, y 0.2, h 0.375) they are about 0.0357, 0.1071 and 0.3875,
		// matching the C2# key's left edge and height.
		float x0 = x + w * gap;
		float y0 = y + h * 0.5f;
		float x1 = x + w * (1 - gap);
		
		float x2 = x + w;
		float y2 = y + h;
		
		Path path = new Path();
		
		// Each branch traces the outer corners and the inner notch corners in one loop, so the
		// closed path has 6 vertices with one notch and 8 with two.
		if(!cutLeft && cutRight) {
			// Notch only in the upper right corner.
			path.moveTo(x, y);
			path.lineTo(x1, y);
			path.lineTo(x1, y0);
			
			path.lineTo(x2, y0);
			path.lineTo(x2, y2);
			path.lineTo(x, y2);
			
			path.close();
		} else if(cutLeft && !cutRight) {
			// Notch only in the upper left corner.
			path.moveTo(x0, y);
			path.lineTo(x2, y);
			path.lineTo(x2, y2);
			
			path.lineTo(x, y2);
			path.lineTo(x, y0);
			path.lineTo(x0, y0);
			
			path.close();
		} else if(cutLeft && cutRight) {
			// Notches in both upper corners.
			path.moveTo(x0, y);
			path.lineTo(x1, y);
			path.lineTo(x1, y0);
			
			path.lineTo(x2, y0);
			path.lineTo(x2, y2);
			path.lineTo(x, y2);
			
			path.lineTo(x, y0);
			path.lineTo(x0, y0);
			
			path.close();
		}
		
		// If both flags are false no branch runs and the Path comes back empty; every call in this
		// class sets at least one flag.
		return path;
	}
	
	/**
	 * A black key's outline is the plain rectangle of its bounding box, traced through its four
	 * corners and closed.
	 */
	public static Path createPianoKeyBlack(float x, float y, float w, float h) {
		float x1 = x + w;
		float y1 = y + h;
		
		Path path = new Path();
		path.moveTo(x, y);
		path.lineTo(x1, y);
		path.lineTo(x1, y1);
		path.lineTo(x, y1);
		path.close();
		
		return path;
	}
}
