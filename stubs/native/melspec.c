/*
 * Stand-in for the native library that loader.NativeLibraryLoader loads for the
 * com.renratra.pnlclass.melspec classes Reader, SpecX, Tiger and Tracker. SpecX computes what its
 * names state (a log mel spectrum of 16 kHz audio, 229 bands a frame, and a silence check); the
 * matchers and the score tracker find nothing; Tiger gives no key.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

/* ---- SpecX: log mel spectrum ---- */

#define SR 16000
#define N_FFT 2048
#define HOP 512
#define MELS 229
#define FMIN 30.0
#define FMAX 8000.0
#define SILENCE_RMS 1e-3

static float pending[N_FFT + HOP * 64];
static int pendingCount;
static float filters[MELS][N_FFT / 2 + 1];
static float window[N_FFT];
static int ready;
static int muteCount;

static double hzToMel(double hz) { return 2595.0 * log10(1.0 + hz / 700.0); }
static double melToHz(double mel) { return 700.0 * (pow(10.0, mel / 2595.0) - 1.0); }

static void setUp(void) {
    double lo = hzToMel(FMIN), hi = hzToMel(FMAX), edges[MELS + 2];
    for (int i = 0; i < MELS + 2; i++) edges[i] = melToHz(lo + (hi - lo) * i / (MELS + 1));
    for (int m = 0; m < MELS; m++) {
        for (int k = 0; k <= N_FFT / 2; k++) {
            double f = (double) k * SR / N_FFT, w = 0;
            if (f > edges[m] && f <= edges[m + 1]) w = (f - edges[m]) / (edges[m + 1] - edges[m]);
            else if (f > edges[m + 1] && f < edges[m + 2]) w = (edges[m + 2] - f) / (edges[m + 2] - edges[m + 1]);
            filters[m][k] = (float) w;
        }
    }
    for (int i = 0; i < N_FFT; i++) window[i] = (float) (0.5 - 0.5 * cos(2 * M_PI * i / N_FFT));
    ready = 1;
}

/* in-place radix-2 FFT */
static void fft(double *re, double *im, int n) {
    for (int i = 1, j = 0; i < n; i++) {
        int bit = n >> 1;
        for (; j & bit; bit >>= 1) j ^= bit;
        j ^= bit;
        if (i < j) {
            double t = re[i]; re[i] = re[j]; re[j] = t;
            t = im[i]; im[i] = im[j]; im[j] = t;
        }
    }
    for (int len = 2; len <= n; len <<= 1) {
        double a = -2 * M_PI / len;
        for (int i = 0; i < n; i += len) {
            for (int k = 0; k < len / 2; k++) {
                double wr = cos(a * k), wi = sin(a * k);
                double xr = re[i + k + len / 2] * wr - im[i + k + len / 2] * wi;
                double xi = re[i + k + len / 2] * wi + im[i + k + len / 2] * wr;
                re[i + k + len / 2] = re[i + k] - xr; im[i + k + len / 2] = im[i + k] - xi;
                re[i + k] += xr; im[i + k] += xi;
            }
        }
    }
}

