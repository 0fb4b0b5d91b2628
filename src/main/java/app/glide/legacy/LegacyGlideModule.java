package app.glide.legacy;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.ComponentRegistry;
import app.glide.ImageLoader;
import app.glide.ImageLoaderBuilder;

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
    public void applyOptions(@NonNull Context context, @NonNull ImageLoaderBuilder builder) {
        // Do nothing.
    }

    // Intended to be overridden, but not mandatory.
    @Override
    public void applyComponents(Context context, ImageLoader glide, ComponentRegistry registry) {
        // Do nothing.
    }
}
