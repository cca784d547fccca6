/*
 * Builds a one-octave keyboard of twelve Drum entries: seven white keys C to B followed by five
 * black sharps. The keys are laid out in a space where the white keys together span width 1. Each
 * key gets a bounding RectF, a sound id, a colour, a label and an outline Path from the two static
 * helpers. White outlines leave notches where black keys overlap them, and the black keys are
 * sized to fill those notches exactly. The left/right flags given for each white key must
 * therefore match which neighbours have a black key.
 */
package rennetec.monkey.piano;

import android.graphics.Path;
import android.graphics.RectF;

import rennetec.monkey.drumengine.Drum;
import rennetec.monkey.drumengine.Drumkit;

public class PianoDrumkit extends Drumkit {

	public PianoDrumkit() {
		// stroke is the gap between keys; at 0 the keys touch, and every stroke term below drops
		// out.
		float stroke = 0f;
		float topOffset = 0.2f;

		// There are eight gaps across seven keys. With stroke 0, wWhite = 1/7 ≈ 0.143, and hWhite
		// = 0.8 below the 0.2 top offset.
		float wWhite = (1.0f - stroke * 8.0f) / 7.0f;
		float hWhite = 1.0f - topOffset - stroke * 2.0f;

		// With stroke 0, hBlack = 0.4 (half of a white key), wBlack ≈ 0.071 and xOffset ≈ 0.107. A
		// black key then spans from 0.75 to 1.25 white widths past its white key's left edge,
		// centred on the boundary between two white keys.
		float hBlack = (1.0f - topOffset - stroke * 2.0f) / 2.0f;
		float wBlack = wWhite * 0.5f;
		float xOffset = (wWhite + wBlack) * 0.5f;

		float x, y;

		// x and y are assigned inside the argument list. Java evaluates arguments left to right,
		// so right and bottom use the new values, and the helper below gets the same x and y.
		Drum drumC = new Drum(new RectF(x = stroke + (wWhite + stroke) * 0.0f, y = topOffset + (hWhite + stroke) * 0.0f, x + wWhite, y + hWhite ));
		drumC.sfxId = SFX.P1_C1;
		drumC.colorMain = 0xffff0000;
		drumC.targetGradient = 0;
		drumC.textEffectText = "C";
		drumC.sustain = true;
		// C has a black key only to its right, so only its right notch is cut (left=false,
		// right=true).
		drumC.pathBase = createPianoKeyWhite(x, y, wWhite, hWhite, false, true);
		drums.add(drumC);
		
		Drum drumD = new Drum(new RectF(x = stroke + (wWhite + stroke) * 1.0f, y = topOffset + (hWhite + stroke) * 0.0f, x + wWhite, y + hWhite ));
		drumD.sfxId = SFX.P1_D1;
		drumD.colorMain = 0xffff6600;
		drumD.targetGradient = 0;
		drumD.textEffectText = "D";
		drumD.sustain = true;
		drumD.pathBase = createPianoKeyWhite(x, y, wWhite, hWhite, true, true);
		drums.add(drumD);

		Drum drumE = new Drum(new RectF(x = stroke + (wWhite + stroke) * 2.0f, y = topOffset + (hWhite + stroke) * 0.0f, x + wWhite, y + hWhite ));
		drumE.sfxId = SFX.P1_E1;
		drumE.colorMain = 0xffffbb00;
		drumE.targetGradient = 1;
		drumE.textEffectText = "E";
		drumE.sustain = true;
		// E has a black key (D#) only on its left, so only the left notch is cut.
		drumE.pathBase = createPianoKeyWhite(x, y, wWhite, hWhite, true, false);
		drums.add(drumE);

		Drum drumF = new Drum(new RectF(x = stroke + (wWhite + stroke) * 3.0f, y = topOffset + (hWhite + stroke) * 0.0f, x + wWhite, y + hWhite ));
		drumF.sfxId = SFX.P1_F1;
		// Only F through B set sfxVolume to 0.7; C, D and E keep whatever Drum sets.
		drumF.sfxVolume = 0.7f;
		drumF.colorMain = 0xffffff00;
		drumF.targetGradient = 1;
		drumF.textEffectText = "F";
		drumF.sustain = true;
		drumF.pathBase = createPianoKeyWhite(x, y, wWhite, hWhite, false, true);
		drums.add(drumF);

		Drum drumG = new Drum(new RectF(x = stroke + (wWhite + stroke) * 4.0f, y = topOffset + (hWhite + stroke) * 0.0f, x + wWhite, y + hWhite ));
		drumG.sfxId = SFX.P1_G1;
		drumG.sfxVolume = 0.7f;
		drumG.colorMain = 0xffbbff00;
		drumG.targetGradient = 2;
		drumG.textEffectText = "G";
		drumG.sustain = true;
		drumG.pathBase = createPianoKeyWhite(x, y, wWhite, hWhite, true, true);
		drums.add(drumG);

		Drum drumA = new Drum(new RectF(x = stroke + (wWhite + stroke) * 5.0f, y = topOffset + (hWhite + stroke) * 0.0f, x + wWhite, y + hWhite ));
		drumA.sfxId = SFX.P1_A1;
		drumA.sfxVolume = 0.7f;
		drumA.colorMain = 0xff66ff00;
		drumA.targetGradient = 3;
		drumA.textEffectText = "A";
		drumA.sustain = true;
		drumA.pathBase = createPianoKeyWhite(x, y, wWhite, hWhite, true, true);
		drums.add(drumA);

		Drum drumH = new Drum(new RectF(x = stroke + (wWhite + stroke) * 6.0f, y = topOffset + (hWhite + stroke) * 0.0f, x + wWhite, y + hWhite ));
		drumH.sfxId = SFX.P1_B1;
		drumH.sfxVolume = 0.7f;
		drumH.colorMain = 0xff00ff00;
		drumH.targetGradient = 3;
		drumH.textEffectText = "B";
		drumH.sustain = true;
		drumH.pathBase = createPianoKeyWhite(x, y, wWhite, hWhite, true, false);
		drums.add(drumH);

		// black keys
		Drum drumCis = new Drum(new RectF(x = stroke + (wWhite + stroke) * 0.0f + xOffset, y = topOffset + (hBlack + stroke) * 0.0f, x + wBlack, y + hBlack));
		drumCis.sfxId = SFX.P1_CIS1;
		drumCis.colorMain = 0xff00ffff;
		drumCis.targetGradient = 0;
		drumCis.textEffectText = "C#";
		drumCis.sustain = true;
		drumCis.pathBase = createPianoKeyBlack(x, y, wBlack, hBlack);
		drums.add(drumCis);

		Drum drumDis = new Drum(new RectF(x = stroke + (wWhite + stroke) * 1.0f + xOffset, y = topOffset + (hBlack + stroke) * 0.0f, x + wBlack, y + hBlack));
		drumDis.sfxId = SFX.P1_DIS1;
		drumDis.colorMain = 0xff66bbff;
		drumDis.targetGradient = 1;
		drumDis.textEffectText = "D#";
		drumDis.sustain = true;
		drumDis.pathBase = createPianoKeyBlack(x, y, wBlack, hBlack);
		drums.add(drumDis);

		Drum drumFis = new Drum(new RectF(x = stroke + (wWhite + stroke) * 3.0f + xOffset, y = topOffset + (hBlack + stroke) * 0.0f, x + wBlack, y + hBlack));
		drumFis.sfxId = SFX.P1_FIS1;
		drumFis.colorMain = 0xffbb66ff;
		drumFis.targetGradient = 2;
		drumFis.textEffectText = "F#";
		drumFis.sustain = true;
		drumFis.pathBase = createPianoKeyBlack(x, y, wBlack, hBlack);
		drums.add(drumFis);
		
		Drum drumGis = new Drum(new RectF(x = stroke + (wWhite + stroke) * 4.0f + xOffset, y = topOffset + (hBlack + stroke) * 0.0f, x + wBlack, y + hBlack));
		drumGis.sfxId = SFX.P1_GIS1;
		drumGis.colorMain = 0xffff00ff;
		drumGis.targetGradient = 2;
		drumGis.textEffectText = "G#";
		drumGis.sustain = true;
		drumGis.pathBase = createPianoKeyBlack(x, y, wBlack, hBlack);
		drums.add(drumGis);
		
		Drum drumAis = new Drum(new RectF(x = stroke + (wWhite + stroke) * 5.0f + xOffset, y = topOffset + (hBlack + stroke) * 0.0f, x + wBlack, y + hBlack));
		drumAis.sfxId = SFX.P1_AIS1;
		drumAis.colorMain = 0xffff00bb;
		drumAis.targetGradient = 3;
		drumAis.textEffectText = "A#";
		drumAis.sustain = true;
		drumAis.pathBase = createPianoKeyBlack(x, y, wBlack, hBlack);
		drums.add(drumAis);
	}

