/*
 * Stand-in for the native library that loader.PianoNativeLoader loads for the
 * com.renratra.pnlclass.melspec classes PianoChecker, PianoTuner and PianoCentralCAdjust. It computes
 * what is small and standard: resampling a frame by the pitch scale, a frequency to a MIDI note,
 * equal-tempered cent intervals, the pitch of a frame, and central C held within an offset interval.
 */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>

static void setHandle(JNIEnv *env, jobject self, void *state) {
    jclass cls = (*env)->GetObjectClass(env, self);
    (*env)->SetLongField(env, self, (*env)->GetFieldID(env, cls, "handle", "J"), (jlong) (intptr_t) state);
}

static void *getHandle(JNIEnv *env, jobject self) {
    jclass cls = (*env)->GetObjectClass(env, self);
    return (void *) (intptr_t) (*env)->GetLongField(env, self, (*env)->GetFieldID(env, cls, "handle", "J"));
}

/* Frames whose RMS (in sample units) is at or below this are silent, unless a threshold is set. */
#define SILENCE 32

/* The fundamental frequency of a frame by YIN: the first lag whose cumulative mean normalised
 * difference of the frame against itself dips below 0.15, refined between lags by a parabola. 0 for
 * a silent frame or one that no lag repeats. Lags reach half the frame. */
static double frameFreq(const float *x, int n, int sampleRate, double silence) {
    int w = n / 2, best = 0;
    double energy = 0, sum = 0, freq = 0;
    for (int i = 0; i < n; i++) energy += (double) x[i] * x[i];
    if (w < 4 || sampleRate <= 0 || sqrt(energy / n) <= silence) return 0;
    double *d = malloc((w + 1) * sizeof(double));
    d[0] = 1;
    for (int tau = 1; tau <= w; tau++) {
        double diff = 0;
        for (int j = 0; j < w; j++) diff += ((double) x[j] - x[j + tau]) * ((double) x[j] - x[j + tau]);
        sum += diff;
        d[tau] = sum > 0 ? diff * tau / sum : 1;
    }
    for (int tau = 2; tau < w && !best; tau++) {
        if (d[tau] < 0.15) {
            while (tau + 1 < w && d[tau + 1] < d[tau]) tau++;
            best = tau;
        }
    }
    if (best) {
        double a = d[best - 1], b = d[best], c = d[best + 1], den = a - 2 * b + c;
        freq = sampleRate / (best + (den != 0 ? (a - c) / (2 * den) : 0));
    }
    free(d);
    return freq;
}

/* ---- PianoChecker: shifts a frame's pitch by resampling ---- */

typedef struct { int frameSize; float scale; } checker_t;

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoChecker_createChecker(JNIEnv *env,
        jobject self, jint frameSize) {
    checker_t *c = calloc(1, sizeof(checker_t));
    c->frameSize = frameSize;
    c->scale = 1.0f;
    setHandle(env, self, c);
}

/* Reads the input at steps of the scale (linear interpolation): the pitch rises by the scale and
 * the count of samples falls by it. Returns the count written. */
