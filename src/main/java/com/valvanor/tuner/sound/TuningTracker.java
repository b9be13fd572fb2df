/*
 * Works out the sound id and playback rate that SoundPlayer uses for a requested note. update
 * takes the instrument's first tuning and its sound set, then stores that string's sound and the
 * rate that moves its base note to the requested one. SoundPlayer's loader thread fills the sound
 * sets.
 */
package com.valvanor.tuner.sound;

import com.valvanor.tuner.tuning.ResourceTable;
import com.zalvera.guitartuner.pro.TunerApp;

class TuningTracker {

	private float[] lowerRatios = new float[]
		{ 944, 891, 841, 794, 749, 707, 667, 630, 595, 560, 530 };

	private float[] upperRatios = new float[]
		{ 1059, 1122, 1189, 1260, 1335, 1414, 1499, 1587, 1682, 1782, 1888 };

	private int[] referenceNotes;

	private int soundId;

	private float ratio;

	private int[] electricSounds = new int[6];

	private int[] acousticSounds = new int[6];

	private int[] bassSounds = new int[4];

	/**
	 * The notes must differ. For a gap of 1 to 11 it returns a table entry divided by 1000: min 40
	 * and max 43 give 1.189, and min 43 and max 40 give 0.841. Gaps over 11 give 0.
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

	public int getSoundId() {
		return soundId;
	}

	/**
	 * Instruments 0, 1 and 2 select electric, acoustic and bass. Any other value leaves notes and
	 * soundIds null, which gives base note 0 and sound id 0.
	 */
	public void update(int note, int instrument, int stringId) {

		int[] notes = null;
		int[] soundIds = null;
		referenceNotes = (int[]) ResourceTable.getResources().get(instrument);

		switch (instrument) {

			case 0:
				notes = TunerApp.getElectricTunings()[0].getMidiNumbers();
				soundIds = electricSounds;
				break;
			case 1:
				notes = TunerApp.getAcousticTunings()[0].getMidiNumbers();
				soundIds = acousticSounds;
				break;
			case 2:
				notes = TunerApp.getBassTunings()[0].getMidiNumbers();
				soundIds = bassSounds;
				break;
		}

		// When the instrument has no resource entry, the previous soundId and ratio stay.
		if (referenceNotes != null) {
			int baseNote = 0;
			if (notes != null) {
				baseNote = notes[stringId];
			}
			// Equal notes skip calculateRatio and play at rate 1.
			ratio = baseNote != note ?
				calculateRatio(baseNote, note) : 1;
			soundId = soundIds != null ? soundIds[stringId] : 0;
		}
	}

	public void setElectricSounds(int[] electricSounds) {
		this.electricSounds = electricSounds;
	}

	public float getRatio() {
		return ratio;
	}

	public void setAcousticSounds(int[] acousticSounds) {
		this.acousticSounds = acousticSounds;
	}

	public int[] getReferenceNotes() {
		return referenceNotes;
	}

	public void setBassSounds(int[] bassSounds) {
		this.bassSounds = bassSounds;
	}
}
