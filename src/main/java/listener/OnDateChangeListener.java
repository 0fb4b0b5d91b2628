package listener;

/**
 * Told when a wheel of a WheelDatePicker comes to rest on another value.
 */
public interface OnDateChangeListener {
    void onChanged();
}
