package counts;

/**
 * How many files and folders are selected.
 */
public final class FileCount {
    public int files;
    public int folders;
}
