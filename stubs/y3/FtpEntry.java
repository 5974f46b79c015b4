// Stands for an FTP library's file entry: its name, file name, size and whether it is a folder.
package y3;

public class FtpEntry {
    public String name;
    public String fileName;
    public long size;
    public boolean isDirectory;

    public String getName() {
        return name;
    }
}
