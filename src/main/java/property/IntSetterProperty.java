package property;

import android.util.IntProperty;

import app.animation.IntPropertyAdapter;

/**
 * An IntProperty as a Property of Integer, for animators that set boxed values.
 */
public class IntSetterProperty extends IntPropertyAdapter<Object> {
    public final IntProperty<Object> setter;

    public IntSetterProperty(IntProperty<Object> setter) {
        super(setter.getName());
        this.setter = setter;
    }

    @Override
    public Object get(Object object) {
        return setter.get(object);
    }
}
