/*
 * Single-method listener that receives a changed boolean value.
 */
package app.ui.callback;

public interface BooleanCallback {
    void onChanged(boolean boo);
}
