package fileitems;

/**
 * One row of the file manager's list: a file, or a folder with the number of items it holds.
 */
public final class FileEntry {
    public String name;
    public boolean isDirectory;
    public long lastModified;
    public long size;
    public int itemCount;
}
