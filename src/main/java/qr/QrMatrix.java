package qr;

/**
 * A QR code's modules: row y holds rowSize ints, module x is bit (x & 31) of int x / 32.
 */
public final class QrMatrix {
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public QrMatrix(int width, int height) {
        this.width = width;
        this.height = height;
        this.rowSize = (width + 31) / 32;
        this.bits = new int[rowSize * height];
    }

    public void set(int x, int y) {
        bits[y * rowSize + x / 32] |= 1 << (x & 0x1f);
    }
}
