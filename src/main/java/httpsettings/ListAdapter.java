/*
 * Backs two kinds of list, chosen by mode: mode 0 draws the six fixed rows of the HTTP server
 * settings screen, and any other mode draws a file listing from an ArrayList of FileEntry. The
 * untyped fields hold different objects in each mode and are cast where they are used, so the
 * caller must fill them to match the mode before the list is shown. Views are recycled through
 * holder objects stored as view tags. In settings mode each checkbox gets a fresh
 * CheckedChangeListener, which reads the row index back from the checkbox tag.
 */
package httpsettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;

import com.norritec.act_http_ftp.ServerConfig;
import com.norritec.act_http_setting.Activity_http_setting;
import com.norritec.httpfileserver.R;

import fileitems.FileEntry;
import fileitems.FileViewHolder;
import imaging.ThumbnailLoader;

import java.text.DateFormat;
import java.util.ArrayList;

public final class ListAdapter extends BaseAdapter {
    /**
     * Inflates the row layouts in both modes, so it must be set before the first getView.
     */
    public LayoutInflater inflater;
    /**
     * Source of localized strings; in mode 0 it is also cast to Activity_http_setting.
     */
    public AppCompatActivity activity;
    /**
     * In mode 0, the settings activity that CheckedChangeListener casts and updates; in other
     * modes, the ArrayList of FileEntry being listed.
     */
    public Object data;
    /**
     * In mode 0, the Myapp whose proUnlocked flag CheckedChangeListener reads; in other modes, the
     * directory path that thumbnail paths are built from.
     */
    public Object basePath;
    /**
     * In mode 0, the ServerConfig whose values fill the rows; in other modes, the ThumbnailLoader
     * used for jpg and png files.
     */
    public Object config;
    /**
     * Fixed at construction: 0 selects the settings rows, and any other value selects the file
     * list.
     */
    public final int mode;

