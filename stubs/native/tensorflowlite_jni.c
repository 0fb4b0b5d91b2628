/*
 * Stand-in for the native library that com.renratra.pnlclass.algo.GZReader loads under the name
 * "tensorflowlite_jni": the online chord matcher. It takes a model's bytes and the threshold tables,
 * counts what it is fed, and matches nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

static long frameIndex, framesFed;
static int modelLoaded;
static char lastError[128];

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_algo_GZReader_createOrReset(JNIEnv *env, jclass cls,
        jstring type, jboolean log) {
    frameIndex = framesFed = 0;
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_algo_GZReader_incIdx(JNIEnv *env, jclass cls, jint n) {
    frameIndex += n;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_algo_GZReader_setThresholdsTable(JNIEnv *env,
        jclass cls, jfloatArray positive, jfloatArray negative, jfloatArray angle) {
    return positive && negative && angle ? 0 : -1;
}

JNIEXPORT jbyteArray JNICALL Java_com_renratra_pnlclass_algo_GZReader_next(JNIEnv *env, jclass cls) {
    return NULL;
}

JNIEXPORT jobject JNICALL Java_com_renratra_pnlclass_algo_GZReader_processMatch(JNIEnv *env, jclass cls,
        jfloatArray sources, jint length) {
    frameIndex++;
    framesFed += length;
    jclass list = (*env)->FindClass(env, "java/util/ArrayList");
    return (*env)->NewObject(env, list, (*env)->GetMethodID(env, list, "<init>", "()V"));
}

JNIEXPORT void JNICALL Java_com_renratra_pnlclass_algo_GZReader_release(JNIEnv *env, jclass cls) {
    modelLoaded = 0;
}

JNIEXPORT jint JNICALL Java_com_renratra_pnlclass_algo_GZReader_load(JNIEnv *env, jclass cls, jobject data) {
    jlong size = data ? (*env)->GetDirectBufferCapacity(env, data) : -1;
    if (size <= 0) {
        strcpy(lastError, "model buffer is empty or not a direct buffer");
        return -1;
    }
    lastError[0] = 0;
    modelLoaded = 1;
    return 0;
}

JNIEXPORT jstring JNICALL Java_com_renratra_pnlclass_algo_GZReader_error(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, lastError);
}

JNIEXPORT jstring JNICALL Java_com_renratra_pnlclass_algo_GZReader_version(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "host stand-in");
}

JNIEXPORT jstring JNICALL Java_com_renratra_pnlclass_algo_GZReader_getStatisticsData(JNIEnv *env,
        jclass cls) {
    char json[96];
    snprintf(json, sizeof json, "{\"frames\":%ld,\"samples\":%ld,\"matches\":0}", frameIndex, framesFed);
    return (*env)->NewStringUTF(env, json);
}
