/*
 * SoundPlayer's stop timer calls onPlaybackFinished once a tone's timeout passes.
 */
package com.valvanor.tuner.sound;

public interface PlaybackListener {
	void onPlaybackFinished();
}
