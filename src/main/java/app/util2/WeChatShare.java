/*
 * Shares images, web pages and mini programs to WeChat through its open SDK. The constructor
 * creates and registers the IWXAPI object. Each share method first checks that WeChat is
 * installed, builds a WXMediaMessage whose thumbnail comes from compressBitmap, and sends a
 * SendMessageToWX request tagged with the current time.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.util.Util;
import com.normerex.cat_practice.bean.ShareMiniProgramBean;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import toast.ToastUtils;

import java.io.ByteArrayOutputStream;

public class WeChatShare {
    public IWXAPI wxApi;
    /**
     * Kept for loading the mini-program thumbnail resource.
     */
    public Context context;

    public WeChatShare(Context context2) {
        wxApi = WXAPIFactory.createWXAPI(context2, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        this.context = context2;
    }

    /**
     * The returned stream holds only the 100x100 copy at quality 85, because the stream is reset
     * after the full bitmap is written. Quality for the full bitmap starts at 90 and, above
     * 6291456 bytes (6 MiB), scales down in proportion with a floor of 75. Example: 2000x2000
     * ARGB_8888 is 16,000,000 bytes, giving about 39, raised to 75; 1000x1000 is 4,000,000 bytes
     * and keeps 90.
     */
    public final ByteArrayOutputStream compressBitmap(Bitmap bitmap) {
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 100, 100, true);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        int byteCount = Util.getBitmapByteSize(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int i = 6291456;
        int i2 = 90;
        if (byteCount > i) {
            i2 = (int) ((float) i / byteCount * 100.0f);
        }
        if (i2 < 75) {
            i2 = 75;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, i2, outputStream);
        outputStream.reset();
        createScaledBitmap.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
        return outputStream;
    }

    public void shareImage(boolean isTimeLine, Bitmap bitmap) {
        // Without WeChat installed the user gets a toast and no request is sent; the other share
        // methods do the same.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信", 0);
            return;
        }
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;
        msg.thumbData = compressBitmap(bitmap).toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = !isTimeLine ? 1 : 0;
        // The millisecond timestamp serves as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    public void shareMiniProgram(ShareMiniProgramBean shareMiniProgramBean) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信", 0);
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = shareMiniProgramBean.getImageUrl();
        miniProgramObj.miniprogramType = shareMiniProgramBean.getMiniProgramType();
        miniProgramObj.userName = shareMiniProgramBean.getUserName();  // 小程序原始id
        miniProgramObj.path = shareMiniProgramBean.getPath();            //小程序页面路径；
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareMiniProgramBean.getTitle();
        msg.description = shareMiniProgramBean.getDescription();
        // The thumbnail is decoded from a bundled resource rather than a caller bitmap, then
        // shrunk by compressBitmap like the others.
        msg.thumbData = compressBitmap(BitmapFactory.decodeResource(this.context.getResources(), 2131623936)).toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = 0;
        wxApi.sendReq(req);
    }

    public void shareWebpage(boolean isTimeLine, String title, String description, Bitmap bitmap, String url) {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信", 0);
            return;
        }
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = title;
        msg.description = description;
        // The caller's bitmap is used only as the thumbnail; the shared content is the URL.
        msg.thumbData = compressBitmap(bitmap).toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = !isTimeLine ? 1 : 0;
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }
}
