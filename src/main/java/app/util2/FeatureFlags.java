/*
 * Holds one global, mutable switch that starts off false.
 */
package app.util2;

public class FeatureFlags {
    public static boolean  enabled =  false;
}
