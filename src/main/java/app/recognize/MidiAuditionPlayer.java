/*
 * Turns AuditionData into timed messages on one handler thread and plays them through a FluidSynth
 * synthesizer. scheduleBeats converts note ticks to millisecond delays and posts note-on,
 * note-off, pitch-bend and end messages, and the handler sounds them on per-role channels and
 * reports progress ticks to the IAIPractice callback. start2 must run first, since it loads the
 * sound font and creates the thread and handler that the other methods post to or clear.
 * stopPlayback, cancel and clearPreBeat drop queued messages, and release tears down the synth and
 * the thread; all state lives in one shared instance touched from both the caller's thread and the
 * play thread.
 */
package app.recognize;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dorrirel.bean.AuditionData;
import com.dorrirel.bean.PreBeatEventBean;
import com.dorrirel.tfrecognize.IAIPractice;
import com.normerex.cat_practice.base.App;
import com.normerex.cat_practice.utils.AppUtils;
import com.renratra.midi_support.fluidsynth.FluidSynth;

import logging.Logger;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Plays the MIDI and sing notes of an audition through FluidSynth on a handler thread
 */
public class MidiAuditionPlayer {

    /**
     * start2 returns early while this is set, and release destroys and clears it. Every handler
     * case checks it for null before sounding a note, so messages handled while it is null stay
     * silent.
     */
    public FluidSynth synth;
    public IAIPractice callback;
    /**
     * Selects the voices: 1 sounds only sing notes and reports progress from them, 2 sounds only
     * MIDI notes, and any other value sounds both, with progress taken from the MIDI notes.
     */
    public int playMode;
    public AuditionData aud;
    /**
     * Channel of the MIDI notes that the page sends (sendMidi).
     */
    public int channel = 8;

    /**
     * Beats per minute for tickToMillis, which counts 480 ticks to a beat.
     */
    public int tempo = 60;
    /**
     * Metronome rate, which sets the click interval and the pre-beat spacing; the pre-beat spacing
     * falls back to one second when this is 0.
     */
    public int metronomeBpm = 0;
    /**
     * Velocity of metronome clicks and pre-beat notes. updateGain sets it, and pre-beat notes use
     * 60 while it is 0.
     */
    public int velocity = 0;
    /**
     * Tick of the last MIDI note-on handled. Continuous scheduling skips entries at or before it,
     * and reaching targetTick queues the end message once, guarded by endSent.
     */
    public int currentTick = 0;
    public int targetTick = 0;
    public boolean metronomeOn = false;
    public int beatType = 4;
    public int beats = 4;
    public int beatCount = 0;
    /**
     * Longest note length in ms at targetTick, so the end message waits until that note has
     * sounded out.
     */
    public int maxDelay = 0;
    /**
     * Sing counterparts of targetTick, currentTick and maxDelay, which drive progress and the end
     * message in mode 1.
     */
    public int lastSingTick;
    public int singTick = 0;
    public int maxSingDelay = 0;
    /**
     * State for updateGain: fixGain is the base velocity, and gainUpdated tells whether a scaled
     * velocity is in force.
     */
    public boolean gainUpdated;
    public int fixGain;
    public PreBeatEventBean preBeat;
    /**
     * preBeatPlaying stops later metronome ticks from scheduling the pre-beat again until its end
     * marker clears it.
     */
    public boolean preBeatPlaying;
    public boolean beatScheduled;
    /**
     * With looping set, the first metronome tick schedules the audition notes once, marked by
     * beatScheduled; stopPlayback clears looping.
     */
    public boolean looping;
    public boolean cancelled = false;
    public boolean endSent = false;

    /**
     * Holder idiom: the JVM creates the single instance on first access to this nested class, and
     * the private constructor makes it the only way to get one.
     */
    public static class InstanceHolder {
        public static final MidiAuditionPlayer instance = new MidiAuditionPlayer();
    }


