package task;

/**
 * TaskCallback marks a callback class that also serves task flows (ClassRoomCallback).
 */
public interface TaskHost {

    interface TaskCallback {
    }
}
