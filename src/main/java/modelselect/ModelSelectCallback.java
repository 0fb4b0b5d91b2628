/*
 * Receives ModelSelector's outcome: model info on success, a message on failure.
 */
package modelselect;

import com.normerex.cat_practice.bean.ModelInfoBean;

/**
 * ModelSelector 的结果：服务器给出的模型信息，或失败原因。
 */
public interface ModelSelectCallback {
    void onModelInfo(ModelInfoBean modelInfo);

    /**
     * The message may be null when the failure carried none.
     */
    void onError(String message);
}
