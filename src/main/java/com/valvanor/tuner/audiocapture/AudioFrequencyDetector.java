package com.valvanor.tuner.audiocapture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;

import com.valvanor.tuner.presenter.TunerPresenter;

import java.lang.ref.WeakReference;

/**
 * Process-wide singleton that feeds 16-bit PCM capture at 44100 Hz into the native pitch tracker
 * and posts readings to the listener.
 */
public class AudioFrequencyDetector {

	static {
		// This block sits above the instance field so the library is loaded before the constructor
		// calls pitchTrackerInitialize.
		System.loadLibrary("native-lib");
	}

	private static AudioFrequencyDetector instance = new AudioFrequencyDetector();
	private TunerPresenter listener;
	private short[] samples;
	private float[] floatSamples;

	AudioRecord recorder;
	boolean recording;
	boolean ready;

	private AudioFrequencyDetector() {
		pitchTrackerInitialize(44100f);
	}

	public static AudioFrequencyDetector getInstance() {
		return instance;
	}

	/**
	 * Converts a linear level to dB relative to 1.0, with a floor of -120. Zero or negative input
	 * gives -60, not the floor. Example: 0.1 gives -20.
	 */
	double toDecibels(float value) {
		final float reference = 1.0f;
		final double floor = -120.0f;

		double result = -60.0f;

		if (value > 0) {
			result = 20 * Math.log10(value / reference);
		}

		if (result < floor)
			result = floor;

		return result;
	}

	float rootMeanSquare(double sampleSquaredTotals, int bufferSize) {
		return (float) Math.sqrt(sampleSquaredTotals / bufferSize);
	}

	/**
	 * Maps a 16-bit sample into [-1, 1): -32768 becomes -1.0.
	 */
	float normalize(short sample) {
		return sample / 32768.0f;
	}

	public void setListener(TunerPresenter listener) {
		this.listener = listener;
	}

	boolean shouldPublish(AudioFrequencyDetector detector) {
		return detector.listener != null && !detector.listener.isActivityGone();
	}

	public native void pitchTrackerInitialize(float sampleRate);
	public native int getValidPitch();
	public native int getCents();
	public native int getMidiNote();
	public native void audioAnalysis(float[] inBuffer, int bufferLength);

	/**
	 * The capture task starts only if the recorder was built and initialized and startRecording
	 * succeeded.
	 */
	public void start() {
		initRecorder();
		if (ready && isRecorderReady()) {
			beginRecording();
			if (recording)
				startCaptureTask();
		}
	}

	/**
	 * State is reset even when nothing was recording, so the next start() builds a new recorder. A
	 * recorder built here is released even if it never started recording.
	 */
	public void stop() {
		if (ready) {
			recording = false;
			releaseRecorder();
		}
		recording = false;
		recorder = null;
		ready = false;
	}

	/**
	 * Returns -1 when the platform reports no usable minimum, and 2048 when the minimum is at
	 * least 2048. Otherwise the size is halved until it drops below the minimum: a minimum of 1500
	 * gives 1024.
	 */
	int chooseBufferSize() {
		int bufferSize = minBufferSize();

		if (bufferSize <= 0 || bufferSize == AudioRecord.ERROR_BAD_VALUE)
			return -1;

		int sampleSize = 2048;

		do {
			if (bufferSize >= sampleSize)
				return 2048;
			sampleSize -= sampleSize / 2;
		} while (sampleSize >= bufferSize);

		return sampleSize;
	}

	int minBufferSize() {
		return AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_DEFAULT,
			AudioFormat.ENCODING_PCM_16BIT);
	}

	boolean isRecorderReady() {
		return recorder != null && recorder.getState() == AudioRecord.STATE_INITIALIZED;
	}

	/**
	 * An existing recorder is kept, so ready changes only when a recorder is created here or the
	 * size is invalid. The recorder's own buffer is never below the platform minimum.
	 */
	void initRecorder() {

		int bufferSize = chooseBufferSize();

		if (bufferSize == -1) {
			ready = false;
		} else {

			floatSamples = new float[bufferSize];
			samples = new short[bufferSize];

			if (recorder == null) {
				try {
					recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT,
						44100, AudioFormat.CHANNEL_IN_DEFAULT,
						AudioFormat.ENCODING_PCM_16BIT, Math.max(bufferSize, minBufferSize()));
					ready = true;

				} catch (Exception ex) {
					ready = false;
				}
			}
		}
	}

	/**
	 * A missing or uninitialized recorder is rebuilt once. If the start fails, recording stays
	 * false.
	 */
	void beginRecording() {

		if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
			recorder = null;
			initRecorder();
		}
		if (recorder.getState() == AudioRecord.STATE_INITIALIZED) {
			try {
				recorder.startRecording();
				recording = true;
			} catch (IllegalStateException ex) { }
		}
	}

	void startCaptureTask() {
		new CaptureTask(this).execute();
	}

	private static class CaptureTask extends AsyncTask<Void, PitchReading, Void> {

		private WeakReference<AudioFrequencyDetector> detectorRef;
		private boolean cancelled;

		public CaptureTask(AudioFrequencyDetector detector) {
			detectorRef = new WeakReference<>(detector);
		}

		protected Void capture(Void... params) {

			AudioFrequencyDetector detector = detectorRef.get();
			AudioRecord recorder;

			// The loop ends when the task is cancelled, the detector is collected, or stop() nulls
			// the recorder. The recorder is read once a round, so stop() on the main thread cannot
			// null it between the check and the read.
			while (((detector != null && detector.recording) || !cancelled) &&
				!isCancelled() && detector != null && (recorder = detector.recorder) != null) {

				// A read of zero or fewer samples skips the loop. The full array still goes to
				// audioAnalysis, so entries past a short read keep the previous frame.
				int readSize = recorder.read(detector.samples, 0, detector.samples.length);

				double squaredTotals = 0.0;
				for (int i = 0; i < readSize; ++i) {
					float normal = detector.normalize(detector.samples[i]);
					detector.floatSamples[i] = normal;
					squaredTotals += Math.abs(normal * normal);
				}

				if (detector.shouldPublish(detector)) {
					// Each frame gets its own reading, as the main thread may still hold the last one.
					PitchReading reading = new PitchReading();
					double level = detector.toDecibels(
						detector.rootMeanSquare(squaredTotals, readSize));
					detector.audioAnalysis(detector.floatSamples, detector.floatSamples.length);
					// These are read after audioAnalysis, so they describe this frame.
					reading.setCents(detector.getCents());
					reading.setMidiNote(detector.getMidiNote());
					reading.setValidPitch(detector.getValidPitch());
					reading.setLevel(level);
					publishProgress(reading);
				}
			}
			return null;
		}

		protected void deliver(PitchReading... readings) {
			AudioFrequencyDetector detector = detectorRef.get();
			if (detector != null)
				detector.listener.onAudioFrame(readings[0]);
		}

		@Override
		protected void onProgressUpdate(PitchReading... progress) {
			deliver(progress);
		}

		@Override
		protected Void doInBackground(Void... params) {
			return capture(params);
		}

		@Override
		protected void onCancelled() {
			cancelled = true;
		}
	}

	/**
	 * Only an initialized recorder is released. Release errors are ignored.
	 */
	void releaseRecorder() {
		if (isRecorderReady()) {
			try {
				recorder.release();
			} catch (Exception ex) {
				// mute
			}
		}
	}
}
