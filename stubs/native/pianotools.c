/*
 * Stand-in for the native library that loader.PianoNativeLoader loads for the
 * com.renratra.pnlclass.melspec classes PianoChecker, PianoTuner and PianoCentralCAdjust. It computes
 * what is small and standard (resampling a frame by the pitch scale, a frequency to a MIDI note,
 * equal-tempered cent intervals) and its detectors find nothing.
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

/* ---- PianoTuner: note and frequency arithmetic; its frequency detector finds nothing ---- */

static int tunerInited, tunerSampleRate, tunerDetectMode, tunerSilentThreshold;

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
}

/* No frequency is detected: 0, the callers' "no result". */
JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_getDetectFreq(JNIEnv *env,
        jclass cls, jint stringIndex, jfloat pitch) {
    return 0;
}

JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_getFreq(JNIEnv *env, jclass cls,
        jfloatArray samples, jint length) {
    return 0;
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

/* For `count` keys from key index `first` (0 = A0, MIDI 21), the bounds of eleven 10-cent steps
 * from -50 to +50 cents around the key's equal-tempered frequency. */
JNIEXPORT jobjectArray JNICALL Java_com_renratra_pnlclass_melspec_PianoTuner_getPitchSFreqInterval(
        JNIEnv *env, jclass cls, jint first, jint count) {
    jclass rowClass = (*env)->FindClass(env, "[F");
    jobjectArray rows = (*env)->NewObjectArray(env, count > 0 ? count : 0, rowClass, NULL);
    for (int r = 0; r < count; r++) {
        double center = 440.0 * pow(2.0, (first + r + 21 - 69) / 12.0);
        jfloat bounds[11];
        for (int i = 0; i < 11; i++) bounds[i] = (jfloat) (center * pow(2.0, (i * 10 - 50) / 1200.0));
        jfloatArray row = (*env)->NewFloatArray(env, 11);
        (*env)->SetFloatArrayRegion(env, row, 0, 11, bounds);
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

/* ---- PianoCentralCAdjust: the central-C detector; it never finds central C ---- */

#define NOT_FOUND 1

typedef struct { int sampleRate, frameSize, inited, errors; } adjust_t;

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_createPianoCentralC(
        JNIEnv *env, jobject self, jint sampleRate, jint frameSize) {
    adjust_t *a = calloc(1, sizeof(adjust_t));
    a->sampleRate = sampleRate;
    a->frameSize = frameSize;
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

JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getCheckingProgress(
        JNIEnv *env, jobject self) {
    return 0;
}

JNIEXPORT jfloat JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getScale(JNIEnv *env,
        jobject self) {
    return 1.0f;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getResults(JNIEnv *env,
        jobject self) {
    return -1;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_checkCentralC(JNIEnv *env,
        jobject self, jfloatArray data) {
    adjust_t *a = getHandle(env, self);
    if (a) a->errors++;
    return NOT_FOUND;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_getErrorNumber(JNIEnv *env,
        jobject self) {
    adjust_t *a = getHandle(env, self);
    return a ? a->errors : 0;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_PianoCentralCAdjust_setCentralCOffsetInterval(
        JNIEnv *env, jobject self, jintArray list) {
    return list ? 0 : -1;
}
