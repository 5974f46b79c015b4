/*
 * Fills one list row per MyFile with its path, modification time, readable size and an icon, and
 * shades selected rows. getCount and getView read the public files, inflater, activity, serverApp
 * and thumbnailSize fields rather than the list handed to the constructor, so the owner must
 * assign these before the list is drawn. Rows are recycled through a FileViewHolder kept in each
 * view's tag. JPEG and PNG files get a square Glide thumbnail read from disk, other files get a
 * fixed drawable picked by extension, and directories get a folder icon with no size.
 */
package com.norritec.act_http_ftp;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norritec.ftp.data.MyFile;
import com.norritec.httpfileserver.Myapp;
import com.norritec.httpfileserver.R;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class FileListAdapter extends ArrayAdapter<MyFile> {
    public Activity_http_ftp_server activity;
    public ArrayList<MyFile> files;
    public LayoutInflater inflater;
    /**
     * Edge length in pixels for image thumbnails; Glide resizes to thumbnailSize by thumbnailSize
     * and center-crops, so non-square photos are trimmed.
     */
    public int thumbnailSize;
    public Myapp serverApp;

    @Override
    public int getCount() {
        // Counts the files field, so rows track that list and not the one passed to the superclass
        // constructor; files must be set before the first count.
        return files.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FileViewHolder holder;
        // A null convertView means there is no row to recycle: inflate a new one and cache its
        // child views in the tag, so later binds of a reused row skip the findViewById lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listadapter_server_file, null);
            holder = new FileViewHolder();
            holder.nameView = convertView.findViewById(R.id.tv_name);
            holder.dateView = convertView.findViewById(R.id.tv_date);
            holder.sizeView = convertView.findViewById(R.id.tv_size);
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            convertView.setTag(holder);
        } else {
            holder = (FileViewHolder) convertView.getTag();
        }

        MyFile file = files.get(position);
        holder.nameView.setText(file.filePath);
        // Formats with the device's default locale; a new formatter is built for every row bound.
        holder.dateView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(file.modifiedTime));
        String text = "";
        // Bands are binary multiples shown with two decimals above bytes: 1023 gives "1023 B",
        // 1536 gives 1536/1024 = "1.50 kB", 3145728 gives "3.00 MB". The decimal separator follows
        // the default locale.
        if (file.fileSize < 1024) {
            text = String.format(Locale.getDefault(), "%d B", file.fileSize);
        } else if (file.fileSize < 1024 * 1024) {
            text = String.format(Locale.getDefault(), "%.2f kB", file.fileSize * 1.0 / 1024);
        } else if (file.fileSize < 1024 * 1024 * 1024) {
            text = String.format(Locale.getDefault(), "%.2f MB", file.fileSize * 1.0 / 1024 / 1024);
        } else {
            text = String.format(Locale.getDefault(), "%.2f GB", file.fileSize * 1.0 / 1024 / 1024 / 1024);
        }
        holder.sizeView.setText(text);

        // icon
        holder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Directories overwrite the size text just set, so folder rows show no size.
        if (file.isDirectory) {
            holder.sizeView.setText("");
            holder.iconView.setImageResource(R.drawable.fm_folder);
        } else {
            //扩展名
            String extension = file.filePath.substring(file.filePath.lastIndexOf(".") + 1);

            // The extension is everything after the last dot, matched ignoring case, so
            // "photo.JPG" loads a thumbnail; a path with no dot makes lastIndexOf return -1 and
            // the whole path is compared.
            if (((extension.compareToIgnoreCase("jpg") == 0) ||
                    (extension.compareToIgnoreCase("png") == 0) ||
                    (extension.compareToIgnoreCase("jpeg") == 0))) {

                // The image is read from the share folder, then the entry's fileName, then its
                // filePath; all three must join to the real location on disk or no thumbnail
                // appears.
                String fullfilename = serverApp.getSharePath() + "/" + file.fileName + "/" + file.filePath;
                File imageFile = new File(fullfilename);
                Uri uri = Uri.fromFile(imageFile);
                // Glide loads asynchronously and writes into holder.iconView, which may be a
                // recycled view from another row.
                Glide.with((Context) activity).load(uri)
                        .override(thumbnailSize, thumbnailSize)
                        .centerCrop()
                        .into(holder.iconView);

            } else {
                // Non-image files map their extension to a fixed drawable, ignoring case, e.g.
                // "log.csv" gets the CSV icon.
                if (extension.compareToIgnoreCase("CSV") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_csv);
                } else if (extension.compareToIgnoreCase("gpx") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_gpx);
                } else if (extension.compareToIgnoreCase("kml") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_kml);
                } else if (extension.compareToIgnoreCase("nmea") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_nmea);
                } else if (extension.compareToIgnoreCase("mp3") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_music);
                } else if (extension.compareToIgnoreCase("mp4") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_movie);
                } else if (extension.compareToIgnoreCase("pdf") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_pdf);
                } else if (extension.compareToIgnoreCase("db") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_db);
                } else if (extension.compareToIgnoreCase("zip") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_zip);
                } else if (extension.compareToIgnoreCase("json") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_json);
                } else if (extension.compareToIgnoreCase("tsv") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_tsv);
                } else if (extension.compareToIgnoreCase("jpg") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_picture);
                } else if (extension.compareToIgnoreCase("jpeg") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_picture);
                } else if (extension.compareToIgnoreCase("png") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_picture);
                } else if (extension.compareToIgnoreCase("txt") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_txt);
                } else if (extension.compareToIgnoreCase("xls") == 0) {
                    holder.iconView.setImageResource(R.drawable.fm_xls);
                } else {
                    // Any unlisted extension, including the empty one left by a trailing dot,
                    // falls back to the generic icon.
                    holder.iconView.setImageResource(R.drawable.fm_file_unknown);
                }
            }
        }

        // Both branches set the background on every bind so a recycled row never keeps the
        // previous item's selection shading.
        if (file.isSelected) {
            convertView.setBackgroundColor(ContextCompat.getColor(activity, R.color.listview_light_highlight_bg));
        } else {
            convertView.setBackgroundColor(ContextCompat.getColor(activity, R.color.listview_light_theme_bg));
        }
        return convertView;
    }

    /**
     * The list passed here reaches ArrayAdapter only; counts and rows come from the files field.
     */
    public FileListAdapter(Context context, int resourceId, List<MyFile> object) {
        super(context, resourceId, object);
    }
}
