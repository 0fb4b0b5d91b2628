/*
 * Carries one event: a numeric id from the constants below, a name, and a value whose type depends
 * on the id.
 */
package com.normerex.cat_practice.bean;

/**
 * RxBus 上传递的事件（跨进程时以 EventObject 传递）
 */
public class EventBean {
    /**
     * Receivers tell events apart by number alone, so each id must stay unique; 13 and 14 are not
     * defined in this class.
     */
    public static final int EVENT_LOGIN = 1;
    public static final int EVENT_LOGOUT = 2;
    public static final int EVENT_UPDATE_USER_INFO = 3;
    public static final int EVENT_QUIT_ROOM = 4;
    public static final int EVENT_BACK_PRACTICE = 5;
    public static final int EVENT_BACK_FIRST_JOIN_CLASS = 6;
    public static final int EVENT_CLASSROOM_SHARE_BACK = 7;
    public static final int EVENT_JOIN_EXAM_LIST = 8;
    public static final int EVENT_PIANO_ROOM_STATE = 9;
    public static final int EVENT_REFRESH_PIANO_ROOM = 10;
    public static final int EVENT_SHOW_BUY_DIALOG = 11;
    public static final int EVENT_STUDY_ROOM_VISIBILITY_CHANGED = 12;
    /**
     * 支付完成，识别页收到后刷新当前 WebView（RecognizeEventConsumer 里的 15）
     */
    public static final int EVENT_PAY_FINISH = 15;

    private int eventId;
    private String eventName;
    /**
     * 事件附带的值，如 EVENT_STUDY_ROOM_VISIBILITY_CHANGED 的 Boolean
     */
    private Object value;

    /**
     * The value is not taken here, so it starts null.
     */
    public EventBean(int eventId, String eventName) {
        this.eventId = eventId;
        this.eventName = eventName;
    }

    /**
     * Receivers branch on this number, e.g. 15 for EVENT_PAY_FINISH.
     */
    public int getEventId() {
        return eventId;
    }

    public Object getValue() {
        return value;
    }
}
