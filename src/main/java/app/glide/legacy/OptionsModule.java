package app.glide.legacy;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.ImageLoaderBuilder;

/**
 * Configures the {@link ImageLoaderBuilder} used to build the image loader.
 */
@Deprecated
public interface OptionsModule {

    /**
     * Configures the {@link ImageLoaderBuilder}.
     *
     * @param builder The builder used to build the image loader instance.
     */
    void applyOptions(@NonNull Context context, @NonNull ImageLoaderBuilder builder);
}
