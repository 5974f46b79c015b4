// Stands for emoji2's FontRequestEmojiCompatConfig: the EmojiCompat config around a font metadata loader.
package androidx.emoji2.text;

public final class r_2 {
    public final q_2 loader;

    public r_2(q_2 loader) {
        this.loader = loader;
    }
}
