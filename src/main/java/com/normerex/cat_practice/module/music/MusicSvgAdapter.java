/*
 * Shows a growing list of image files in a RecyclerView, one UpdateImageView row per file. Files
 * are appended with addFile and dropped with clear, each notifying the adapter. Binding reads the
 * file's pixel size and posts a BackgroundTask to the row's image view, passing that size, the
 * layout params and the file source.
 */
package com.normerex.cat_practice.module.music;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shizhefei.view.largeimage.UpdateImageView;

import imagefile.ImageFileSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.recognize.BackgroundTask;

public class MusicSvgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<File> files = new ArrayList<>();

    /**
     * Recreates the list if the public field was set to null. The new item's position is the size
     * minus one, so for example adding a third file notifies index 2.
     */
    public void addFile(File file) {
        if (this.files == null) {
            this.files = new ArrayList<>();
        }
        this.files.add(file);
        notifyItemInserted(getItemCount() - 1);
    }

    public void clear() {
        List<File> list = this.files;
        if (list != null) {
            list.clear();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        List<File> list = this.files;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        File file = this.files.get(i);
        ImageFileSource source = new ImageFileSource(file);
        // Only read the image bounds, without decoding the pixels
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.path, options);
        // If the file cannot be decoded, both values are -1.
        int[] size = {options.outWidth, options.outHeight};
        ViewGroup.LayoutParams layoutParams = holder.image.getLayoutParams();
        // Without existing params, the image gets full width and wrap-content height (-1, -2).
        ViewGroup.LayoutParams params = layoutParams == null ? new ViewGroup.LayoutParams(-1, -2) : layoutParams;
        // Posting defers the task to the image view's message queue, so it runs after this bind
        // returns.
        holder.image.post(new BackgroundTask(holder, size, params, source));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(2131492993, viewGroup, false));
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public static final int initialType = 0;
        public final UpdateImageView image;

        public ImageViewHolder(View view) {
            super(view);
            this.image = (UpdateImageView) view.findViewById(2131296585);
        }
    }
}
