/*
 * Stores the model info that ModelSelector last delivered, and keeps the shared config and a
 * context beside it.
 */
package model;

import android.content.Context;

import com.normerex.cat_practice.bean.ModelInfoBean;

import modelselect.ModelSelectCallback;

/**
 * 选模型的结果只需存下来（ModelSelector 已把它记入模型缓存），供下次识别直接使用；失败时沿用已存的模型。
 */
public class ModelRepository implements ModelSelectCallback {
    public final ModelConfig config;
    public final Context context;
    /**
     * Null until the first successful selection; each later success replaces it.
     */
    public ModelInfoBean modelInfo;

    public ModelRepository(ModelConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    @Override
    public void onModelInfo(ModelInfoBean modelInfo) {
        this.modelInfo = modelInfo;
    }

    /**
     * Leaves modelInfo as it was, so the last stored model stays in place.
     */
    @Override
    public void onError(String message) {
    }
}
