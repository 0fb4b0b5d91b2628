/*
 * Android Property for Integer values whose set() passes the value to the setter of an
 * IntSetterProperty.
 */
package app.animation;

import android.annotation.SuppressLint;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import property.IntSetterProperty;

public abstract class IntPropertyAdapter<T> extends Property {

    public IntPropertyAdapter(@Nullable String name) {
        super(Integer.class, name);
    }

    /**
     * Only works when this instance is an IntSetterProperty and the value is an Integer; otherwise
     * the casts throw ClassCastException.
     */
    @Override
    @SuppressLint("NewApi")
    public void set(@NonNull Object object, @NonNull Object value) {
        ((IntSetterProperty) this).setter.setValue(object, (Integer) value);
    }
}
