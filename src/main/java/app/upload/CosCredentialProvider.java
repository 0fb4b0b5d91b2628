package app.upload;

import com.normerex.cat_practice.bean.CosTokenBean;

import app.auth.LifecycleCredentialProvider;
import app.auth.LifecycleCredentials;
import app.auth.SessionCredentials;

/**
 * tokenBean must be set before the first fetch, or fetching throws NullPointerException.
 */
public class CosCredentialProvider extends LifecycleCredentialProvider {
    public CosTokenBean tokenBean;

    @Override
    public LifecycleCredentials fetchNewCredentials() {
        String tmpSeretId = tokenBean.getCosStsInfo().getCredentials().getTmpSecretId();
        String tmpKey = tokenBean.getCosStsInfo().getCredentials().getTmpSecretKey();
        String sessionToken = tokenBean.getCosStsInfo().getCredentials().getSessionToken();
        long endTime = tokenBean.getCosStsInfo().getExpiredTime();
        long startTime = tokenBean.getCosStsInfo().getStartTime();
        return new SessionCredentials(tmpSeretId, tmpKey, sessionToken, startTime, endTime);
    }
}
