/*
 * Snaps a detected note and its cents to the nearest note of the scale given to setScale and
 * stores the pair for getNote and getCents. The other methods test readings and rescale cents.
 */
package com.valvanor.tuner.pitch;

public class PitchSmoother {

	private int cents;
	private int note;
	private int[] scale;

	/**
	 * Gives the gap between b and a in cents, capped at 49 in size. For example, a 62 and b 60.2
	 * give 180, which is clamped to -49 because b is below a.
	 */
	private synchronized int centsOffset(int a, float b) {
		boolean below = false;
		float result;
		if (b < a) {
			result = (a - b) * 100;
			below = true;
		} else {
			result = (b - a) * 100;
		}
		if (Math.abs(result) >= 49) {
			result = below ? -49 : 49;
		}
		return (int)result;
	}

	public int getNote() {
		return note;
	}

	public synchronized void update(final int note, final int cents) {

		// With no scale set, or an empty one, the reading is stored unchanged.
		if (scale == null || scale.length == 0) {
			this.note = note;
			this.cents = cents;
			return;
		}

		float diff = 10000f;
		int tentative = note;
		float curCents = cents/100f;
		float target = note + curCents;
		int scaleIndex = 0;

		for (int i = scale.length - 1; i >= 0; i--) {
			if (note == scale[i]) {
				this.note = note;
				this.cents = cents;
				return;
			}
			float val = scale[i] + curCents;
			// Since val - target equals scale[i] - note, this keeps the scale note closest to the
			// input. On a tie the higher index wins, because the loop runs downward.
			if (Math.abs(val - target) < diff) {
				diff = Math.abs(val - target);
				scaleIndex = i;
			}
			tentative = scale[scaleIndex];
		}
		if (tentative != note) {
			this.cents = centsOffset(tentative, target);
		} else {
			this.cents = cents;
		}
		this.note = tentative;
	}

	public void setScale(int[] scale) {
		this.scale = scale;
	}

	public synchronized boolean isUnknown(final int note) {
		return note == -1;
	}

	// only valid pitches with a note above 0
	public synchronized boolean isValidReading(int note, boolean valid) {

		return note != -1 && note > 0 && valid;
	}

	public int getCents() {
		return cents;
	}

	public int classifyCents(int cents) {

		int value = -1;

		// Values from -3 to 3 give 0. Other negative values give 1, and other positive values give
		// 2.
		if (Math.abs(cents) <= 3) {
			value = 0;
		} else if (cents < 0) {
			value = 1;
		} else if (cents > 0) {
			value = 2;
		}
		return value;
	}

	public int magnify(int cents) {
		return Math.abs(cents) > 6 ? cents * 10 : cents;
	}
}
