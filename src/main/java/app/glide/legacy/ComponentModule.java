package app.glide.legacy;

import android.content.Context;

import androidx.annotation.NonNull;

import app.glide.ComponentRegistry;
import app.glide.ImageLoader;

/**
 * @see LegacyModule
 */
@Deprecated
public interface ComponentModule {
  /**
   * Adds components to the {@link ComponentRegistry} used by an {@link ImageLoader} instance.
   *
   * @param glide    The image loader instance.
   * @param registry The registry to add components to.
   */
  void applyComponents(@NonNull Context context, @NonNull ImageLoader glide,
      @NonNull ComponentRegistry registry);
}
