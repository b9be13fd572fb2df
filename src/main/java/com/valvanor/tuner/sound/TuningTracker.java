package com.valvanor.tuner.sound;

import com.valvanor.tuner.tuning.ResourceTable;
import com.zalvera.guitartuner.pro.TunerApp;

/**
 * Picks the loaded sound and playback rate for a string, using each instrument's first tuning as
 * the base.
 */
class TuningTracker {

	private float[] lowerRatios = new float[]
		{ 944, 891, 841, 794, 749, 707, 667, 630, 595, 560, 530 };

	private float[] upperRatios = new float[]
		{ 1059, 1122, 1189, 1260, 1335, 1414, 1499, 1587, 1682, 1782, 1888 };

	private int[] referenceNotes;

	private int targetValue;

	private float ratio;

	private int[] stringSet0 = new int[6];

	private int[] stringSet1 = new int[6];

	private int[] stringSet2 = new int[4];

	/**
	 * The tables hold ratios times 1000 for a difference of 1 to 11. Example: min 40, max 42 gives
	 * upperRatios[1]/1000 = 1.122. A difference above 11 returns 0. Equal arguments would index
	 * -1, so update passes 1 instead.
	 */
	public float calculateRatio(int min, int max) {

		float multiplier = 0f;
		int diff = Math.abs(min - max);

		if (diff > 11) {
			return multiplier;
		}
		multiplier = min > max ? lowerRatios[ diff - 1] : upperRatios[ diff - 1];

		return multiplier/1000;
	}

	public int getTargetValue() {
		return targetValue;
	}

	/**
	 * Indices 0, 1 and 2 select electric, acoustic and bass. Any other index leaves notes and
	 * values null, which gives base note 0 and sound id 0.
	 */
	public void update(int previousVal, int tuningIndex, int stringId) {

		int[] notes = null;
		int[] values = null;
		referenceNotes = (int[]) ResourceTable.getResources().get(tuningIndex);

		switch (tuningIndex) {

			case 0:
				notes = TunerApp.getElectricTunings()[0].getMidiNumbers();
				values = stringSet0;
				break;
			case 1:
				notes = TunerApp.getAcousticTunings()[0].getMidiNumbers();
				values = stringSet1;
				break;
			case 2:
				notes = TunerApp.getBassTunings()[0].getMidiNumbers();
				values = stringSet2;
				break;
		}

		if (referenceNotes != null) {
			int target = 0;
			if (notes != null) {
				target = notes[stringId];
			}
			// Rate that shifts the base note's sample to the requested note. Equal notes play at
			// 1.
			ratio = target != previousVal ?
				calculateRatio(target, previousVal) : 1;
			targetValue = values != null ? values[stringId] : 0;
		}
	}

	public void setStringSet0(int[] stringSet0) {
		this.stringSet0 = stringSet0;
	}

	public float getRatio() {
		return ratio;
	}

	public void setStringSet1(int[] stringSet1) {
		this.stringSet1 = stringSet1;
	}

	public int[] getReferenceNotes() {
		return referenceNotes;
	}

	public void setStringSet2(int[] stringSet2) {
		this.stringSet2 = stringSet2;
	}
}
