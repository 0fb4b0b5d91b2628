package app.glide.legacy;

/**
 * Combines the functionality of {@link ComponentModule} and {@link OptionsModule}.
 */
@Deprecated
public interface LegacyModule extends ComponentModule, OptionsModule {
}
