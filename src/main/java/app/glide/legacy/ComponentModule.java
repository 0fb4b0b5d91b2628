package app.glide.legacy;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;

/**
 * @see LegacyModule
 */
@Deprecated
public interface ComponentModule {
  /**
   * Adds components to the {@link Registry} used by an {@link Glide} instance.
   *
   * @param glide    The image loader instance.
   * @param registry The registry to add components to.
   */
  void applyComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry);
}
