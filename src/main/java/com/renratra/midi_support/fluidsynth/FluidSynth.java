/*
 * Wraps a native synthesizer from the midisynth library. The constructor creates a native instance
 * and keeps its handle, and each public method forwards that handle with its arguments to a
 * matching native call. The handle is final and is never cleared, so it still holds the same value
 * after destroy.
 */
package com.renratra.midi_support.fluidsynth;

public class FluidSynth {

  static {
      // Runs when the class is first initialized, so the library is loaded before any native
      // method is bound.
      System.loadLibrary("midisynth");
  }

  /**
   * Opaque value returned by newFluidSynth and passed as the first argument to every native call.
   */
  private final long synth;

  public FluidSynth() {
    synth = newFluidSynth();
  }

  /**
   * Returns the native call's int result unchanged. Java does not interpret it.
   */
  public int loadSoundFont(String soundFontPath) {
    return nativeLoadSoundFont(synth, soundFontPath);
  }

  public void noteOn(int channel, int noteNumber, int velocity) {
    nativeNoteOn(synth, channel, noteNumber, velocity);
  }

  public void noteOff(int channel, int noteNumber) {
    nativeNoteOff(synth, channel, noteNumber);
  }

  public void programChange(int channel, int program) {
    nativeProgramChange(synth, channel, program);
  }

  public void pitchBend(int channel, int value) {
    nativePitchBend(synth, channel, value);
  }

  public void allNoteOff(int channel) {
    nativeAllNoteOff(synth, channel);
  }

  public void destroy() {
    nativeDestroy(synth);
  }

  // Native methods are implemented by the 'midisynth' native library.
  private native long newFluidSynth();

  private native int nativeLoadSoundFont(long synth, String soundFontPath);

  private native void nativeNoteOn(long synth, int channel, int noteNumber, int velocity);

  private native void nativeNoteOff(long synth, int channel, int noteNumber);

  private native void nativeProgramChange(long synth, int channel, int program);

  private native void nativePitchBend(long synth, int channel, int value);

  private native void nativeAllNoteOff(long synth, int channel);

  private native void nativeDestroy(long synth);
}