static void melFrame(const float *samples, float *out) {
    static double re[N_FFT], im[N_FFT];
    for (int i = 0; i < N_FFT; i++) { re[i] = samples[i] * window[i]; im[i] = 0; }
    fft(re, im, N_FFT);
    for (int m = 0; m < MELS; m++) {
        double e = 0;
        for (int k = 0; k <= N_FFT / 2; k++) e += filters[m][k] * (re[k] * re[k] + im[k] * im[k]);
        out[m] = (float) log1p(e);
    }
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_SpecX_reset(JNIEnv *env, jclass cls) {
    pendingCount = 0;
}

/* Adds the samples to those kept from the last call and writes one band row for every full frame,
 * a hop apart; returns the count of floats written. */
JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_SpecX_melspec(JNIEnv *env, jclass cls,
        jfloatArray pcm, jint length, jfloatArray mel, jint reserve) {
    if (!ready) setUp();
    jsize capacity = (*env)->GetArrayLength(env, mel) / MELS;
    jfloat *in = (*env)->GetFloatArrayElements(env, pcm, NULL);
    jfloat *out = (*env)->GetFloatArrayElements(env, mel, NULL);
    int frames = 0, used = 0;
    while (used < length) {
        int n = length - used, room = (int) (sizeof pending / sizeof *pending) - pendingCount;
        if (n > room) n = room;
        memcpy(pending + pendingCount, in + used, n * sizeof(float));
        pendingCount += n;
        used += n;
        while (pendingCount >= N_FFT && frames < capacity) {
            melFrame(pending, out + frames * MELS);
            frames++;
            pendingCount -= HOP;
            memmove(pending, pending + HOP, pendingCount * sizeof(float));
        }
        if (frames >= capacity && pendingCount >= N_FFT) pendingCount = N_FFT - HOP;
    }
    (*env)->ReleaseFloatArrayElements(env, mel, out, 0);
    (*env)->ReleaseFloatArrayElements(env, pcm, in, JNI_ABORT);
    return frames * MELS;
}

/* Quiet frames count up from the count that muteReset set (a negative count is a grace period);
 * a frame with sound sets it back to zero. */
JNIEXPORT jboolean JNICALL Java_com_renratra_pnlclass_melspec_SpecX_isMute(JNIEnv *env, jclass cls,
        jfloatArray pcm, jint length) {
    jsize n = (*env)->GetArrayLength(env, pcm);
    if (length < n) n = length;
    jfloat *in = (*env)->GetFloatArrayElements(env, pcm, NULL);
    double sum = 0;
    for (int i = 0; i < n; i++) sum += (double) in[i] * in[i];
    (*env)->ReleaseFloatArrayElements(env, pcm, in, JNI_ABORT);
    int quiet = n == 0 || sqrt(sum / n) < SILENCE_RMS;
    muteCount = quiet ? muteCount + 1 : 0;
    return quiet && muteCount > 0;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_SpecX_muteReset(JNIEnv *env, jclass cls,
        jboolean reset, jint count) {
    muteCount = reset ? 0 : count;
}

/* ---- Reader: the offline chord matcher; keeps the tables it is given, matches nothing ---- */

static char *thresholdsJson;

static void appendTable(char **s, size_t *len, const char *name, JNIEnv *env, jfloatArray table) {
    jsize n = table ? (*env)->GetArrayLength(env, table) : 0;
    jfloat *v = n ? (*env)->GetFloatArrayElements(env, table, NULL) : NULL;
    *s = realloc(*s, *len + strlen(name) + 8 + n * 24);
    *len += sprintf(*s + *len, "%s\"%s\":[", *len > 1 ? "," : "", name);
    for (int i = 0; i < n; i++) *len += sprintf(*s + *len, i ? ",%g" : "%g", v[i]);
    *len += sprintf(*s + *len, "]");
    if (v) (*env)->ReleaseFloatArrayElements(env, table, v, JNI_ABORT);
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_Reader_setThresholdsTable(JNIEnv *env,
        jclass cls, jfloatArray positive, jfloatArray negative, jfloatArray angle) {
    char *s = malloc(2);
    size_t len = sprintf(s, "{");
    appendTable(&s, &len, "positive", env, positive);
    appendTable(&s, &len, "negative", env, negative);
    appendTable(&s, &len, "angle", env, angle);
    strcpy(s + len, "}");
    free(thresholdsJson);
    thresholdsJson = s;
    return 0;
}

JNIEXPORT jbyteArray JNICALL Java_com_renratra_pnlclass_melspec_Reader_getThresholdsStrJson(JNIEnv *env,
        jclass cls) {
    if (!thresholdsJson) return NULL;
    jsize n = (jsize) strlen(thresholdsJson);
    jbyteArray a = (*env)->NewByteArray(env, n);
    (*env)->SetByteArrayRegion(env, a, 0, n, (const jbyte *) thresholdsJson);
    return a;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_Reader_createOrReset(JNIEnv *env, jclass cls,
        jstring type) {
}

JNIEXPORT jbyteArray JNICALL Java_com_renratra_pnlclass_melspec_Reader_next(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_renratra_pnlclass_melspec_Reader_getGroundTruth(JNIEnv *env,
        jclass cls) {
    return NULL;
}

JNIEXPORT jbyteArray JNICALL Java_com_renratra_pnlclass_melspec_Reader_processMatch(JNIEnv *env,
        jclass cls, jobjectArray source, jlong length) {
    return NULL;
}

/* ---- Tiger: the key is a hidden resource, so none is given ---- */

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_Tiger_encrypt(JNIEnv *env, jclass cls,
        jstring s) {
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_Tiger_init(JNIEnv *env, jclass cls, jint num) {
    return 0;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_Tiger_setData(JNIEnv *env, jclass cls,
        jcharArray dst, jint size) {
}

/* ---- Tracker: the score follower; takes the score, follows nothing ---- */

static int trackerBpm, trackerMetronome, trackerInputMode;

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_melspec_Tracker_create(JNIEnv *env, jclass cls,
        jstring groundTruth, jint bpm) {
    trackerBpm = bpm;
    return 0;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_Tracker_setME(JNIEnv *env, jclass cls,
        jboolean on) {
    trackerMetronome = on;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_melspec_Tracker_setIM(JNIEnv *env, jclass cls, jint mode) {
    trackerInputMode = mode;
}

JNIEXPORT jstring JNICALL Java_com_renratra_pnlclass_melspec_Tracker_getTickRanges(JNIEnv *env,
        jclass cls, jint num) {
    return (*env)->NewStringUTF(env, "[]");
}

JNIEXPORT jstring JNICALL Java_com_renratra_pnlclass_melspec_Tracker_process(JNIEnv *env, jclass cls,
        jobjectArray sources, jint length, jlongArray ticks) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL Java_com_renratra_pnlclass_melspec_Tracker_getError(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
