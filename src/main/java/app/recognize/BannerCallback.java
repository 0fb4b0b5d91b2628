package app.recognize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.CategoryBean;
import com.normerex.cat_practice.bean.ClassAlertBean;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.module.book.BookActivity;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.renratra.midi_support.fluidsynth.FluidSynth;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialog.ClassAlertDialog;
import app.ui.callback.ViewHolderUpdater;
import app.util.AppManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Three jobs, picked by the constructor: kind 0 shows the member alert for a paid score, kind 1
 * opens a series of a practice category, kind 2 loads the sound font for a MidiAuditionPlayer.
 */
public final class BannerCallback implements ClassAlertLoader.ClassAlertListener, ViewHolderUpdater,
        ObservableOnSubscribe<Object> {
    public final int kind;
    public final Object first;   // UserBean (kind 0) / MaterialBean (kind 1) / MidiAuditionPlayer (kind 2)
    public final Object second;  // MusicBean (kind 0) / Context (kind 1 and 2)
    public final Object third;   // String trigger (kind 0) / CategoryBean (kind 1) / String asset (kind 2)

    public BannerCallback(UserBean user, MusicBean music, String trigger) {
        this.kind = 0;
        this.first = user;
        this.second = music;
        this.third = trigger;
    }

    public BannerCallback(MaterialBean material, Context context, CategoryBean category) {
        this.kind = 1;
        this.first = material;
        this.second = context;
        this.third = category;
    }

    public BannerCallback(MidiAuditionPlayer player, Context context, String asset) {
        this.kind = 2;
        this.first = player;
        this.second = context;
        this.third = asset;
    }

    /**
     * Kind 0. The paid score stays closed: the alert offers the membership instead.
     */
    @Override
    public void onClassAlert(ClassAlertBean bean) {
        Activity activity = AppManager.getInstance().getTopActivity();
        if (bean == null || activity == null) {
            return;
        }
        UserBean user = (UserBean) first;
        MusicBean music = (MusicBean) second;
        JSONObject extra = new JSONObject();
        try {
            extra.put("entrance", music.getTrackFrom());
            extra.put("trigger", third);
            extra.put("$title", "会员弹窗");
            extra.put("goods_name", bean.getProductName());
            extra.put("goods_id", String.valueOf(bean.getProductId()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ClassAlertDialog dialog = new ClassAlertDialog(activity, user.getMemberLevel(),
                user.getWaitExperience() == 1, extra);
        dialog.bindAlert(bean);
        dialog.show();
    }

    /**
     * Kind 1. A category item is a series: its books open in BookActivity.
     */
    @Override
    public void bind(ViewHolder viewHolder, Object item, int position) {
        MaterialBean material = (MaterialBean) item;
        Context context = (Context) second;
        context.startActivity(new Intent(context, BookActivity.class)
                .putExtra("params_id", material.getId())
                .putExtra("params_type", 107)
                .putExtra("params_title", material.getName()));
    }

    /**
     * Kind 2. Copies the sound font out of the assets once, loads it into a new synth, sets it on
     * the player and emits it.
     */
    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        MidiAuditionPlayer player = (MidiAuditionPlayer) first;
        Context context = (Context) second;
        String asset = (String) third;
        File file = new File(context.getCacheDir(), asset);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            File temp = new File(file.getPath() + ".tmp");
            try (InputStream in = context.getAssets().open(asset);
                 OutputStream out = new FileOutputStream(temp)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            }
            if (!temp.renameTo(file)) {
                throw new IOException("rename failed: " + file);
            }
        }
        FluidSynth synth = new FluidSynth();
        synth.loadSoundFont(file.getAbsolutePath());
        player.synth = synth;
        emitter.onNext(synth);
        emitter.onComplete();
    }
}
