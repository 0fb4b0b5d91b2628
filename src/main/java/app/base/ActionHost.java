package app.base;

/**
 * Owner object handed to loaders (ImageLoader2); ActionCallback marks the merged callback
 * classes that screens hand to their loaders and subscriptions.
 */
public class ActionHost {

    public interface ActionCallback {
    }
}
