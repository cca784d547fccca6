/*
 * Builds a piano keyboard of ten white and seven black keys as a drum kit. Each key is a Drum with
 * a hit rectangle, an SFX sound id, a colour, a label, sustain turned on and an outline path. All
 * positions are fractions of a 0-to-1 area, with the top 0.2 left empty. White keys get notched
 * outlines from createPianoKeyWhite, leaving room for the black keys. The black keys are plain
 * rectangles from createPianoKeyBlack, centred over the boundaries between white keys. All white
 * keys are added to drums before any black key.
 */
package rennetec.monkey.piano;

import android.graphics.Path;
import android.graphics.RectF;

import rennetec.monkey.drumengine.Drum;
import rennetec.monkey.drumengine.Drumkit;

public class PianoDrumkit3 extends Drumkit {

	public PianoDrumkit3()
	{
		float borderX = 0; // Horizontal space left between instruments
		float borderY = 0.2f; // Space left above the instruments
		
		// With borderX at 0, each white key is 1 / 10 = 0.1 wide, so ten keys fill the width
		// exactly; the factor 11 counts one border before, between and after the ten keys.
		float inWidth = (1.0f - borderX*11) / 10.0f; // Instrument width
		// Here this is 1 - 0.2 = 0.8, so white keys run from y = 0.2 to the bottom edge.
		float inheight = 1.0f - borderY - borderX*2; // Instrument height
		
		// Black keys reach half as far down, 0.4, and are half as wide, 0.05.
		float bHeight = (1.0f - borderY - borderX*2) / 2.0f; // Black instrument height
		float bWidth = inWidth / 2.0f;
		
		// (0.1 + 0.05) * 0.5 = 0.075, so the first black key spans 0.075 to 0.125 and is centred
		// on the boundary at 0.1 between the first two white keys.
		float bPreGap = (inWidth + bWidth)*0.5f; // Inline with the gaps between white instruments
		
		//.................................
		// White instruments
		//.................................
		
		// C
		float x = 0 * (inWidth + borderX) + borderX;
		// The row multiplier is always 0, so every key starts at y = borderY; only the column
		// index in x changes from key to key.
		float y = 0 * (inheight + borderX) + borderY;
		// The rectangle covers the key's whole bounding box, including the top corners that the
		// notched outline cuts away.
		Drum d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_C1;
		d.colorMain = 0xffff0000;
		d.targetGradient = 0;
		d.textEffectText = "C";
		d.sustain = true;
		// The flags say whether a black key overlaps the left and the right edge; C has none on
		// its left, so only the right notch is cut.
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, false, true);
		drums.add(d);
		