    /**
     * start2 creates both together. stopPlayback, cancel, clearPreBeat, release and
     * schedulePreBeat use handler without a null check, so start2 must have run first.
     */
    public Handler handler;
    public HandlerThread playThread;

    /**
     * Start times of the latest MIDI and sing note-on, logged against the note-off time to show
     * how long each note lasted.
     */
    public long midiStartTime;
    public long singStartTime;

    /**
     * Holds the sound font load subscription; start2 clears it before adding another.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    private MidiAuditionPlayer() {
    }


    /**
     * Order matters here. clearPreBeat and stopPlayback still use the handler and the synth, so
     * they run before the synth is destroyed and the thread quits. handler keeps its finished
     * looper, but with synth and playThread null the next start2 builds a fresh thread and
     * handler.
     */
    public void release() {
        clearPreBeat();
        stopPlayback();
        metronomeOn = false;
        handler.removeMessages(3);
        handler.removeMessages(4);
        if (null != synth) {
            synth.destroy();
        }
        if (null != playThread) {
            playThread.quit();
        }
        playThread = null;

        synth = null;

    }

    /**
     * At 480 ticks per beat, tick 960 at tempo 60 is 960 / 480 / 1 * 1000 = 2000 ms, and at tempo
     * 120 it is 1000 ms.
     */
    public final double tickToMillis(int tick) {
        return tick / 480.0 / (tempo * 1.0 / 60.0) * 1000.0;
    }