    public ListAdapter(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getCount() {
        // Mode 0 always has six rows, matching the six-entry text and flag arrays in getView.
        switch (this.mode) {
            case 0:
                ((ServerConfig) this.config).getClass();
                return 6;
            default:
                return ((ArrayList) this.data).size();
        }
    }

    @Override
    public final Object getItem(int position) {
        // Settings rows are built from the config inside getView, so mode 0 has no item objects
        // and returns null.
        switch (this.mode) {
            case 0:
                return null;
            default:
                ArrayList arrayList = (ArrayList) this.data;
                int size = arrayList.size();
                // Out-of-range positions give null instead of throwing, so getItem(-1) and
                // getItem(size) both return null.
                if (position < 0 || position >= size) {
                    return null;
                }
                return arrayList.get(position);
        }
    }

    @Override
    public final long getItemId(int position) {
        // In both modes the row position doubles as its id.
        switch (this.mode) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        String title = "";
        switch (this.mode) {
            case 0:
                ViewHolder viewHolder;
                View view2;
                // A new row is inflated only when no recycled view is offered; otherwise its
                // holder is taken back from the view's tag.
                if (view == null) {
                    view2 = this.inflater.inflate(R.layout.listadapter_http_setting, null);
                    viewHolder = new ViewHolder();
                    viewHolder.titleView = view2.findViewById(R.id.tv_title);
                    viewHolder.checkBox = view2.findViewById(com.bumptech.glide.R.id.checkbox);
                    viewHolder.proView = view2.findViewById(R.id.tv_pro);
                    view2.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                    view2 = view;
                }
                // The row index on the tag is how CheckedChangeListener learns which feature the
                // box stands for, so it must be reset on every reuse.
                viewHolder.checkBox.setTag(Integer.valueOf(i));
                ServerConfig serverConfig = (ServerConfig) this.config;
                serverConfig.getClass();
                Activity_http_setting activity_http_setting = (Activity_http_setting) this.activity;
                // Rows 0 to 5 are port, upload, delete, login, username and password; any other
                // index keeps the empty title.
                if (i >= 0 && i < 6) {
                    String portText = activity_http_setting.getString(R.string.port) + " : " + serverConfig.port;
                    String uploadText = activity_http_setting.getString(R.string.allow_upload_files);
                    String deleteText = activity_http_setting.getString(R.string.allow_delete_files);
                    String loginText = activity_http_setting.getString(R.string.user_login);
                    String usernameText = activity_http_setting.getString(R.string.username) + " : " + serverConfig.username;
                    StringBuilder passwordText = new StringBuilder().append(activity_http_setting.getString(R.string.password)).append(" : ");
                    // The password is shown as one asterisk per character
                    StringBuilder masked = new StringBuilder();
                    for (int k = 0; k < serverConfig.password.length(); k++) {
                        masked.append("*");
                    }
                    // For example, a password of "abc" gives the password label followed by " :
                    // ***", and an empty password leaves only " : ".
                    String[] rowTexts = {portText, uploadText, deleteText, loginText, usernameText, passwordText.append(masked.toString()).toString()};
                    title = rowTexts[i];
                }
                viewHolder.titleView.setText(title);
                // Only rows 1 to 3 show a checkbox. INVISIBLE keeps the checkbox's space in the
                // layout.
                boolean[] hasCheckBox = {false, true, true, true, false, false};
                if (i >= 0 && i < 6 && hasCheckBox[i]) {
                    viewHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.checkBox.setVisibility(View.INVISIBLE);
                }
                boolean checked;
                // Rows without a visible checkbox still get false, so a recycled box never carries
                // a stale tick from another row.
                if (i == 1) {
                    checked = serverConfig.supportUpload;
                } else if (i == 2) {
                    checked = serverConfig.supportDelete;
                } else if (i == 3) {
                    checked = serverConfig.loginEnabled;
                } else {
                    checked = false;
                }
                // The recycled box's old listener is dropped first, so setChecked does not fire it.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                viewHolder.checkBox.setChecked(checked);
                // The static check on the row index both shows the pro label (0 is VISIBLE, 4 is
                // INVISIBLE) and tells the new listener whether the row is gated.
                boolean isFeatureAPro = ServerConfig.isFeatureEnabled(i);
                if (isFeatureAPro) {
                    viewHolder.proView.setVisibility(0);
                } else {
                    viewHolder.proView.setVisibility(4);
                }
                // The listener is attached only after setChecked, so restoring the stored state
                // above never writes back into the config.
                viewHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, isFeatureAPro, viewHolder));
                return view2;
            default:
                FileViewHolder holder;
                View view3;
                // File rows reuse FileViewHolder in the same way that the settings rows reuse
                // ViewHolder.
                if (view == null) {
                    view3 = this.inflater.inflate(R.layout.fm_listfile_detail, null);
                    holder = new FileViewHolder();
                    holder.nameView = view3.findViewById(R.id.tv_filename2);
                    holder.dateView = view3.findViewById(R.id.tv_filedate);
                    holder.iconView = view3.findViewById(R.id.imageView1);
                    holder.infoView = view3.findViewById(R.id.tv_item);
                    view3.setTag(holder);
                } else {
                    holder = (FileViewHolder) view.getTag();
                    view3 = view;
                }
                ArrayList arrayList = (ArrayList) this.data;
                int size = arrayList.size();
                // The row's entry is looked up in data by its position.
                FileEntry entry = (i < 0 || i >= size) ? null : (FileEntry) arrayList.get(i);
                // The extension is the text after the last dot, or the whole name when there is no
                // dot: "a.tar.gz" gives "gz", and "README" gives "README".
                String extension = entry.name.substring(entry.name.lastIndexOf(".") + 1);
                if (entry.isDirectory) {
                    holder.nameView.setText(entry.name);
                    // Timestamps use the default locale's date-time format, the same for folders
                    // and files.
                    holder.dateView.setText(DateFormat.getDateTimeInstance().format(Long.valueOf(entry.lastModified)));
                    // Folders show their stored item count instead of a size, for example 12
                    // followed by the localized items word.
                    holder.infoView.setText(entry.itemCount + " " + this.activity.getString(R.string.fm_ITEMS));
                    holder.iconView.setImageResource(R.drawable.fm_folder);
                } else {
                    holder.nameView.setText(entry.name);
                    holder.dateView.setText(DateFormat.getDateTimeInstance().format(Long.valueOf(entry.lastModified)));
                    long bytes = entry.size;
                    double d = bytes;
                    // Size uses 1024-based steps with one decimal, checked from largest to
                    // smallest: 1536 bytes gives "1.5 kB", 5242880 gives "5.0 MB", and 1023 gives
                    // "1023 B". The decimal separator follows the default locale.
                    holder.infoView.setText(d >= 1073741824.0d ? String.format("%.1f GB", Double.valueOf(d / 1.073741824E9d)) : d >= 1048576.0d ? String.format("%.1f MB", Double.valueOf(d / 1048576.0d)) : bytes >= 1024 ? String.format("%.1f kB", Double.valueOf(d / 1024.0d)) : String.format("%d B", Long.valueOf(bytes)));
                    // The match ignores case, so "Photo.JPG" also gets a thumbnail, loaded from
                    // basePath plus "/" plus the name; "jpeg" is not matched here and gets the
                    // fixed picture icon below.
                    if (extension.compareToIgnoreCase("jpg") == 0 || extension.compareToIgnoreCase("png") == 0) {
                        String imagePath = ((String) this.basePath) + "/" + entry.name;
                        ((ThumbnailLoader) this.config).load(imagePath, holder.iconView);
                    } else {
                        // Every other extension maps to a fixed drawable, and anything unmatched,
                        // such as "notes.docx", gets fm_file_unknown.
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
                            holder.iconView.setImageResource(R.drawable.fm_file_unknown);
                        }
                    }
                }
                return view3;
        }
    }
}
