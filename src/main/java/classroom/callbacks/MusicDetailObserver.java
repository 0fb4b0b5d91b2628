/*
 * Handles a music detail response by decrypting its backup token with AppUtils.decryptAes and
 * parsing it as a JSON object of arrays. It collects the first entry of each array when that entry
 * is non-empty. It then passes that list, with the musicId given at construction, to
 * ClassroomResources.syncMusicFiles.
 */
package classroom.callbacks;

import android.text.TextUtils;

import com.normerex.cat_practice.bean.MusicDetailBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.utils.AppUtils;

import app.util2.ClassroomResources;

import logging.Logger;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicDetailObserver extends ApiDisposableObserver {
    public final long musicId;

    public MusicDetailObserver(ClassAlertLoader classAlertLoader, long musicId) {
        this.musicId = musicId;
    }


    @Override
    public void onResult(Object serverModel) {
        BaseResponse<MusicDetailBean> s = (BaseResponse) serverModel;
        // A null response, a failed one or a null result does nothing, and so does an empty token.
        if (s != null && s.isSuccess() && s.getResult() != null) {
            String backupToken = s.getResult().getBackupToken();
            if (!TextUtils.isEmpty(backupToken)) {
                String decryptStr = AppUtils.decryptAes(backupToken);
                Logger.log("rroe", "musicDetail backupToken decrypted", "D");
                try {
                    // Malformed decrypted text, a value that is not an array, or an empty array
                    // fails get(0) with JSONException. That exception is printed, and the sync for
                    // this response is skipped entirely.
                    JSONObject backupTokenObject = new JSONObject(decryptStr);
                    Iterator<String> it = backupTokenObject.keys();
                    String url;
                    ArrayList<String> backupTokenList = new ArrayList<>();
                    while (it.hasNext()) {//遍历JSONObject
                        String key = it.next();
                        JSONArray audio_map = backupTokenObject.getJSONArray(key);
                        url = (String) audio_map.get(0);
                        //不空才上报
                        if (!TextUtils.isEmpty(url)) {
                            backupTokenList.add(url);
                        }
                    }
                    ClassroomResources.syncMusicFiles(musicId, backupTokenList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
