/*
 * Plain mutable holder for text and styling values (title, image, font, size, spacing, alignment
 * and emphasis flags), with no behavior.
 */
package ir.tapsell.plus;

public final class ReaderSettings {
    public String title;
    public String subtitle;
    public String imageUrl;
    public float lineSpacing;
    public String alignment;
    public String color;
    public String fontName;
    public float scale;
    public int fontSize;
    public boolean italic;
    public boolean bold;
    public boolean underline;
    public String fontPath;
}
