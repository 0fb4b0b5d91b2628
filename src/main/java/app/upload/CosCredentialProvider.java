/*
 * Supplies COS session credentials from the temporary STS keys in the current token bean each time
 * the base provider asks for new ones.
 */
package app.upload;

import com.normerex.cat_practice.bean.CosTokenBean;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

public class CosCredentialProvider extends BasicLifecycleCredentialProvider {
    /**
     * Must be set before the first fetch; CosUploadModel sets it, and it replaces it when a newer
     * token arrives for the same region.
     */
    public CosTokenBean tokenBean;

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() {
        String tmpSeretId = tokenBean.getCosStsInfo().getCredentials().getTmpSecretId();
        String tmpKey = tokenBean.getCosStsInfo().getCredentials().getTmpSecretKey();
        String sessionToken = tokenBean.getCosStsInfo().getCredentials().getSessionToken();
        long endTime = tokenBean.getCosStsInfo().getExpiredTime();
        long startTime = tokenBean.getCosStsInfo().getStartTime();
        // Start and expiry times come from the STS info and go in that order, so the validity
        // window matches the token.
        return new SessionQCloudCredentials(tmpSeretId, tmpKey, sessionToken, startTime, endTime);
    }
}
