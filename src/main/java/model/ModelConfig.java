/*
 * Provides one shared ModelConfig, created when its holder class is first loaded.
 */
package model;

/**
 * 模型配置，全局一份（ModelConfigInstance.INSTANCE）。
 */
public class ModelConfig {

    public static final class ModelConfigInstance {
        public static final ModelConfig INSTANCE = new ModelConfig();
    }
}