static int resample(const float *in, int n, float scale, float *out, int capacity) {
    int count = 0;
    for (double pos = 0; count < capacity && pos <= n - 1; pos += scale) {
        int i = (int) pos;
        double f = pos - i;
        out[count++] = (float) (i + 1 < n ? in[i] * (1 - f) + in[i + 1] * f : in[i]);
    }
    return count;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoChecker_scalePitch(JNIEnv *env,
        jobject self, jfloatArray frame, jint frameLength, jfloatArray out, jint outLength) {
    checker_t *c = getHandle(env, self);
    if (!c || c->scale <= 0) return -1;
    jfloat *in = (*env)->GetFloatArrayElements(env, frame, NULL);
    jfloat *o = (*env)->GetFloatArrayElements(env, out, NULL);
    jsize cap = (*env)->GetArrayLength(env, out);
    int n = resample(in, frameLength, c->scale, o, outLength < cap ? outLength : cap);
    (*env)->ReleaseFloatArrayElements(env, out, o, 0);
    (*env)->ReleaseFloatArrayElements(env, frame, in, JNI_ABORT);
    return n;
}

JNIEXPORT jfloatArray JNICALL Java_com_renratra_pnlclass_melspec_PianoChecker_scalePitchT(JNIEnv *env,
        jobject self, jfloatArray data) {
    checker_t *c = getHandle(env, self);
    jsize n = (*env)->GetArrayLength(env, data);
    float scale = c && c->scale > 0 ? c->scale : 1.0f;
    int capacity = (int) (n / scale) + 1;
    float *o = malloc(capacity * sizeof(float));
    jfloat *in = (*env)->GetFloatArrayElements(env, data, NULL);
    int count = resample(in, n, scale, o, capacity);
    (*env)->ReleaseFloatArrayElements(env, data, in, JNI_ABORT);
    jfloatArray result = (*env)->NewFloatArray(env, count);
    (*env)->SetFloatArrayRegion(env, result, 0, count, o);
    free(o);
    return result;
}

JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoChecker_getPitchScale(JNIEnv *env,
        jobject self) {
    checker_t *c = getHandle(env, self);
    return c ? c->scale : 1.0f;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoChecker_setPitchScale(JNIEnv *env,
        jobject self, jfloat scale) {
    checker_t *c = getHandle(env, self);
    if (c) c->scale = scale;
}

/* ---- PianoTuner: the pitch of a frame, note and frequency arithmetic and the app's interval table ---- */

static int tunerInited, tunerSampleRate, tunerDetectMode, tunerSilentThreshold;
/* The app's table (piano_config.json): per key from A0, the bounds of its intervals, and how many
 * frames in a row of the key a frequency in each interval needs before it counts. */
static float tunerRanges[88][16];
static jint tunerHolds[88][16];
static int tunerRangeWidth, tunerHoldWidth, heldNote = -1, heldCount;

/* Copies a table of 88 rows into floats or ints; returns the width of its rows (at most 16), or 0
 * when it has fewer rows. */
static int copyTable(JNIEnv *env, jobjectArray table, float (*floats)[16], jint (*ints)[16]) {
    int width = 0;
    jsize rows = table ? (*env)->GetArrayLength(env, table) : 0;
    for (int r = 0; r < rows && r < 88; r++) {
        jarray row = (*env)->GetObjectArrayElement(env, table, r);
        jsize w = row ? (*env)->GetArrayLength(env, row) : 0;
        width = r == 0 || w < width ? (w < 16 ? w : 16) : width;
        if (floats) (*env)->GetFloatArrayRegion(env, row, 0, width, floats[r]);
        else (*env)->GetIntArrayRegion(env, row, 0, width, ints[r]);
        (*env)->DeleteLocalRef(env, row);
    }
    return rows >= 88 ? width : 0;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_isInited(JNIEnv *env, jclass cls) {
    return tunerInited;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_init(JNIEnv *env, jclass cls,
        jint sampleRate, jint interval, jint lowCut, jint highCut) {
    tunerSampleRate = sampleRate;
    tunerInited = 1;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_reset(JNIEnv *env, jclass cls) {
    tunerInited = 0;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_setDetectMode(JNIEnv *env,
        jclass cls, jint mode) {
    tunerDetectMode = mode;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_setConfig(JNIEnv *env, jclass cls,
        jobjectArray config, jobjectArray limit) {
    tunerRangeWidth = copyTable(env, config, tunerRanges, NULL);
    tunerHoldWidth = copyTable(env, limit, NULL, tunerHolds);
}

/* The frequency heard for a MIDI note, once the note has been heard in as many pitched frames in a
 * row as the table asks for the interval the frequency falls in (one without a table); until then
 * 0, the callers' "no result". -1 for a note off the keyboard or no frequency. */
JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_getDetectFreq(JNIEnv *env,
        jclass cls, jint note, jfloat freq) {
    int key = note - 21, need = 1;
    if (key < 0 || key >= 88 || freq <= 0) return -1;
    heldCount = note == heldNote ? heldCount + 1 : 1;
    heldNote = note;
    for (int i = 0; i + 1 < tunerRangeWidth && i < tunerHoldWidth; i++) {
        if (freq >= tunerRanges[key][i] && freq <= tunerRanges[key][i + 1]) {
            need = tunerHolds[key][i];
            break;
        }
    }
    return heldCount >= need ? freq : 0;
}

/* The fundamental frequency of the samples at the rate given to init; 0 for silence. */
JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_getFreq(JNIEnv *env, jclass cls,
        jfloatArray samples, jint length) {
    jfloat *x = (*env)->GetFloatArrayElements(env, samples, NULL);
    jsize n = (*env)->GetArrayLength(env, samples);
    double freq = frameFreq(x, length < n ? length : n, tunerSampleRate,
            tunerSilentThreshold > 0 ? tunerSilentThreshold : SILENCE);
    (*env)->ReleaseFloatArrayElements(env, samples, x, JNI_ABORT);
    if (freq == 0) heldNote = -1;
    return (jfloat) freq;
}

/* The nearest MIDI note to a frequency: A4 = 440 Hz = note 69. */
JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_getPitch(JNIEnv *env, jclass cls,
        jfloat freq) {
    return freq > 0 ? (jint) lround(69 + 12 * log2(freq / 440.0)) : -1;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_initStringsPitch(JNIEnv *env,
        jclass cls, jint opt) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_setSilentThreshold(JNIEnv *env,
        jclass cls, jint threshold) {
    tunerSilentThreshold = threshold;
}

/* For `count` keys from key index `first` (0 = A0, MIDI 21), the bounds of the key's intervals in
 * the table set by setConfig; without one, eleven 10-cent steps from -50 to +50 cents around the
 * key's equal-tempered frequency. */
JNIEXPORT jobjectArray JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_getPitchSFreqInterval(
        JNIEnv *env, jclass cls, jint first, jint count) {
    jclass rowClass = (*env)->FindClass(env, "[F");
    jobjectArray rows = (*env)->NewObjectArray(env, count > 0 ? count : 0, rowClass, NULL);
    for (int r = 0; r < count; r++) {
        int key = first + r, fromTable = tunerRangeWidth > 0 && key >= 0 && key < 88;
        int width = fromTable ? tunerRangeWidth : 11;
        double center = 440.0 * pow(2.0, (key + 21 - 69) / 12.0);
        jfloat bounds[16];
        for (int i = 0; i < width; i++) {
            bounds[i] = fromTable ? tunerRanges[key][i] : (jfloat) (center * pow(2.0, (i * 10 - 50) / 1200.0));
        }
        jfloatArray row = (*env)->NewFloatArray(env, width);
        (*env)->SetFloatArrayRegion(env, row, 0, width, bounds);
        (*env)->SetObjectArrayElement(env, rows, r, row);
    }
    return rows;
}

JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_initSoundArea(JNIEnv *env,
        jclass cls, jint number) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_SetVolumeData(JNIEnv *env,
        jclass cls, jfloatArray rms, jint number) {
    return 0;
}

/* ---- PianoCentralCAdjust: finds central C held for a second within the offset interval ---- */

#define FOUND 0
#define NOT_FOUND 1
#define CENTRAL_C 261.63

/* low and high: the offset interval in cents around central C; fills: the runs of central C begun;
 * heard and freqSum: the samples of the current run and their pitch summed over them. */
typedef struct {
    int sampleRate, frameSize, inited, errors, low, high, fills;
    long heard;
    double freqSum;
} adjust_t;

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_createPianoCentralC(
        JNIEnv *env, jobject self, jint sampleRate, jint frameSize) {
    adjust_t *a = calloc(1, sizeof(adjust_t));
    a->sampleRate = sampleRate;
    a->frameSize = frameSize;
    a->low = -50;
    a->high = 50;
    setHandle(env, self, a);
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_setConfig(JNIEnv *env,
        jobject self, jobjectArray config, jobjectArray limit) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_init(JNIEnv *env,
        jobject self) {
    adjust_t *a = getHandle(env, self);
    if (!a) return -1;
    a->inited = 1;
    return 0;
}

JNIEXPORT jboolean JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_isInit(JNIEnv *env,
        jobject self) {
    adjust_t *a = getHandle(env, self);
    return a && a->inited;
}

JNIEXPORT jboolean JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_isCentralC(JNIEnv *env,
        jobject self, jint result) {
    return result == 0;
}

/* The current run's share of the second it needs, from 0 to 1. */
JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getCheckingProgress(
        JNIEnv *env, jobject self) {
    adjust_t *a = getHandle(env, self);
    return !a || a->sampleRate <= 0 ? 0 : a->heard >= a->sampleRate ? 1.0f : (jfloat) a->heard / a->sampleRate;
}

/* The pitch scale that brings the run's C to 261.63 Hz (261.63 over its mean frequency); 1 without
 * a run. */
JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getScale(JNIEnv *env,
        jobject self) {
    adjust_t *a = getHandle(env, self);
    return a && a->heard ? (jfloat) (CENTRAL_C * a->heard / a->freqSum) : 1.0f;
}

/* How many runs of central C the check has begun: 1 when the first one filled. */
JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getResults(JNIEnv *env,
        jobject self) {
    adjust_t *a = getHandle(env, self);
    return a ? a->fills : -1;
}

/* FOUND once the frames' pitch has stayed within the offset interval of central C for a second;
 * any other frame counts as an error and ends the run. */
JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_checkCentralC(JNIEnv *env,
        jobject self, jfloatArray data) {
    adjust_t *a = getHandle(env, self);
    if (!a) return NOT_FOUND;
    jsize n = (*env)->GetArrayLength(env, data);
    jfloat *x = (*env)->GetFloatArrayElements(env, data, NULL);
    double freq = frameFreq(x, n, a->sampleRate, SILENCE);
    (*env)->ReleaseFloatArrayElements(env, data, x, JNI_ABORT);
    double cents = freq > 0 ? 1200 * log2(freq / CENTRAL_C) : 0;
    if (freq <= 0 || cents < a->low || cents > a->high) {
        a->errors++;
        a->heard = 0;
        a->freqSum = 0;
        return NOT_FOUND;
    }
    if (a->heard == 0) a->fills++;
    a->heard += n;
    a->freqSum += freq * n;
    return a->heard >= a->sampleRate ? FOUND : NOT_FOUND;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getErrorNumber(JNIEnv *env,
        jobject self) {
    adjust_t *a = getHandle(env, self);
    return a ? a->errors : 0;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_setCentralCOffsetInterval(
        JNIEnv *env, jobject self, jintArray list) {
    adjust_t *a = getHandle(env, self);
    jint bounds[2];
    if (!a || !list || (*env)->GetArrayLength(env, list) < 2) return -1;
    (*env)->GetIntArrayRegion(env, list, 0, 2, bounds);
    if (bounds[0] > bounds[1]) return -1;
    a->low = bounds[0];
    a->high = bounds[1];
    return 0;
}
