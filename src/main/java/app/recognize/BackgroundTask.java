/*
 * Packs the arguments of one of two deferred jobs into four untyped fields and a tag, so one
 * Runnable type can carry either job. Each constructor fixes the tag and the argument order, and
 * run() casts the fields back by that tag, so the fields must stay as a constructor set them. Tag
 * 0 uploads a recorded file under a generated key, and the other tag resizes an image view and
 * sets its image.
 */
package app.recognize;

import android.view.ViewGroup;

import imagefile.ImageFileSource;
import app.upload.ImageUploadPresenter;
import com.dorrirel.tfrecognize.RecognizeDelegate;
import com.normerex.cat_practice.module.music.MusicSvgAdapter;

import java.io.File;
import java.util.UUID;

public final class BackgroundTask implements Runnable {
    public final Object first;           // MusicSvgAdapter.ImageViewHolder (type 1) / RecognizeDelegate (type 0)
    public final Object second;          // int[] (type 1) / ImageUploadPresenter (type 0)
    public final Object third;        // ViewGroup.LayoutParams (type 1) / File (type 0)
    public final Object fourth;        // ImageFileSource (type 1) / String (type 0)
    public final int taskType;         // 0 = RecognizeUploader, 1 = SvgLayout

    public BackgroundTask(RecognizeDelegate delegate, ImageUploadPresenter uploader,
                   File recordFile, String pendingShi) {
        this.taskType = 0;
        this.first = delegate;
        this.second = uploader;
        this.third = recordFile;
        this.fourth = pendingShi;
    }

    public BackgroundTask(MusicSvgAdapter.ImageViewHolder holder, int[] xywh,
                   ViewGroup.LayoutParams layoutParams, ImageFileSource svgImage) {
        this.taskType = 1;
        this.first = holder;
        this.second = xywh;
        this.third = layoutParams;
        this.fourth = svgImage;
    }

    @Override
    public void run() {
        // The tag is final and set only by the two constructors, so it is always 0 or 1, and 1
        // takes the default branch.
        switch (taskType) {
            case 0: {
                RecognizeDelegate delegate = (RecognizeDelegate) first;
                ImageUploadPresenter uploader = (ImageUploadPresenter) second;
                File recordFile = (File) third;
                String pendingShi = (String) fourth;
                // The key joins the fixed prefix, pendingShi, the delegate's classId and a random
                // UUID with an .aac suffix, so two uploads of the same record get different keys.
                uploader.upload(recordFile,
                        "shipu/" + pendingShi + "/" + delegate.classId
                                + "/" + UUID.randomUUID().toString() + ".aac",
                        1,
                        true);
                break;
            }
            default: {
                MusicSvgAdapter.ImageViewHolder holder = (MusicSvgAdapter.ImageViewHolder) first;
                int[] xywh = (int[]) second;
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) third;
                ImageFileSource svgImage = (ImageFileSource) fourth;
                try {
                    // Scale the image height to the view's measured width
                    float scale = xywh[0] / (holder.image.getMeasuredWidth() * 1.0F);
                    layoutParams.height = (int) (xywh[1] / scale);
                    holder.image.setLayoutParams(layoutParams);
                    holder.image.setImage(svgImage);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }
}
