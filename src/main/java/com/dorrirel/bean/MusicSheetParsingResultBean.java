/*
 * Result of parsing a music sheet: an int tick with a list of NotesBean entries. Each note carries
 * a duration, an optional halftone, a note id, an on value, a String type, a volume and a grace
 * flag. String constants name the type values, and a source-only annotation is declared alongside
 * them. Only fields are read and written here.
 */
package com.dorrirel.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class MusicSheetParsingResultBean {
    private List<NotesBean> notes;
    private int tick;

    public static class NotesBean {
        private int duration;
        /**
         * Boxed so it can be absent: getHalftone may return null, and assigning that result to an
         * int throws NullPointerException.
         */
        private Integer halftone;
        private int noteId;
        private int on;
        private String type;
        private int volumne;
        /**
         * False unless setGrace is called.
         */
        private boolean grace;

        public int getDuration() {
            return this.duration;
        }

        public Integer getHalftone() {
            return this.halftone;
        }

        public int getNoteId() {
            return this.noteId;
        }

        public int getOn() {
            return this.on;
        }

        public String getType() {
            return this.type;
        }

        public int getVolumne() {
            return this.volumne;
        }

        public boolean isGrace() {
            return grace;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setHalftone(Integer halftone) {
            this.halftone = halftone;
        }

        public void setGrace(boolean grace) {
            this.grace = grace;
        }

        public void setNoteId(int noteId) {
            this.noteId = noteId;
        }

        public void setOn(int on) {
            this.on = on;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVolumne(int volumne) {
            this.volumne = volumne;
        }
    }


    /**
     * Names for note kinds held in NotesBean.type. Being static, they belong to the class and are
     * not part of any parsed instance's state.
     */
    public static final transient String TYPE_PITCH = "pitch";
    public static final transient String TYPE_REST = "rest";
    public static final transient String TYPE_TIE = "tie";

    /**
     * Kept only in source, so nothing can read it at runtime. Its element is an int array, not the
     * String constants above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface NoteType {
        int[] value() default {};
    }

    public List<NotesBean> getNotes() {
        return this.notes;
    }

    public int getTick() {
        return this.tick;
    }

    public void setNotes(List<NotesBean> notes) {
        this.notes = notes;
    }

    public void setTick(int tick) {
        this.tick = tick;
    }
}
