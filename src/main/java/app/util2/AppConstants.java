/*
 * Holds a single public string constant for shared use.
 */
package app.util2;

/**
 * 常量。
 */
public class AppConstants {
    public static final String VALUE = "";
}
