package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayList;

/**
 * Values the screens hand to each other.
 */
public class AppConstants {
    public static final String storagePermission = "android.permission.WRITE_EXTERNAL_STORAGE";
    /**
     * Write, then read; entry 0 equals storagePermission.
     */
    public static final String[] storagePermissions = {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

    /** The picture being edited. */
    public static Bitmap baseBitmap;
    /** The last capture of the editor's frame. */
    public static Bitmap capturedBitmap;
    /** Path of the image last saved by the editor, shown by the share screen. */
    public static String imagePath;
    public static String savedFilePath;

    /** Asset paths of the text tool's fonts. */
    public static final String[] fonts = {
            "fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};

    /**
     * Text tool palette as ARGB ints; the Color.rgb entries always come out fully opaque.
     */
    public static final int[] colors = {
            Color.WHITE, Color.BLACK, Color.RED, Color.rgb(255, 152, 0), Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.rgb(156, 39, 176), Color.MAGENTA, Color.GRAY, Color.rgb(121, 85, 72)};

    /**
     * Shared and mutable across screens; each entry belongs to one added text and is matched by
     * its tag.
     */
    public static ArrayList<TextStyle> textStyles = new ArrayList<>();
}
