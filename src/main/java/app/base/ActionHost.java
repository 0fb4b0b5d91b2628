package app.base;

/**
 * Base of owners handed to action helpers; ActionCallback marks the listeners of page actions.
 */
public class ActionHost {

    public interface ActionCallback {
    }
}
