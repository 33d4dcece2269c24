/*
 * Single callback interface through which the editor's picker pages report choices to the host
 * activity. Each method carries the chosen value, and list choices also pass the row view, so the
 * host can move the selection mark from row to row.
 */
package listeners;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The card editor's callback: the font, size, color, sticker and emoticon pickers report the
 * user's choice through it. EditBackgroundActivity implements it.
 */
public interface FontSelectListener {

    /**
     * itemView is the picked row, so the previously marked row can be cleared.
     */
    void onFontSelected(@NonNull String fontName, @NonNull View itemView);

    /**
     * assetPath is an asset path such as "stickers/x.png" or "emoticon/x.png".
     */
    void onImagePicked(@NonNull String assetPath);

    /**
     * size is the text size as a fraction of the view width, for example 0.07f.
     */
    void onSizeChanged(float size, @NonNull View view);

    void onColorChanged(int colorCode);

    /**
     * Remembers the row marked when a list opens, so the first real choice can clear it.
     */
    void saveFirstClickedView(@NonNull View itemView);
}
