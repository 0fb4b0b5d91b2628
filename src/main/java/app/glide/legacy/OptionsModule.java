package app.glide.legacy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Configures the {@link GlideBuilder} used to build the image loader.
 */
@Deprecated
public interface OptionsModule {

    /**
     * Configures the {@link GlideBuilder}.
     *
     * @param builder The builder used to build the image loader instance.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
