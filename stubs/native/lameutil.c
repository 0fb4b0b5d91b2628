/*
 * Stand-in for the LAME JNI library behind com.renratra.pnlclass.specx.jni.LameUtil: a host build
 * that hands the MP3 encoding to Debian's libmp3lame. One encoder at a time, as the Java side uses it.
 */
#include <jni.h>
#include <lame/lame.h>

static lame_global_flags *lame;

/* Android's AudioFormat.CHANNEL_IN_STEREO; any other channel config records mono */
#define CHANNEL_IN_STEREO 12

JNIEXPORT void JNICALL
Java_com_renratra_pnlclass_specx_jni_LameUtil_init(JNIEnv *env, jclass cls, jint sampleRate,
        jint bitsPerSample, jint channelConfig, jint bitrate, jint quality) {
    if (lame) lame_close(lame);
    lame = lame_init();
    lame_set_in_samplerate(lame, sampleRate);
    lame_set_out_samplerate(lame, sampleRate);
    lame_set_num_channels(lame, channelConfig == CHANNEL_IN_STEREO ? 2 : 1);
    if (channelConfig != CHANNEL_IN_STEREO) lame_set_mode(lame, MONO);
    lame_set_brate(lame, bitrate);
    lame_set_quality(lame, quality);
    lame_init_params(lame);
}

JNIEXPORT jint JNICALL
Java_com_renratra_pnlclass_specx_jni_LameUtil_encode(JNIEnv *env, jclass cls, jshortArray left,
        jshortArray right, jint samples, jbyteArray mp3buf) {
    if (!lame) return -1;
    jshort *l = (*env)->GetShortArrayElements(env, left, NULL);
    jshort *r = (*env)->GetShortArrayElements(env, right, NULL);
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_buffer(lame, l, r, samples, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    (*env)->ReleaseShortArrayElements(env, right, r, JNI_ABORT);
    (*env)->ReleaseShortArrayElements(env, left, l, JNI_ABORT);
    return n;
}

JNIEXPORT jint JNICALL
Java_com_renratra_pnlclass_specx_jni_LameUtil_flush(JNIEnv *env, jclass cls, jbyteArray mp3buf) {
    if (!lame) return -1;
    jsize size = (*env)->GetArrayLength(env, mp3buf);
    jbyte *out = (*env)->GetByteArrayElements(env, mp3buf, NULL);
    int n = lame_encode_flush(lame, (unsigned char *) out, size);
    (*env)->ReleaseByteArrayElements(env, mp3buf, out, 0);
    return n;
}

JNIEXPORT void JNICALL
Java_com_renratra_pnlclass_specx_jni_LameUtil_close(JNIEnv *env, jclass cls) {
    if (lame) lame_close(lame);
    lame = NULL;
}
