/*
 * Mutable holder for an audition's note data: a default mode, a metronome beat type and four lists
 * of nested records. The MIDI and sing lists share the MidiData shape, which is an int tick with
 * MidiItems, and each item may carry PitchBend points. Tempo and time entries are each tagged with
 * a measureId. Nothing is computed: each accessor only reads or writes one field, and the ints
 * stay 0 and the lists null until set.
 */
package com.dorrirel.bean;

import java.util.ArrayList;

public class AuditionData {

    private int defaultMode;
    private int metronomeBeatType;
    /**
     * Null until setMidiDataList runs. The getter returns the stored list itself, so a caller that
     * adds to it changes this object.
     */
    private ArrayList<MidiData> midiDataList;
    /**
     * Uses the same MidiData type as midiDataList, so one routine can read either list.
     */
    private ArrayList<MidiData> singDataList;
    private ArrayList<TempoData> tempoDataList;
    private ArrayList<TimeData> timeDataList;

    public int getDefaultMode() {
        return defaultMode;
    }

    public int getMetronomeBeatType() {
        return metronomeBeatType;
    }

    public ArrayList<MidiData> getMidiDataList() {
        return midiDataList;
    }

    public ArrayList<MidiData> getSingDataList() {
        return singDataList;
    }

    public ArrayList<TempoData> getTempoDataList() {
        return tempoDataList;
    }

    public ArrayList<TimeData> getTimeDataList() {
        return timeDataList;
    }

    public void setDefaultMode(int defaultMode) {
        this.defaultMode = defaultMode;
    }

    public void setMetronomeBeatType(int metronomeBeatType) {
        this.metronomeBeatType = metronomeBeatType;
    }

    /**
     * Stores the caller's list without copying it, so later changes the caller makes to that list
     * show up here.
     */
    public void setMidiDataList(ArrayList<MidiData> midiDataList) {
        this.midiDataList = midiDataList;
    }

    public void setSingDataList(ArrayList<MidiData> singDataList) {
        this.singDataList = singDataList;
    }

    public void setTempoDataList(ArrayList<TempoData> tempoDataList) {
        this.tempoDataList = tempoDataList;
    }

    public void setTimeDataList(ArrayList<TimeData> timeDataList) {
        this.timeDataList = timeDataList;
    }

    /**
     * One group of MidiItems sharing a single int tick. The items list is null and the tick is 0
     * until they are set.
     */
    public static class MidiData {
        private ArrayList<MidiItem> midiItems;
        private int tick;

        public ArrayList<MidiItem> getMidiItems() {
            return midiItems;
        }

        public int getTick() {
            return tick;
        }

        public void setMidiItems(ArrayList<MidiItem> midiItems) {
            this.midiItems = midiItems;
        }

        public void setTick(int tick) {
            this.tick = tick;
        }

        public static class MidiItem {
            private int alter;
            private int duration;
            /**
             * The accessors isShake and setShake name the property shake while the field is named
             * isShake, so tools that match by accessor and tools that match by field see different
             * names.
             */
            private boolean isShake;
            private int maxDiff;
            private int measureId;
            private int pitch;
            /**
             * Null when no bends were set, so readers must check it before iterating.
             */
            private ArrayList<PitchBend> pitchBends;

            public int getAlter() {
                return alter;
            }

            public int getDuration() {
                return duration;
            }

            public int getMaxDiff() {
                return maxDiff;
            }

            public int getMeasureId() {
                return measureId;
            }

            public int getPitch() {
                return pitch;
            }

            public ArrayList<PitchBend> getPitchBends() {
                return pitchBends;
            }

            public boolean isShake() {
                return isShake;
            }

            public void setAlter(int alter) {
                this.alter = alter;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setMaxDiff(int maxDiff) {
                this.maxDiff = maxDiff;
            }

            public void setMeasureId(int measureId) {
                this.measureId = measureId;
            }

            public void setPitch(int pitch) {
                this.pitch = pitch;
            }

            public void setPitchBends(ArrayList<PitchBend> pitchBends) {
                this.pitchBends = pitchBends;
            }

            public void setShake(boolean shake) {
                isShake = shake;
            }

            /**
             * One point of a bend: an int tick paired with a double value, the only floating-point
             * field in MidiItem's tree.
             */
            public static class PitchBend {
                private int tick;
                private double value;

                public int getTick() {
                    return tick;
                }

                public double getValue() {
                    return value;
                }

                public void setTick(int tick) {
                    this.tick = tick;
                }

                public void setValue(double value) {
                    this.value = value;
                }
            }
        }
    }

    /**
     * Time entry keyed by measureId, the same int field MidiItem carries. Nothing here checks that
     * ids match or that entries are ordered.
     */
    public static class TimeData {
        private int beatType;
        private int beats;
        private int measureId;

        public int getBeatType() {
            return beatType;
        }

        public int getBeats() {
            return beats;
        }

        public int getMeasureId() {
            return measureId;
        }

        public void setBeatType(int beatType) {
            this.beatType = beatType;
        }

        public void setBeats(int beats) {
            this.beats = beats;
        }

        public void setMeasureId(int measureId) {
            this.measureId = measureId;
        }
    }

    /**
     * Tempo entry keyed by measureId. As with TimeData, ordering and uniqueness of ids are left to
     * whoever fills the list.
     */
    public static class TempoData {
        private int measureId;
        private int tempo;

        public int getMeasureId() {
            return measureId;
        }

        public int getTempo() {
            return tempo;
        }

        public void setMeasureId(int measureId) {
            this.measureId = measureId;
        }

        public void setTempo(int tempo) {
            this.tempo = tempo;
        }
    }
}
