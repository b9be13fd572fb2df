/*
 * Carries one frame's analysis from the capture task to its listener: the capture loop fills a
 * fresh instance through the setters, and the listener reads it through the getters.
 */
package com.valvanor.tuner.audiocapture;

/**
 * Holds one analysed frame. Its level is the frame level in dB.
 */
public class PitchReading {

	private int cents;
	private int midiNote;
	private int validPitch;
	private double level;

	public void setLevel(double level) {
		this.level = level;
	}

	public void setCents(int cents) {
		this.cents = cents;
	}

	public void setMidiNote(int midiNote) {
		this.midiNote = midiNote;
	}

	public void setValidPitch(int validPitch) {
		this.validPitch = validPitch;
	}

	public int getCents() {
		return cents;
	}

	public int getMidiNote() {
		return midiNote;
	}

	public boolean isValidPitch() {
		// The stored int counts as valid only when it equals 1; 0 or any other value reads as
		// false.
		return validPitch == 1;
	}

	public double getLevel() {
		return level;
	}

}