    /**
     * Returns at once while a synth exists. Otherwise it starts the sound font load and, when no
     * thread exists yet, creates the play thread and its handler.
     */
    public void start2(Context context) {
        if (null != synth) return;

        // Load the sound font in the background
        disposables.clear();
        // The load runs on the io scheduler, and its outcome reaches the two subscribe handlers on
        // the main thread; the second handler receives errors.
        disposables.add(Observable.
                create(new BannerCallback(this, context.getApplicationContext(), "sf/SC55_Piano_V6.sf2"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new androidx.camera.core.impl.d_2(this), androidx.camera.core.n_2.f));


        // One play thread serves until release, so stop and cancel reach every queued note.
        if (null != playThread) {
            return;
        }
        playThread = new HandlerThread("midiPlay");
        playThread.start();
        // Every event runs on this one looper, so events fire in order of due time, and
        // removeMessages by what code cancels a whole kind of event at once.
        handler = new Handler(playThread.getLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // midi note on
                    case 1:
                        if (playMode != 1) {
                            midiStartTime = System.currentTimeMillis();
                            currentTick = msg.arg2;
                            Logger.log("haoshi",
                                    currentTick + " 的midi 耗时开始： ==================" + midiStartTime, "D");
                            // Channel 8 is the default and 10 is used for shake notes, but music
                            // label 1 forces channel 1 over both. Note-off repeats this choice so
                            // the on and off pair lands on one channel.
                            int channel = 8;
                            boolean isShake = (boolean) msg.obj;
                            if (isShake) {
                                channel = 10;
                            }

                            if (AppUtils.getMusicLabel() == 1) {
                                channel = 1;
                            }
                            if (synth != null)
                                synth.noteOn(channel, msg.arg1, 60);

                            if (callback != null) {
                                callback.notifyResult("callbackPlayMidiNextTick", String.valueOf(currentTick));
                            }
                            // endSent stops several notes that share targetTick from each queueing
                            // an end message. Waiting maxDelay lets the last note ring before the
                            // callback receives -1.
                            if (currentTick == targetTick && !endSent) {
                                endSent = true;
                                handler.sendMessageDelayed(Message.obtain(handler, 5), maxDelay);
                            }
                        }
                        break;
                    // midi note off
                    case 2:
                        if (playMode != 1 && null != synth) {
                            int midiChannel = AppUtils.getMusicLabel() == 1 ? 1 : 8;
                            boolean isShakeOff = (boolean) msg.obj;
                            Logger.log("haoshi",
                                    currentTick + " 的midi 耗时： " + (System.currentTimeMillis() - midiStartTime), "D");

                            if (midiChannel != 1 && isShakeOff) {
                                midiChannel = 10;
                                synth.noteOff(midiChannel, msg.arg1);
                            } else {
                                synth.noteOff(midiChannel, msg.arg1);
                            }

                        }
                        break;
                    // sing note on
                    case 6:
                        Bundle bundle = msg.getData();
                        singTick = bundle.getInt("tick");
                        // Outside mode 1, a sing note whose tick is past the last MIDI tick
                        // handled is dropped instead of sounded.
                        if (playMode != 1 && singTick > currentTick) {
                            return;
                        }

                        if (playMode != 2) {
                            singStartTime = System.currentTimeMillis();
                            Logger.log("haoshi",
                                    singTick + " 的sing 耗时开始： ==================" + singStartTime, "D");
                            int channelSing = 4;
                            // The alteration picks the channel: 1 uses 5, -1 uses 6, and 0 or any
                            // other value uses 4. Case 7 repeats this so note-off hits the same
                            // channel.
                            switch (bundle.getInt("alter")) {
                                case 1:
                                    channelSing = 5;
                                    break;
                                case -1:
                                    channelSing = 6;
                                    break;
                                case 0:
                                    channelSing = 4;
                                    break;
                            }
                            if (synth != null)
                                synth.noteOn(channelSing, bundle.getInt("pitch"), 127);
                            if (callback != null && playMode == 1) {
                                callback.notifyResult("callbackPlayMidiNextTick", String.valueOf(singTick));
                            }
                            // In mode 1, reaching lastSingTick queues the end message after
                            // maxSingDelay, once for each note at that tick.
                            if (singTick == lastSingTick && playMode == 1) {
                                handler.sendMessageDelayed(Message.obtain(handler, 5), maxSingDelay);
                            }
                        }
                        break;
                    // sing note off
                    case 7:
                        if (playMode != 2) {
                            int channelSingOff = 4;
                            Bundle bundleOff = msg.getData();
                            switch (bundleOff.getInt("alter")) {
                                case 1:
                                    channelSingOff = 5;
                                    break;
                                case -1:
                                    channelSingOff = 6;
                                    break;
                                case 0:
                                    channelSingOff = 4;
                                    break;
                            }
                            Logger.log("haoshi",
                                    singTick + " 的sing 耗时： " + (System.currentTimeMillis() - singStartTime), "D");
                            if (synth != null)
                                synth.noteOff(channelSingOff, bundleOff.getInt("pitch"));

                        }
                        break;
                    // metronome tick
                    case 3:
                        // preBeatPlaying lets only one pre-beat run at a time. With looping set,
                        // the first tick also schedules the notes, so note timing starts from that
                        // tick.
                        if (!preBeatPlaying) {
                            schedulePreBeat(preBeat);
                        }

                        if (looping && !beatScheduled) {
                            scheduleBeats(false);
                            beatScheduled = true;
                        }

                        beatCount++;

                        // Each click posts the next one 60000 / metronomeBpm ms later (500 ms at
                        // 120 bpm), so clicks repeat until metronomeOn is cleared or message 4
                        // removes the pending tick.
                        if (metronomeOn) {
                            if (synth != null)
                                synth.noteOn(9, 0x55, velocity);
                            handler.sendMessageDelayed(Message.obtain(handler, 3),
                                    (long) (1000 * (60.0 / metronomeBpm)));
                        }
                        break;
                    // stop metronome
                    case 4:
                        handler.removeMessages(3);
                        break;
                    // playback finished
                    case 5:
                        if (callback != null) {
                            callback.notifyResult("callbackPlayMidiNextTick", String.valueOf(-1));
                        }
                        break;

                    // pitch bend
                    case 9:
                        if (playMode != 1) {
                            // Pitch bend applies only under music label 4 and only to channel 8.
                            if (AppUtils.getMusicLabel() == 4) {
                                if (synth != null) {
                                    synth.pitchBend(8, msg.arg1);
                                }
                            }
                        }
                        break;
                    // pre beat note, arg1 == -1 marks the end
                    case 8:
                        // In MIDI a note-on velocity of 0 acts as a note-off, so 60 stands in
                        // while velocity is 0.
                        int preBeatVelocity = velocity;
                        if (preBeatVelocity == 0) {
                            preBeatVelocity = 60;
                        }
                        // The end marker clears preBeat, so later metronome ticks pass null to
                        // schedulePreBeat and it returns at once. Every step is reported to the
                        // callback, including the end marker with index -1.
                        if (msg.arg1 == -1) {
                            preBeat = null;
                            preBeatPlaying = false;
                        } else {
                            if (synth != null)
                                synth.noteOn(7, msg.arg1, preBeatVelocity);
                        }
                        if (callback != null) {
                            callback.notifyResult("callbackPreBeatNextIndex", String.valueOf(msg.arg2));
                        }

                        break;
                }
            }
        };
    }

    /**
     * Removes queued note, sing, bend and end messages but leaves metronome and pre-beat ones.
     * Unlike stopPlayback, it keeps aud and the tick positions and does not silence notes already
     * sounding.
     */
    public void cancel() {
        cancelled = true;
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(6);
        handler.removeMessages(7);
        handler.removeMessages(9);
        handler.removeMessages(5);
        handler.removeMessages(9);
    }

    /**
     * Converts aud into delayed messages. Non-continuous mode schedules every note from time zero.
     * Continuous mode skips entries at or before currentTick (singTick for sing notes) and
     * subtracts the time of the first kept MIDI entry, so playback resumes at once from there. A
     * missing synth makes it call start2 first.
     */
    public final void scheduleBeats(boolean continuous) {
        if (synth == null) {
            start2(App.getInstance().getApplicationContext());
        }
        if (aud == null) return;

        final ArrayList<AuditionData.TimeData> timeDataList = aud.getTimeDataList();
        final ArrayList<AuditionData.MidiData> midiDataList = aud.getMidiDataList();
        final ArrayList<AuditionData.MidiData> singDataList = aud.getSingDataList();
        // No data to play
        if (timeDataList == null || timeDataList.isEmpty() || midiDataList == null ||
                midiDataList.isEmpty()) {
            return;
        }
        // start a new audition
        endSent = false;
        // A beat type of 0 falls back to the first time signature's beat type, and to 4 when that
        // is also 0.
        int metronomeBeatType = aud.getMetronomeBeatType();
        if (metronomeBeatType == 0) {
            metronomeBeatType = timeDataList.get(0).getBeatType() == 0 ? 4 :
                    timeDataList.get(0).getBeatType();
        }

        // Every delay is divided by cutBeatType. A 1000 ms span stays 1000 ms for beat type 4 or
        // any unlisted type, becomes 2000 ms for 8, and becomes 250 ms for 1.
        double cutBeatType = 1;
        switch (metronomeBeatType){
            case 1:
                cutBeatType =4;
                break;
            case 2:
                cutBeatType =2;
                break;
            case 32:
                cutBeatType =0.125;
                break;
            case 16:
                cutBeatType =0.25;
                break;
            case 8:
                cutBeatType =0.5;
                break;
            case 64:
                cutBeatType =0.0625;
                break;

        }

        // Schedule the beats and notes
        int hadPlayTime = 0;
        // hadPlayTime holds the offset of the first MIDI entry kept in continuous mode.
        // Subtracting it makes that entry fire without delay; for example, entries at 3000 and
        // 4000 ms fire after 0 and 1000 ms.
        int playTime = 0;
        boolean firstTimeGet = true;



        for (AuditionData.MidiData midiData : midiDataList) {
            ArrayList<AuditionData.MidiData.MidiItem> midiItems = midiData.getMidiItems();

            // Not a note
            if (midiItems == null || midiItems.isEmpty()) continue;
            // Once the last MIDI tick has already played, continuous mode only queues the end
            // message and stops the loop. The delay is the longer of maxDelay and the length of
            // the last item in the first non-empty entry.
            if (continuous && currentTick == targetTick) {
                playTime = (int) (tickToMillis(midiItems.get(midiItems.size() - 1).getDuration()) / cutBeatType);
                if (maxDelay < playTime) {
                    maxDelay = playTime;
                }
                handler.sendMessageDelayed(Message.obtain(handler, 5), maxDelay);
                break;
            }
            int tick = midiData.getTick();
            // An entry plays in non-continuous mode, when nothing has played yet (currentTick 0),
            // or when its tick lies after currentTick.
            if (!continuous || currentTick == 0 || tick > currentTick) {
                // The first item's measure id picks the matching time signature for beatType and
                // beats, and an unmatched measure falls back to the first time signature.
                int onTick = midiItems.get(0).getMeasureId();
                boolean hasFindBeat = false;
                for (AuditionData.TimeData
                        time : timeDataList) {
                    if (onTick == time.getMeasureId()) {
                        beatType = time.getBeatType();
                        beats = time.getBeats();
                        hasFindBeat = true;
                        break;
                    }
                }
                if (!hasFindBeat) {
                    beatType = timeDataList.get(0).getBeatType();
                    beats = timeDataList.get(0).getBeats();
                }
                // For example, tick 960 at tempo 60 with beat type 8 gives 2000 / 0.5 = 4000 ms.
                playTime = tick == 0 ? 0 : (int) (tickToMillis(tick) / cutBeatType);
                if (firstTimeGet && continuous) {
                    hadPlayTime = playTime;
                    firstTimeGet = false;
                }
                for (AuditionData.MidiData.MidiItem item : midiItems) {
                    int pitch = item.getPitch();
                    int midiCutDuration = (int) (tickToMillis(item.getDuration()) / cutBeatType);
                    // Notes at targetTick raise maxDelay to the longest of their lengths.
                    if (tick == targetTick) {
                        if (maxDelay < midiCutDuration) {
                            maxDelay = midiCutDuration;
                        }

                    }
                    Logger.log("midiPlay","midi tick="+tick+"onTime"+playTime+"pitch="+pitch+"hadPlayTime"+hadPlayTime+"tempo"+tempo+"tempoRatio"+1.0+"beats"+beats+"duration"+midiCutDuration+"beatType"+beatType,"D");

                    Message message = Message.obtain();
                    message.what = 1;
                    message.arg1 = pitch;
                    message.arg2 = tick;
                    // The handler casts obj back to boolean, so this shake flag must be a Boolean.
                    message.obj = item.isShake();

                    if (continuous) {
                        handler.sendMessageDelayed(message, playTime - hadPlayTime);
                    } else {
                        handler.sendMessageDelayed(message, playTime);
                    }

                    ArrayList<AuditionData.MidiData.MidiItem.PitchBend> pitchBends = item.getPitchBends();
                    // A maxDiff of 0 becomes 2. Each bend value is scaled so that ±maxDiff maps to
                    // ±8192 around the centre 8192; for example, value 1 with maxDiff 2 gives arg1
                    // 12288.
                    double maxDiff = item.getMaxDiff()==0?2:item.getMaxDiff();
                    if (pitchBends != null && pitchBends.size() > 0) {
                        for (AuditionData.MidiData.MidiItem.PitchBend bend : pitchBends) {
                            // Bend times come from the bend's own tick and are not offset by the
                            // note's start.
                            int bendTime = (int) (tickToMillis(bend.getTick()) / cutBeatType);
                            double range = bend.getValue() * 8192.0 / (Math.abs(maxDiff));
                            Message bendMsg = Message.obtain();
                            bendMsg.what = 9;
                            bendMsg.arg1 = (int) (range + 8192.0);
                            if (continuous) {
                                handler.sendMessageDelayed(bendMsg, bendTime - hadPlayTime);
                            } else {
                                handler.sendMessageDelayed(bendMsg, bendTime);
                            }
                        }
                        // After the note's length, the bend returns to the centre value 8192.
                        Message resetMsg = Message.obtain();
                        resetMsg.what = 9;
                        resetMsg.arg1 = 8192;

                        if (continuous) {
                            handler.sendMessageDelayed(resetMsg, playTime - hadPlayTime + midiCutDuration);
                        } else {
                            handler.sendMessageDelayed(resetMsg, playTime + midiCutDuration);
                        }
                    }
                    // Note-off falls at the note's start plus its length.
                    Message msgOff = Message.obtain();
                    msgOff.what = 2;
                    msgOff.arg1 = pitch;
                    msgOff.obj = item.isShake();

                    if (continuous) {
                        handler.sendMessageDelayed(msgOff, playTime - hadPlayTime + midiCutDuration);
                    } else {
                        handler.sendMessageDelayed(msgOff, playTime + midiCutDuration);
                    }
                }
            }

        }

        // Sing notes are scheduled after the MIDI notes, with the same scaling and time-signature
        // lookup.
        if (singDataList == null || singDataList.isEmpty()) return;
        // Schedule sing notes
        int singHadPlayTime = 0;
        boolean singFirstTimeGet = true;
        for (AuditionData.MidiData midiData : singDataList) {
            ArrayList<AuditionData.MidiData.MidiItem> midiItems = midiData.getMidiItems();

            // Not a note
            if (midiItems == null || midiItems.isEmpty()) continue;

            // This is the same early end as in the MIDI loop, but it uses the first item's length
            // and maxSingDelay.
            if (continuous && singTick == lastSingTick) {
                playTime = (int) (tickToMillis(midiItems.get(0).getDuration()) / cutBeatType);
                if (maxSingDelay < playTime) {
                    maxSingDelay = playTime;
                }
                handler.sendMessageDelayed(Message.obtain(handler, 5), maxSingDelay);
                break;
            }

            int tick = midiData.getTick();
            // Sing entries are filtered against singTick the same way MIDI entries are filtered
            // against currentTick.
            if (!continuous || singTick == 0 || tick > singTick) {
                // Play the notes
                int onBeatTime = midiItems.get(0).getMeasureId();

                boolean hasFindBeat = false;
                for (AuditionData.TimeData
                        time : timeDataList) {
                    if (onBeatTime == time.getMeasureId()) {
                        beatType = time.getBeatType();
                        beats = time.getBeats();
                        hasFindBeat = true;
                        break;
                    }
                }
                if (!hasFindBeat) {
                    beatType = timeDataList.get(0).getBeatType();
                    beats = timeDataList.get(0).getBeats();
                }
                playTime = tick == 0 ? 0 : (int) (tickToMillis(tick) / cutBeatType);
                if (continuous && singFirstTimeGet) {
                    singHadPlayTime = playTime;
                    singFirstTimeGet = false;
                }
                for (AuditionData.MidiData.MidiItem item : midiItems) {
                    int pitch = item.getPitch();
                    int midiCutDuration = (int) (tickToMillis(item.getDuration()) / cutBeatType);
                    if (tick == lastSingTick) {
                        if (maxSingDelay < midiCutDuration) {
                            maxSingDelay = midiCutDuration;
                        }
                    }
                    Logger.log("midiPlay","sing tick="+tick+"onTime"+playTime+"pitch="+pitch+"hadPlayTime"+singHadPlayTime+"tempo"+tempo+"tempoRatio"+1.0+"beats"+beats+"duration"+midiCutDuration+"beatType"+beatType,"D");

                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putInt("tick", tick);
                    bundle.putInt("pitch", pitch);
                    bundle.putInt("alter", item.getAlter());
                    message.what = 6;
                    message.setData(bundle);

                    // The singHadPlayTime terms cancel, so a continuous sing note is shifted by
                    // the MIDI offset hadPlayTime and keeps its place against the accompaniment.
                    // For example, a note at 5000 ms with hadPlayTime 3000 fires after 2000 ms.
                    if (continuous) {
                        handler.sendMessageDelayed(message, playTime -
                                singHadPlayTime + singHadPlayTime - hadPlayTime);
                    } else {
                        handler.sendMessageDelayed(message, playTime);
                    }

                    // Shares the note-on bundle, so note-off sees the same pitch and alteration.
                    Message msgOff = Message.obtain();
                    msgOff.what = 7;
                    msgOff.setData(bundle);

                    if (continuous) {
                        handler.sendMessageDelayed(msgOff, playTime -
                                singHadPlayTime + midiCutDuration + singHadPlayTime - hadPlayTime);
                    } else {
                        handler.sendMessageDelayed(msgOff, playTime + midiCutDuration);
                    }
                }

            }
        }
    }

    /**
     * Play pre beat audio tasks
     */
    public final void schedulePreBeat(PreBeatEventBean preBeat) {
        // Posts one message 8 per task entry, a metronome beat apart (1000 ms when metronomeBpm is
        // 0), then an end marker with arg1 -1 one beat after the last. Three entries at 120 bpm
        // fire at 0, 500 and 1000 ms, and the end marker fires at 1500 ms.
        if (preBeat == null || preBeat.getTask() == null || preBeat.getTask().size() <= 0) return;
        preBeatPlaying = true;
        ArrayList<PreBeatEventBean.PreBeatAudio> task = preBeat.getTask();
        long preMs = metronomeBpm == 0 ? 1000L : (long) (60.0 / metronomeBpm * 1000.0);
        for (int index = 0; index < task.size(); index++) {
            PreBeatEventBean.PreBeatAudio audio = task.get(index);
            Message msg = Message.obtain();
            msg.what = 8;
            msg.arg1 = audio.getAudio();
            msg.arg2 = index;
            handler.sendMessageDelayed(msg, index * preMs);
        }
        Message msg = Message.obtain();
        msg.what = 8;
        msg.arg1 = -1;
        msg.arg2 = -1;
        handler.sendMessageDelayed(msg, task.size() * preMs);
    }

    /**
     * Stop current playback
     */
    public void stopPlayback() {
        // Clearing aud makes scheduleBeats return until new data is set. Every channel the player
        // uses is silenced and queued note, sing, end and bend messages are removed, but metronome
        // and pre-beat messages are left to release and clearPreBeat.
        aud = null;
        currentTick = 0;
        singTick = 0;
        beatCount = 0;
        if (synth != null) {
            synth.allNoteOff(1);
            synth.allNoteOff(4);
            synth.allNoteOff(5);
            synth.allNoteOff(6);
            synth.allNoteOff(7);
            synth.allNoteOff(8);
            synth.allNoteOff(9);
            synth.allNoteOff(10);
        }

        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(6);
        handler.removeMessages(7);
        handler.removeMessages(5);
        handler.removeMessages(9);
        looping = false;
    }

    /**
     * Remove pending pre beat tasks
     */
    public void clearPreBeat() {
        // Drops pending pre-beat steps, silences their channel 7, and resets the flags so a
        // pre-beat can be scheduled again.
        handler.removeMessages(8);
        if (synth != null) synth.allNoteOff(7);
        preBeat = null;
        preBeatPlaying = false;
    }

    /**
     * Update playback gain ratio
     */
    public void updateGain(double updateRatio) {
        // Nothing happens while fixGain is 0. Velocity changes only when the state flips: the
        // first ratio other than 1 sets it to fixGain * ratio (100 * 0.5 = 50), later ratios other
        // than 1 are ignored, and a ratio of exactly 1 restores fixGain.
        if (fixGain == 0) {
            return;
        }
        Logger.log("mashuai", "fixGain=" + fixGain + "updateRatio=" + updateRatio +
                "isUpdateGain" + gainUpdated, "D");
        if (!gainUpdated) {
            if (updateRatio != 1) {
                gainUpdated = true;
                velocity =  (int) (fixGain * updateRatio);
            }
        } else {
            if (updateRatio == 1) {
                gainUpdated = false;
                velocity = fixGain;
            }
        }
    }

}
