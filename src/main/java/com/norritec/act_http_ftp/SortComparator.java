/*
 * Orders items by one of many schemes chosen by the mode number given at construction. Each mode
 * casts both arguments to its own element type (File, View, ActivityTransition, FileEntry,
 * FtpEntry, SortKey, or MyFile for any unlisted mode), so an instance must only sort lists of the
 * type its mode expects, or a ClassCastException follows. File-listing modes put directories
 * before files and then compare by name, time, size or extension; paired FileEntry modes 3 to 10
 * and FtpEntry modes 11 to 18 give ascending then descending orders of the same key.
 */
package com.norritec.act_http_ftp;

import android.view.View;

import androidx.core.util.Preconditions;
import androidx.core.view.ViewCompat;

import com.google.android.gms.location.ActivityTransition;
import com.norritec.ftp.data.MyFile;

import fileitems.FileEntry;

import y3.FtpEntry;

import z0.SortKey;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    /**
     * Fixed at construction; picks the branch of the switch in compare for every call.
     */
    public final int sortMode;

    public SortComparator(int sortBy) {
        this.sortMode = sortBy;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // result and the elevations are shared scratch values for modes 1 and 2 only; every other
        // mode returns directly.
        int result = 0;
        float elevation1, elevation2;
        switch (sortMode) {
            case 0:
                // Plain case-insensitive name order with no grouping of directories, e.g. "b.txt"
                // sorts after "A.txt".
                return ((File) o1).getName().compareToIgnoreCase(((File) o2).getName());
            // Mode 1: Views ordered by their z, larger first. Equal values tie.
            case 1:
                // Example: z values 4 and 2 give -1, so the z 4 view sorts first.
                elevation1 = ViewCompat.getZ((View) o1);
                elevation2 = ViewCompat.getZ((View) o2);
                // higher elevation first
                if (elevation1 > elevation2) result = -1;
                else if (elevation1 < elevation2) result = 1;
                return result;
            // Mode 2: ActivityTransition ordered by field b, then by field c, both ascending.
            // Both arguments are checked for null before any field is read.
            case 2:
                ActivityTransition option1, option2;
                option1 = (ActivityTransition) o1;
                option2 = (ActivityTransition) o2;
                Preconditions.checkNotNull(option1);
                Preconditions.checkNotNull(option2);

                // Example: b 1, c 5 against b 1, c 3 gives equal b, differing c, and result 1.
                if (option1.b != option2.b) {
                    if (option1.b < option2.b) result = -1;
                    else result = 1;
                } else if (option1.c == option2.c) {
                    result = 0;
                } else {
                    if (option1.c < option2.c) result = -1;
                    else result = 1;
                }
                return result;
            case 3:
                // When only one side is a directory, a non-directory o1 returns 1 and a directory
                // o1 returns -1, so directories always come first; that rule repeats in modes 3 to
                // 10. Inside a group, mode 3 orders lastModified ascending, oldest first.
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    if (((FileEntry) o1).lastModified > ((FileEntry) o2).lastModified) {
                        return 1;
                    } else if (((FileEntry) o1).lastModified == ((FileEntry) o2).lastModified) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 4:
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    // Reverse of mode 3: an o1 older than o2 returns 1, so newest entries come
                    // first within each group.
                    if (((FileEntry) o1).lastModified <= ((FileEntry) o2).lastModified)
                        if (((FileEntry) o1).lastModified == ((FileEntry) o2).lastModified) {
                            return 0;
                        } else
                            return 1;
                    else {
                        return -1;
                    }
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 5:
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    // Name order ignoring case within each group; mode 6 negates the same
                    // comparison for reverse order.
                    return ((FileEntry) o1).name.compareToIgnoreCase(((FileEntry) o2).name);
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 6:
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    return -(((FileEntry) o1).name.compareToIgnoreCase(((FileEntry) o2).name));
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 7:
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    // Size ascending within each group, smallest first; mode 8 swaps the returns
                    // for largest first.
                    if (((FileEntry) o1).size > ((FileEntry) o2).size) {
                        return 1;
                    } else if (((FileEntry) o1).size == ((FileEntry) o2).size) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 8:
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    if (((FileEntry) o1).size > ((FileEntry) o2).size) {
                        return -1;
                    } else if (((FileEntry) o1).size == ((FileEntry) o2).size) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 9:
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    String ext1 = "";
                    String ext2 = "";
                    // The extension is the text after the last dot, e.g. "a.tar.gz" gives "gz"; a
                    // name with no dot gives -1 + 1 = 0 and the whole name is compared. Mode 10
                    // negates this for reverse order.
                    ext1 = ((FileEntry) o1).name.substring(((FileEntry) o1).name.lastIndexOf(".") + 1);
                    ext2 = ((FileEntry) o2).name.substring(((FileEntry) o2).name.lastIndexOf(".") + 1);
                    return ext1.compareToIgnoreCase(ext2);
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 10:
                if (((FileEntry) o1).isDirectory == ((FileEntry) o2).isDirectory) {
                    String ext1 = ((FileEntry) o1).name.substring(((FileEntry) o1).name.lastIndexOf(".") + 1);
                    String ext2 = ((FileEntry) o2).name.substring(((FileEntry) o2).name.lastIndexOf(".") + 1);
                    return -ext1.compareToIgnoreCase(ext2);
                } else {
                    if (((FileEntry) o1).isDirectory == false) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            case 11:
                // name1 and name2 are declared here at switch-block scope and only assigned in
                // mode 12, so changing these declarations affects both modes. Mode 11 compares
                // getName() while modes 13 and 14 compare the fileName field.
                String name1 = ((FtpEntry) o1).getName();
                String name2 = ((FtpEntry) o2).getName();
                // FtpEntry modes test the directory side of o1 directly: a directory o1 returns
                // -1, so directories still come first through modes 11 to 18.
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    return name1.compareToIgnoreCase(name2);
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 12:
                name1 = ((FtpEntry) o1).getName();
                name2 = ((FtpEntry) o2).getName();
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    return -name1.compareToIgnoreCase(name2);
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 13:
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    return ((FtpEntry) o1).fileName.compareToIgnoreCase(((FtpEntry) o2).fileName);
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 14:
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    return -(((FtpEntry) o1).fileName.compareToIgnoreCase(((FtpEntry) o2).fileName));
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 15:
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    // Size ascending within each group for mode 15; mode 16 swaps the returns for
                    // largest first.
                    if (((FtpEntry) o1).size > ((FtpEntry) o2).size) {
                        return 1;
                    } else if (((FtpEntry) o1).size == ((FtpEntry) o2).size) {
                        return 0;
                    } else {
                        return -1;
                    }
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 16:
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    if (((FtpEntry) o1).size > ((FtpEntry) o2).size) {
                        return -1;
                    } else if (((FtpEntry) o1).size == ((FtpEntry) o2).size) {
                        return 0;
                    } else {
                        return 1;
                    }
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 17:
                // ext1 and ext2 are computed before the directory test and declared at
                // switch-block scope; mode 18 reassigns these same variables, so they must stay
                // declared here. Extension rules match mode 9, applied to fileName.
                String ext1 = ((FtpEntry) o1).fileName.substring(((FtpEntry) o1).fileName.lastIndexOf(".") + 1);
                String ext2 = ((FtpEntry) o2).fileName.substring(((FtpEntry) o2).fileName.lastIndexOf(".") + 1);
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    return ext1.compareToIgnoreCase(ext2);
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 18:
                ext1 = ((FtpEntry) o1).fileName.substring(((FtpEntry) o1).fileName.lastIndexOf(".") + 1);
                ext2 = ((FtpEntry) o2).fileName.substring(((FtpEntry) o2).fileName.lastIndexOf(".") + 1);
                if (((FtpEntry) o1).isDirectory == ((FtpEntry) o2).isDirectory) {
                    return -ext1.compareToIgnoreCase(ext2);
                } else {
                    if (((FtpEntry) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
            case 19:
                // Ascending by order, e.g. orders 2 and 5 give -3, so the order 2 key comes first.
                return (((SortKey) o1).order - ((SortKey) o2).order);
            default:
                // Any mode not listed above, such as 20 or -1, lands here and sorts MyFile items
                // with directories first, then by filePath ignoring case.
                if (((MyFile) o1).isDirectory == ((MyFile) o2).isDirectory) {
                    return ((MyFile) o1).filePath.compareToIgnoreCase(((MyFile) o2).filePath);
                } else {
                    if (((MyFile) o1).isDirectory == true) {
                        return -1;
                    } else {
                        return 1;
                    }
                }
        }
    }
}
