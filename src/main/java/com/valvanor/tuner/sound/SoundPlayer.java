package com.valvanor.tuner.sound;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.valvanor.tuner.tuning.ResourceTable;
import com.zalvera.guitartuner.pro.R;
import com.zalvera.guitartuner.pro.TunerApp;

import java.lang.ref.WeakReference;
import java.util.InputMismatchException;
import java.util.concurrent.Executors;

/**
 * Singleton that plays reference tones through a SoundPool and tells both listeners when a tone
 * times out.
 */
public class SoundPlayer {

	private PlaybackListener stopListener;
	private PlaybackListener completeListener;
	private TuningTracker toneTable;
	private SoundPool soundPool;
	private boolean loaded;
	private boolean stopped;
	private int streamId;
	private int successSoundId;
	private long timeoutMillis = 0L;
	private volatile StopTimer timer;
	private static final SoundPlayer instance = new SoundPlayer();

	private SoundPlayer() {}

	public static SoundPlayer getInstance() {
		return instance;
	}

	/**
	 * stopPlayback sets stopped, and it is cleared again after play, so the new timer keeps
	 * running; an earlier timer ends because it is no longer the current one. The timeout comes
	 * from the preview resource's length, or is 5000 ms if no player can be created. StopTimer
	 * caps it at 5000 ms.
	 */
	private void playSound(int soundId, int loopTimes, float previewRate, int previewSoundId) {

		timer = new StopTimer(this);
		stopPlayback();
		streamId = soundPool.play(soundId,
			0.6f, 0.6f, 1, loopTimes, previewRate);
		stopped = false;

		MediaPlayer player = MediaPlayer.create(TunerApp.getAppContext(), previewSoundId);
		if (player == null) {
			timeoutMillis = 5000L;
		} else {
			timeoutMillis = player.getDuration();
			player.release();
		}
		timer.start();
	}

	/**
	 * Null ids throw. The sound ids come back in the same order as the resource ids.
	 */
	private int[] loadSounds(int[] ids) {
		if (ids == null) {
			throw new InputMismatchException("Invalid set of notes!");
		}
		int[] soundIds = new int[ids.length];
		for (int i = 0; i < ids.length; i++) {
			soundIds[i] = soundPool.load(TunerApp.getAppContext(), ids[i], 1);
		}

		return soundIds;
	}

	/**
	 * This runs on the loader thread. Resource entries 0, 1 and 2 fill the instruments' sound sets
	 * with the same indices that TuningTracker.update uses.
	 */
	private void initialize() {

		AudioAttributes attributes = new AudioAttributes.Builder()
			.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
		soundPool = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();

		int[] id = (int[]) ResourceTable.getResources().get(0);
		toneTable.setElectricSounds(loadSounds(id));

		id = (int[]) ResourceTable.getResources().get(1);
		toneTable.setAcousticSounds(loadSounds(id));

		id = (int[]) ResourceTable.getResources().get(2);
		toneTable.setBassSounds(loadSounds(id));

		successSoundId = soundPool.load(TunerApp.getAppContext(), R.raw.tuning_success, 1);

	}

	/**
	 * Calls are ignored until loading finishes. playForever maps to SoundPool loop -1; otherwise
	 * the tone plays once.
	 */
	public void playNote(int note, int instrument, int stringId, boolean playForever) {
		if (loaded) {
			int repeatTimes = 0;
			if (playForever) {
				repeatTimes = -1;
			}
			toneTable.update(note, instrument, stringId);
			int[] referenceNotes = toneTable.getReferenceNotes();
			if (referenceNotes != null) {
				playSound(toneTable.getSoundId(), repeatTimes,
					toneTable.getRatio(), referenceNotes[stringId]);
			}
		}
	}

	public void setStopListener(PlaybackListener finishSoundListener) {
		this.stopListener = finishSoundListener;
	}

	/**
	 * toneTable must exist before the loader runs initialize. loaded stays false until the loader
	 * finishes, so a repeat call before then starts another loader.
	 */
	public void initializeAsync() {
		if (!loaded) {
			toneTable = new TuningTracker();
			ResourceTable.initResources();
			Executors.newSingleThreadExecutor().execute(new SoundLoader(this));
		}
	}

	public void setCompleteListener(PlaybackListener completeListener) {
		this.completeListener = completeListener;
	}

	public void stopPlayback() {
		// A streamId of 0 means nothing has played yet.
		if (streamId != 0 && loaded) {
			stopped = true;
			soundPool.stop(streamId);
		}
	}

	public void playSuccess() {
		playSound(successSoundId, 0, 1.0f, R.raw.tuning_success);
	}

	private static class SoundLoader extends Thread implements Runnable {

		private WeakReference<SoundPlayer> playerRef;

		public SoundLoader(SoundPlayer player) {
			this.playerRef = new WeakReference<>(player);
		}

		@Override
		public void run() {
			SoundPlayer player = playerRef.get();
			if (player != null) {
				player.initialize();
				player.loaded = true;
			}
		}
	}


	/**
	 * Spins until stopPlayback sets stopped, a newer tone replaces this timer, or the timeout
	 * passes. Only the timeout path calls the listeners, so both must be set by then.
	 */
	private static class StopTimer extends Thread implements Runnable {

		private WeakReference<SoundPlayer> soundPlayerRef;

		public StopTimer(SoundPlayer player) {
			this.soundPlayerRef = new WeakReference<>(player);
		}

		@Override
		public void run() {

			SoundPlayer player = soundPlayerRef.get();
			long startTime = System.currentTimeMillis();

			if (player.timeoutMillis > 5000L) {
				player.timeoutMillis = 5000L;
			}

			while (!player.stopped && player.timer == this) {
				if (System.currentTimeMillis() - startTime > player.timeoutMillis) {
					player.stopPlayback();
					player.stopListener.onPlaybackFinished();
					player.completeListener.onPlaybackFinished();
					break;
				}
			}
		}
	}
}
