package com.normerex.cat_practice.utils;

/**
 * Process-wide state: mainProcessReady turns true once App has found it runs in the main process.
 */
public class AppState {
    public static boolean mainProcessReady = false;
}