		// D
		x = 1 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_D1;
		d.colorMain = 0xffff6600;
		d.targetGradient = 0;
		d.textEffectText = "D";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, true, true);
		drums.add(d);
		
		// E
		x = 2 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_E1;
		d.colorMain = 0xffffbb00;
		d.targetGradient = 1;
		d.textEffectText = "E";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, true, false);
		drums.add(d);
		
		// F
		x = 3 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_F1;
		// Only F, G, A and B set a volume of 0.7; the other keys leave sfxVolume unset.
		d.sfxVolume = 0.7f;
		d.colorMain = 0xffffff00;
		d.targetGradient = 1;
		d.textEffectText = "F";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, false, true);
		drums.add(d);
		
		// G
		x = 4 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_G1;
		d.sfxVolume = 0.7f;
		d.colorMain = 0xffbbff00;
		d.targetGradient = 1;
		d.textEffectText = "G";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, true, true);
		drums.add(d);
		
		// A
		x = 5 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_A1;
		d.sfxVolume = 0.7f;
		d.colorMain = 0xff66ff00;
		d.targetGradient = 2;
		d.textEffectText = "A";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, true, true);
		drums.add(d);
		
		// B
		x = 6 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_B1;
		d.sfxVolume = 0.7f;
		d.colorMain = 0xff00ff00;
		d.targetGradient = 2;
		d.textEffectText = "B";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, true, false);
		drums.add(d);
		
		// C2
		x = 7 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_C2;
		d.colorMain = 0xff00ff66;
		d.targetGradient = 2;
		d.textEffectText = "C2";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, false, true);
		drums.add(d);
		
		// D2
		x = 8 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_D2;
		d.colorMain = 0xff00ffbb;
		d.targetGradient = 3;
		d.textEffectText = "D2";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, true, true);
		drums.add(d);
		
		// E2
		x = 9 * (inWidth + borderX) + borderX;
		y = 0 * (inheight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + inWidth, y + inheight));
		d.sfxId = SFX.P1_E2;
		d.colorMain = 0xff00ffff;
		d.targetGradient = 3;
		d.textEffectText = "E2";
		d.sustain = true;
		d.pathBase = createPianoKeyWhite(x, y, inWidth, inheight, true, false);
		drums.add(d);
		
		//.................................
		// Black instruments
		//.................................
	
		// C#
		x = bPreGap + 0 * (inWidth + borderX) + borderX;
		// Black keys share the white keys' top edge at y = 0.2 and end at 0.6.
		y = 0 * (bHeight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + bWidth, y + bHeight));
		d.sfxId = SFX.P1_CIS1;
		d.colorMain = 0xff00ffff;
		d.targetGradient = 0;
		d.textEffectText = "C#";
		d.sustain = true;
		d.pathBase = createPianoKeyBlack(x, y, bWidth, bHeight);
		drums.add(d);

		// D#
		x = bPreGap + 1 * (inWidth + borderX) + borderX;
		y = 0 * (bHeight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + bWidth, y + bHeight));
		d.sfxId = SFX.P1_DIS1;
		d.colorMain = 0xff66bbff;
		d.targetGradient = 1;
		d.textEffectText = "D#";
		d.sustain = true;
		d.pathBase = createPianoKeyBlack(x, y, bWidth, bHeight);
		drums.add(d);
				
		// F#
		x = bPreGap + 3 * (inWidth + borderX) + borderX;
		// Column 2 is skipped because no black key sits between E and F; F# starts at 0.075 + 3 *
		// 0.1 = 0.375.
		y = 0 * (bHeight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + bWidth, y + bHeight));
		d.sfxId = SFX.P1_FIS1;
		d.colorMain = 0xffbb66ff;
		d.targetGradient = 1;
		d.textEffectText = "F#";
		d.sustain = true;
		d.pathBase = createPianoKeyBlack(x, y, bWidth, bHeight);
		drums.add(d);
		
		// G#
		x = bPreGap + 4 * (inWidth + borderX) + borderX;
		y = 0 * (bHeight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + bWidth, y + bHeight));
		d.sfxId = SFX.P1_GIS1;
		d.colorMain = 0xffff00ff;
		d.targetGradient = 2;
		d.textEffectText = "G#";
		d.sustain = true;
		d.pathBase = createPianoKeyBlack(x, y, bWidth, bHeight);
		drums.add(d);
		
		// A#
		x = bPreGap + 5 * (inWidth + borderX) + borderX;
		y = 0 * (bHeight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + bWidth, y + bHeight));
		d.sfxId = SFX.P1_AIS1;
		d.colorMain = 0xffff00bb;
		d.targetGradient = 2;
		d.textEffectText = "A#";
		d.sustain = true;
		d.pathBase = createPianoKeyBlack(x, y, bWidth, bHeight);
		drums.add(d);
		
		// C2#
		x = bPreGap + 7 * (inWidth + borderX) + borderX;
		// Column 6, between B and C2, is likewise skipped, and no black key follows E2 in column
		// 9.
		y = 0 * (bHeight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + bWidth, y + bHeight));
		d.sfxId = SFX.P1_CIS2;
		d.colorMain = 0xffff0099;
		d.targetGradient = 3;
		d.textEffectText = "C2#";
		d.sustain = true;
		d.pathBase = createPianoKeyBlack(x, y, bWidth, bHeight);
		drums.add(d);
		
		// D2#
		x = bPreGap + 8 * (inWidth + borderX) + borderX;
		y = 0 * (bHeight + borderX) + borderY;
		d = new Drum(new RectF(x, y, x + bWidth, y + bHeight));
		d.sfxId = SFX.P1_DIS2;
		d.colorMain = 0xffff0000;
		d.targetGradient = 3;
		d.textEffectText = "D2#";
		d.sustain = true;
		d.pathBase = createPianoKeyBlack(x, y, bWidth, bHeight);
		drums.add(d);
	}
	
	/**
	 * Builds a white key outline as a closed polygon, cutting a notch from the top-left and/or
	 * top-right corner where a black key overlaps. Each notch is a quarter of the key width (0.025
	 * for a 0.1 key, half of a 0.05 black key) and half its height (0.4 of 0.8, the black key
	 * height). When both flags are false no branch runs and the returned Path is empty.
	 */
	public static Path createPianoKeyWhite(float x, float y, float width, float height, boolean leftGap, boolean rightGap)
	{
		float blackFrac = 0.25f;
		
		float tx = x + width*(blackFrac);
		float ty = y + height*0.5f;
		float ox = x + width*(1 - blackFrac);
		float ex = x + width;
		float ey = y + height;
		
		Path path = new Path();
		
		// Right notch only: the outline starts at the top-left corner, runs to ox, drops to ty,
		// steps out to the right edge and returns along the bottom.
		if((!leftGap && rightGap))
		{
			path.moveTo(x, y);
			path.lineTo(ox, y);
			path.lineTo(ox, ty);
			path.lineTo(ex, ty);
			path.lineTo(ex, ey);
			path.lineTo(x, ey);
			path.close();
		}
		else if(!rightGap && leftGap)
		{
			// Left notch only: the outline starts at tx on the top edge, leaving out the top-left
			// quarter down to ty.
			path.moveTo(tx, y);
			path.lineTo(ex, y);
			path.lineTo(ex, ey);
			path.lineTo(x, ey);
			path.lineTo(x, ty);
			path.lineTo(tx, ty);
			path.close();
		}
		else if(rightGap && leftGap)
		{
			// Both notches: the top edge runs only from tx to ox, leaving a narrower stem above
			// ty.
			path.moveTo(tx, y);
			path.lineTo(ox, y);
			path.lineTo(ox, ty);
			path.lineTo(ex, ty);
			path.lineTo(ex, ey);
			path.lineTo(x, ey);
			path.lineTo(x, ty);
			path.lineTo(tx, ty);
			path.close();
		}
	
		return path;
	}
	
	/**
	 * Returns a closed rectangle from (x, y) to (x + width, y + height), the same box as the black
	 * key's Drum rectangle.
	 */
	public static Path createPianoKeyBlack(float x, float y, float width, float height)
	{
		float ex = x + width;
		float ey = y + height;

		Path path = new Path();

		path.moveTo(x, y);
		path.lineTo(ex, y);
		path.lineTo(ex, ey);
		path.lineTo(x, ey);
		path.close();
		
		return path;
	}
}
