package unnamed;

/**
 * Style of one text added by the text tool, found again by its tag.
 */
public class TextStyle {
    /**
     * tag is the lookup key, so it must differ between texts.
     */
    public String tag;
    public String text;
    public int color;
    public int shadowColor;
    public float opacity;
    public float shadowOffset;
    public int fontIndex;
}
