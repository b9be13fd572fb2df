/*
 * native-lib: the pitch tracker behind AudioFrequencyDetector. Each frame is appended to a window
 * of the latest samples, and the fundamental is estimated there with the YIN difference function
 * over the guitar and bass range (30 to 1000 Hz).
 */
#include <jni.h>
#include <math.h>
#include <string.h>

#define WINDOW 4096
#define MIN_FREQUENCY 30.0f
#define MAX_FREQUENCY 1000.0f
#define SILENCE_RMS 0.01f
#define THRESHOLD 0.15f
#define NOISE_LIMIT 0.35f

static float sampleRate = 44100.0f;
static float window[WINDOW];
static float difference[WINDOW];
static int midiNote = -1;
static int cents = 0;
static int validPitch = 0;

static void analyse(void) {
    int tauMax = (int) (sampleRate / MIN_FREQUENCY);
    int tauMin = (int) (sampleRate / MAX_FREQUENCY);
    int width = WINDOW - tauMax;
    float energy = 0.0f;
    float runningSum = 0.0f;
    int tau, best = -1;

    for (int i = 0; i < WINDOW; i++) {
        energy += window[i] * window[i];
    }
    midiNote = -1;
    cents = 0;
    validPitch = 0;
    if (tauMax >= WINDOW || sqrtf(energy / WINDOW) < SILENCE_RMS) {
        return;
    }

    /* cumulative mean normalized difference */
    difference[0] = 1.0f;
    for (tau = 1; tau <= tauMax; tau++) {
        float sum = 0.0f;
        for (int j = 0; j < width; j++) {
            float delta = window[j] - window[j + tau];
            sum += delta * delta;
        }
        runningSum += sum;
        difference[tau] = runningSum > 0.0f ? sum * tau / runningSum : 1.0f;
    }

    /* the first dip under the threshold, followed to its bottom; else the deepest dip */
    for (tau = tauMin; tau < tauMax; tau++) {
        if (difference[tau] < THRESHOLD) {
            while (tau + 1 < tauMax && difference[tau + 1] < difference[tau]) {
                tau++;
            }
            best = tau;
            break;
        }
    }
    if (best < 0) {
        for (tau = tauMin; tau < tauMax; tau++) {
            if (best < 0 || difference[tau] < difference[best]) {
                best = tau;
            }
        }
        if (difference[best] > NOISE_LIMIT) {
            return;
        }
    }

    float period = (float) best;
    if (best > 1 && best < tauMax) {
        float s0 = difference[best - 1], s1 = difference[best], s2 = difference[best + 1];
        float denominator = s0 + s2 - 2.0f * s1;
        if (denominator != 0.0f) {
            period += 0.5f * (s0 - s2) / denominator;
        }
    }
    float note = 69.0f + 12.0f * log2f(sampleRate / period / 440.0f);
    midiNote = (int) lroundf(note);
    cents = (int) lroundf((note - midiNote) * 100.0f);
    validPitch = 1;
}

JNIEXPORT void JNICALL
Java_com_valvanor_tuner_audiocapture_AudioFrequencyDetector_pitchTrackerInitialize(JNIEnv *env, jobject thiz, jfloat rate) {
    sampleRate = rate;
    memset(window, 0, sizeof(window));
    midiNote = -1;
    cents = 0;
    validPitch = 0;
}

JNIEXPORT void JNICALL
Java_com_valvanor_tuner_audiocapture_AudioFrequencyDetector_audioAnalysis(JNIEnv *env, jobject thiz, jfloatArray samples, jint length) {
    jsize available = (*env)->GetArrayLength(env, samples);
    int count = length < available ? length : available;
    if (count > WINDOW) {
        count = WINDOW;
    }
    jfloat *data = (*env)->GetFloatArrayElements(env, samples, NULL);
    memmove(window, window + count, (WINDOW - count) * sizeof(float));
    memcpy(window + WINDOW - count, data, count * sizeof(float));
    (*env)->ReleaseFloatArrayElements(env, samples, data, JNI_ABORT);
    analyse();
}

JNIEXPORT jint JNICALL
Java_com_valvanor_tuner_audiocapture_AudioFrequencyDetector_getValidPitch(JNIEnv *env, jobject thiz) {
    return validPitch;
}

JNIEXPORT jint JNICALL
Java_com_valvanor_tuner_audiocapture_AudioFrequencyDetector_getCents(JNIEnv *env, jobject thiz) {
    return cents;
}

JNIEXPORT jint JNICALL
Java_com_valvanor_tuner_audiocapture_AudioFrequencyDetector_getMidiNote(JNIEnv *env, jobject thiz) {
    return midiNote;
}