	/**
	 * x1 and x2 sit at a quarter and three quarters of the width because a black key half as wide,
	 * centred on the boundary, covers a quarter of each neighbour. Each notch covers the top half,
	 * down to y1. If neither flag is set, the path stays empty.
	 */
	public static Path createPianoKeyWhite(float x, float y, float w, float h,
			boolean left, boolean right) {

		float x0 = x;
		float x1 = x + w * 0.25f;
		float y1 = y + h * 0.5f;
		float x2 = x + w * 0.75f;
		float x3 = x + w;

		float y0 = y;
		float y2 = y + h;

		Path path = new Path();

		if (!left && right) {
			// cut-out for the black key on the right

			path.moveTo(x0, y0);
			path.lineTo(x2, y0);
			path.lineTo(x2, y1);
			path.lineTo(x3, y1);
			path.lineTo(x3, y2);
			path.lineTo(x0, y2);
			path.close();

		} else if (!right && left) {
			// cut-out for the black key on the left

			path.moveTo(x1, y0);
			path.lineTo(x3, y0);
			path.lineTo(x3, y2);
			path.lineTo(x0, y2);
			path.lineTo(x0, y1);
			path.lineTo(x1, y1);
			path.close();

		} else if (right && left) {
			// cut-outs on both sides

			path.moveTo(x1, y0);
			path.lineTo(x2, y0);
			path.lineTo(x2, y1);
			path.lineTo(x3, y1);
			path.lineTo(x3, y2);
			path.lineTo(x0, y2);
			path.lineTo(x0, y1);
			path.lineTo(x1, y1);
			path.close();
		}

		return path;

	}

	/**
	 * The black key outline is a plain rectangle matching its RectF.
	 */
	public static Path createPianoKeyBlack(float x, float y, float w, float h) {

		float x0 = x;

		float x1 = x + w;

		float y0 = y;
		float y2 = y + h;
		Path path = new Path();

		path.moveTo(x0, y0);
		path.lineTo(x1, y0);
		path.lineTo(x1, y2);
		path.lineTo(x0, y2);
		path.close();

		return path;

	}
}
