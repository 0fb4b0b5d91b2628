/*
 * Stand-in for the "midisynth" JNI library behind com.renratra.midi_support.fluidsynth.FluidSynth:
 * a host build that hands every call to Debian's libfluidsynth. One handle holds the settings, the
 * synth and, when the host has a sound device, an audio driver.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <unistd.h>
#include <fluidsynth.h>

typedef struct {
    fluid_settings_t *settings;
    fluid_synth_t *synth;
    fluid_audio_driver_t *driver;
} midisynth_t;

#define SYNTH(h) (((midisynth_t *) (intptr_t) (h))->synth)

JNIEXPORT jlong JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_newFluidSynth(JNIEnv *env, jobject self) {
    midisynth_t *m = calloc(1, sizeof(midisynth_t));
    fluid_set_log_function(FLUID_ERR, NULL, NULL);
    fluid_set_log_function(FLUID_WARN, NULL, NULL);
    m->settings = new_fluid_settings();
    m->synth = new_fluid_synth(m->settings);
    /* without a sound card (a test host) the synth still takes every event, it is only not heard */
    if (access("/dev/snd", F_OK) == 0) m->driver = new_fluid_audio_driver(m->settings, m->synth);
    return (jlong) (intptr_t) m;
}

JNIEXPORT jint JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_nativeLoadSoundFont(JNIEnv *env, jobject self,
        jlong h, jstring path) {
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int id = fluid_synth_sfload(SYNTH(h), p, 1);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return id;
}

JNIEXPORT void JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_nativeNoteOn(JNIEnv *env, jobject self, jlong h,
        jint channel, jint key, jint velocity) {
    fluid_synth_noteon(SYNTH(h), channel, key, velocity);
}

JNIEXPORT void JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_nativeNoteOff(JNIEnv *env, jobject self, jlong h,
        jint channel, jint key) {
    fluid_synth_noteoff(SYNTH(h), channel, key);
}

JNIEXPORT void JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_nativeProgramChange(JNIEnv *env, jobject self,
        jlong h, jint channel, jint program) {
    fluid_synth_program_change(SYNTH(h), channel, program);
}

JNIEXPORT void JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_nativePitchBend(JNIEnv *env, jobject self, jlong h,
        jint channel, jint value) {
    fluid_synth_pitch_bend(SYNTH(h), channel, value);
}

JNIEXPORT void JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_nativeAllNoteOff(JNIEnv *env, jobject self, jlong h,
        jint channel) {
    fluid_synth_all_notes_off(SYNTH(h), channel);
}

JNIEXPORT void JNICALL
Java_com_renratra_midi_1support_fluidsynth_FluidSynth_nativeDestroy(JNIEnv *env, jobject self, jlong h) {
    midisynth_t *m = (midisynth_t *) (intptr_t) h;
    if (m->driver) delete_fluid_audio_driver(m->driver);
    delete_fluid_synth(m->synth);
    delete_fluid_settings(m->settings);
    free(m);
}
