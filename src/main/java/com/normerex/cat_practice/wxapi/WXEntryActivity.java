package com.normerex.cat_practice.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.utils.AppUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppManager;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent uses it without a null check because Android delivers new
     * intents only to an instance that has already been created.
     */
    public IWXAPI wxApi;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return this intent instead of
        // the one that first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }


    @Override
    public void onReq(BaseReq baseReq) {
        // Requests of any other type, or a show-message request of another class, fall through
        // without calling finish, so the activity stays open.
        if (baseReq.getType() == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            if (baseReq instanceof ShowMessageFromWX.Req) {
                final ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
                WXMediaMessage wxMsg = showReq.message;
                // Deep link handed over by WeChat in the message's extra info
                String url = wxMsg.messageExt;


                if (!TextUtils.isEmpty(url)&&url.startsWith("mkapp://")) {
                    if (!TextUtils.isEmpty(url)) {
                        try {
                            Uri uri = Uri.parse(url);
                            if (uri != null) {
                                String navUrl = uri.getLastPathSegment();
                                String param = uri.getEncodedQuery();
                                Map<String, String> map = new HashMap<>();
                                if (!TextUtils.isEmpty(param)) {
                                    // Pairs are split on "&" and then on "=". A piece that is not
                                    // exactly one key and one value, such as "flag" or "a=b=c", is
                                    // skipped, and a repeated key keeps its last value.
                                    String[] params = param.split("&");
                                    for (String p : params) {
                                        String[] ps = p.split("=");
                                        if (ps.length == 2) {
                                            map.put(ps[0], ps[1]);
                                        }
                                    }
                                }
                                // When AppManager holds no valid HomeActivity, the target is also
                                // stored in AppUtils.cachedText. navigateHome is called in both
                                // cases.
                                if (!AppUtils.isContextValid(AppManager.getInstance().findActivity(HomeActivity.class))){
                                    AppUtils.cachedText = navUrl;
                                }
                                AppUtils.navigateHome(navUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    finish();
                } else {
                    finish();
                }

            }
        }

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Denied, cancelled, OK and any other code all close the activity.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

}
