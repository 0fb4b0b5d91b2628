package app.glide.legacy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

/**
 * Default implementation of {@link OptionsModule} and {@link ComponentModule} whose methods do
 * nothing, so subclasses only override what they need.
 */
public abstract class LegacyGlideModule implements OptionsModule, ComponentModule {
    /**
     * Subclasses need a public no-argument constructor too, because reflective creation by class
     * name, as in ModuleLoader, calls the declared no-argument constructor.
     */
    public LegacyGlideModule() {
    }

    // Intended to be overridden, but not mandatory.
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Do nothing.
    }

    // Intended to be overridden, but not mandatory.
    @Override
    public void applyComponents(Context context, Glide glide, Registry registry) {
        // Do nothing.
    }
}
