/*
 * Holds one dictionary entry's stored HTML and metadata and turns it into display text.
 * getSpannedText cuts the HTML to a maximum length, passes it through applyDictionaryStyle,
 * converts it with HtmlCompat and, for some dictionaries, strips a leading label, then keeps the
 * result in cachedText. applyDictionaryStyle runs two switch passes keyed by dictionary id: an
 * optional dark-theme color rewrite, then layout rewrites. Several cases in the second pass depend
 * on what the first pass produced. The owning dictionary is fetched through DictionaryDao on each
 * getDictionary call, and the entry is written to a Parcel field by field.
 */
package com.calrirel.picodic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.core.text.HtmlCompat;

import ir.tapsell.plus.DictionaryDao;
import ir.tapsell.plus.MultiParcelCreator;
import ir.tapsell.plus.HierarchicalItem;
import ir.tapsell.plus.CoroutineCallUtils;
import ir.tapsell.plus.LanguageChecker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * As a HierarchicalItem the entry reports entryId as its own id and dictionaryId as its parent id.
 */
public class DictionaryEntry implements Parcelable, HierarchicalItem {
	/**
	 * getSpannedText keeps only this many leading characters of html before styling. For example,
	 * a 4000-character entry is cut to its first 1500 characters, while a 300-character entry is
	 * left whole.
	 */
	public static final int maxTextLength = 1500;
	/**
	 * Dictionary ids whose converted text gets a leading part removed in getSpannedText. Each id
	 * in this list has its own branch there; 37, 38 and 39 share a branch.
	 */
	public static final List<Integer> prefixTrimIds = Arrays.asList(20, 78, 22, 37, 38, 39, 25);
	
	public int entryId;
	/**
	 * Read only by getSpannedText for dictionaries 37, 38 and 39, where it is removed from the
	 * start of the converted text when the text begins with it.
	 */
	public String trimPrefix;
	public String html;
	public String romanization;
	public String audioPath;
	public String imagePath;
	public String notes;
	public String example;
	public String category;
	public int dictionaryId;
	public long timestamp;
	public int flags;
	public String extra;
	public ArrayList media;
	
	/**
	 * Filled by the first getSpannedText call that succeeds and returned as is afterwards, so the
	 * isNightMode argument of later calls has no effect until this is set back to null.
	 */
	public CharSequence cachedText;

	/**
	 * Starting from an empty html string lets getSpannedText return "" early and lets equals and
	 * hashCode run without a null html.
	 */
	public DictionaryEntry() {
		html = "";
		media = new ArrayList<>();
		cachedText = null;
	}

	// Leaves all fields at their Java defaults
	public DictionaryEntry(int ignored) {}

	@Override
	public final int getID() {
		return entryId;
	}

	@Override
	public final int getParentID() {
		return dictionaryId;
	}

	@Override
	public final int getSourceType() {
		// Returns the same constant for every entry, whatever its fields hold.
		return 2;
	}

	/**
	 * Equality needs the same entryId and HTML that differs at most in case. A non-DictionaryEntry
	 * argument returns false.
	 */
	@Override
	public final boolean equals(Object o) {
		if(!(o instanceof DictionaryEntry)) {
		    return false;
		}

		DictionaryEntry x = (DictionaryEntry) o;		
		return this.entryId == x.entryId && this.html.compareToIgnoreCase(x.html) == 0;
	}

	@Override
	public final int hashCode() {
		// Combines the html hash with entryId by XOR, so two entries with the same html but
		// different ids usually hash differently.
		int hashCode = html.hashCode();
		hashCode = hashCode ^ entryId;
		return hashCode;
	}

	
	/**
	 * Returns a rewritten copy of the HTML built from plain String.replace calls, each applied to
	 * every occurrence in order. The color pass runs first, and the layout pass then sees its
	 * output. Ids with no matching case come back unchanged.
	 */
	public static String applyDictionaryStyle(int dicId, String html, boolean isNightMode) {
		// True only when the dark color variants below were applied
		boolean nightColors = isNightMode && CoroutineCallUtils.isNightModeEnabled(PicodicApp.instance);
		// Lighten dictionary colors for the dark theme
		if(nightColors) {
			// Each case swaps the named or dark colors a given dictionary uses for lighter values.
			// Later replacements in a chain act on the output of earlier ones.
			switch(dicId) {
	        	case 127:
					html = html.replace("color=\"black\"", "color=\"white\"");
					break;
					
				case 91:
					html = html.replace("#0000ff", "#337dff");
					break;
					
				case 147:
				case 148:
					html = html.replace("<font color=\"blue\">", "<font color=\"#337dff\">")
						.replace("<font color=\"teal\">", "<font color=\"#72ffff\">")
						.replace("<font color=\"#B22222\">", "<font color=\"#df5858\">");
					break;

				case 149:
					html = html.replace("<font color=Blue", "<font color=\"#337dff\"")
						.replace("font color=Maroon", "font color=\"#ff7272\"");
					break;
					
				case 32:
					html = html.replace("<font color=\"#00009F\">", "<font color=\"#6da2ff\">")
						.replace("color=gray", "color=\"#988f81\"")
						.replace("color=DarkGreen", "color=\"#c8c4bd\"")
						.replace("color=Maroon", "color=\"#ff7272\"");
					break;
					
				case 52:
					html = html.replace("<font color=\"#0000FF\">", "<font color=\"#337dff\">")
						.replace("<font color=\"#0101DF\">", "<font color=\"#4689fe\">")
						.replace("#A52A2A", "#d76363")
						.replace("#424242", "#beb9b0")
						.replace("#FF0000", "#ff1a1a")
						.replace("#008000", "#72ff72");
					break;
					
				case 1:
					html = html.replace("#880000", "#e69999")
						.replace("#0000DD", "#966af6");
					break;
					
				case 16:
					// This night case turns highlight spans into red font tags first. The later
					// case 16 in the layout pass then finds no spans or color names left to
					// replace.
					html = html.replace("<span class=\"hlight\"", "<font color=\"#ff1a1a\"")
						.replace("</span>", "</font>")
						.replace("DarkGreen", "#70D470")
						.replace("Blue", "#337dff")
						.replace("Red", "#ff1a1a")
						.replace("HotPink", "#ff63b1");
					break;
					
				case 26:
					html = html.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">")
						.replace("<font color=\"blue\">", "<font color='#337dff'>")
						.replace("<font color=\"red\">", "<font color='#ff1a1a'>")
						.replace("<font color=\"purple\">", "<font color='#ff72ff'>");
					break;
					
				case 28:
					html = html.replace("#000099", "#70a4ff")
						.replace("#666666", "#a8a095")
						.replace("#333333", "#c8c3bc")
						.replace("#000000", "#e8e6e3")
						.replace("#005c9c", "#5fbdff")
						.replace("#eeeecc", "#343411")
						.replace("solid black", "solid #8c8273")
						.replace("color: green", "color: #72ff72");
					break;
					
				case 29:
					html = html.replace("\"blue\"", "#337dff")
						.replace("\"black\"", "#e8e6e3")
						.replace("\"Green\"", "#72ff72");
					break;
					
				case 30:
					html = html.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">")
						.replace("<font color=\"maroon\">", "<font color=\"#ff7272\">");
					break;
					
				case 43:
					html = html.replace("#000066", "#8fb8ff")
						.replace("color=\"maroon\"", "color=\"#ff7272\"")
						.replace("color=\"purple\"", "color=\"#ff72ff\"");
					break;
					
				case 150:
					html = html.replace("#000000", "#e8e6e3")
						.replace("#C80000", "#ff4040")
						.replace("#464B8C", "#89a0c4")
						.replace("#712626", "#d88a8a");
					break;
					
				case 151:
					html = html.replace("color=maroon", "color=\"#ff7272\"")
						.replace("483D8B", "#B6B1D1")
						.replace("#2F4F4F", "#a8cbcb")
						.replace("#FF4500", "#ff581a")
						.replace("#DC143C", "#ed365b")
						.replace("#8B008B", "#ff6bff")
						.replace("#228B22", "#75dd75")
						.replace("#FF6347", "#ff674b")
						.replace("color=navy", "color=\"#7faeff\"");
					break;
					
				case 49:
					html = html.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">")
						.replace("<font color=\"blue\">", "<font color=\"#337dff\">")
						.replace("<font color=\"navy\">", "<font color=\"#7faeff\">")
						.replace("<font color=\"maroon\">", "<font color=\"#ff7272\">")
						.replace("<font color=\"green\">", "<font color=\"#72ff72\">")
						.replace("\"darkred\"", "\"#ff6b6b\"")
						.replace("<font color=\"purple\">", "<font color=\"#ff72ff\">");
					break;
					
				case 130:
					html = html.replace("color:navy", "color:#7faeff")
						.replace("color:darkslategray", "color:#a8cbcb")
						.replace("color:dodgerblue", "color:#2fa2ff")
						.replace("color:red", "color:#ff1a1a")
						.replace("color:gray", "color:#988f81")
						.replace("color:orangered", "color:#ff581a")
						.replace("color:darkblue", "color:#79aaff")
						.replace("color:indigo", "color:#c371ff")
						.replace("color:darkslateblue", "color:#857ac5")
						.replace("color:purple", "color:#ff72ff");
					break;
					
				case 50:
					html = html.replace("<font color=\"blue\">", "<font color=\"#337dff\">");
					break;
					
				case 45:
					html = html.replace("<FONT color=\"0000FF\">", "<FONT color=\"#337dff\">");
					break;
					
				case 36:
					html = html.replace("\"blue\"", "\"#337dff\"")
						.replace("\"black\"", "\"#e8e6e3\"");
					break;
					
				case 40:
					html = html.replace("<font color=\"blue\">", "<font color='#337dff'>");
					break;
					
				case 90:
					html = html.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">");
					break;
					
				case 18:
					html = html.replace("<font color=\"blue\">", "<font color=\"#337dff\">")
						.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">");
					break;
					
				case 92:
					html = html.replace("<font color=\"#0000cc\">", "<font color=\"#5291ff\">");
					break;
					
				case 48:
					html = html.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">")
					.replace("<font color=\"red\">", "<font color=\"#ff1a1a\">");
					break;
					
				case 33:
					html = html.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">")
						.replace("<font color=\"maroon\">", "<font color=\"#ff7272\">")
						.replace("<font color=\"darkred\">", "<font color=\"#ff6b6b\">")
						.replace("<font color=\"green\">", "<font color=\"#72ff72\">")
						.replace("<font color=\"#0900a6\">", "<font color=\"#689cff\">")
						.replace("<font color=\"#466854\">", "<font color=\"#b1aaa0\">");
					break;
					
				case 10:
					html = html.replace("#0000D0", "#4f8fff")
						.replace("#030303", "#e6e4e1")
						.replace("#0B0B61", "#97b9f3")
						.replace("#303030", "#cac5be")
						.replace("#0000C1", "#5895ff")
						.replace("font color=darkblue", "font color=\"#9999E6\"")
						.replace("font color=black", "font color=\"#BFBFBF\"")
						.replace("font color=red", "font color=\"#ff1a1a\"")
						.replace("font color=green", "font color=\"#72ff72\"")
						.replace("font color=\"purple\"", "font color=\"#ff72ff\"");
					break;
					
				case 57:
					html = html.replace("<br><BR>", "</font><br><BR>")
						.replace("\"blue\"", "\"#337dff\"")
						.replace("\"black\"", "\"#e8e6e3\"");
					break;
					
				case 114:
					html = html.replace("<font color=\"black\">", "<font color=\"#e8e6e3\">")
						.replace("<font color=\"blue\">", "<font color=\"#337dff\">")
						.replace("<font color=\"green\">", "<font color=\"#72ff72\">");
					break;
					
				case 118:
					html = html.replace("<font color=blue>", "<font color='#337dff'>");
					break;
			}
		}
		
		// Per-dictionary layout fixes
		switch(dicId) {
			case 27:
				html = html.replace("• <i>", "<br>• <i>")
					.replace("1. </b>", "<br>1. </b>")
					.replace("2. </b>", "<br>2. </b>")
					.replace("3. </b>", "<br>3. </b>")
					.replace("4. </b>", "<br>4. </b>");
				break;

			case 51:
				html = html.replace("• <i>", "<br>• <i>")
					.replace("1. </b>", "<br>1. </b>")
					.replace("2. </b>", "<br>2. </b>")
					.replace("3. </b>", "<br>3. </b>")
					.replace("4. </b>", "<br>4. </b>");
				break;
				
			case 76:
				html = "<div class='farsi'>" + html + "</div>";
				break;
				
			case 120:
				html = html.replace("<font color=red>●</font>", "");
				break;
				
			case 117:
				html = html.replace("farsi girl names", "")
					.replace("Farsi girl names", "");
				break;
				
			case 114:
				// With night colors, "black" and "blue" have already become "#e8e6e3" and
				// "#337dff", so those are the strings that get a closing tag put in front of them.
				if(nightColors) {
					html = html.replace("<font color=\"#e8e6e3\">", "</font><font color=\"#e8e6e3\">")
					.replace("<font color=\"#337dff\">", "</font><font color=\"#337dff\">");
				} else {
					html = html.replace("<font color=\"black\">", "</font><font color=\"black\">")
					.replace("<font color=\"blue\">", "</font><font color=\"blue\">");
				}
				break;
				
			case 78:
				html = html.replace("<br><BR><hr><BR>", "<br>");
				break;
				
			case 37:
			case 38:
			case 39:
			case 40:
			case 50:
				// Drops everything up to and including the first "</font><br>", which is 11
				// characters long. For example, "<font>x</font><br>def" has the marker at index 7,
				// so the substring starts at 18 and leaves "def". Without the marker, the HTML is
				// kept whole.
				int index = html.indexOf("</font><br>");
				if(index > -1) {
					html = html.substring(index + 11);
				}
				break;
				
			case 66:
			case 67:
			case 70:
			case 79:
				html = html.replace("<HR>", "<br>");
				break;

			case 10:
				html = html.replace("</table>", "</table><BR>");
				break;
				
			case 18:
				html = html.replace("<font color", "</font><font color")
					.replace("<b>2.</b>", "<br><b>2.</b>")
					.replace("<b>3.</b>", "<br><b>3.</b>");
				break;
				
			case 20:
				html = html.replace("#00FF00", "teal");
				break;
				
			case 21:
				html = html.replace("#00FF00", "#800000");
				break;
				
			case 36:
				if(nightColors) html = html.replace("<font color=\"#e8e6e3\">", "</font><font color=\"#e8e6e3\">");
				else html = html.replace("<font color=\"black\">", "</font><font color=\"black\">");
				// These line breaks before numbered senses and bullets are added in both themes,
				// after the theme-dependent closing-tag step above.
				html = html.replace("<b>1. </b>", "<br><b>1. </b>")
					.replace("<b>2. </b>", "<br><b>2. </b>")
					.replace("<b>3. </b>", "<br><b>3. </b>")
					.replace("<b>4. </b>", "<br><b>4. </b>")
					.replace("<b>5. </b>", "<br><b>5. </b>")
					.replace("<b>6. </b>", "<br><b>6. </b>")
					.replace("•<i>", "<br>•<i>")
					.replace("<div style=\"text-align: justify\">", "")
					.replace("</div>", "");
				break;
				
			case 57:
				if(nightColors) {
					// The separator is searched for in its recolored form when night colors are
					// on. If it is found, the part before it is wrapped in a farsi-class div and
					// the rest goes into a left-aligned ltr div.
					int index2 = html.indexOf("</font><br><BR><font color=\"#e8e6e3\">");
					if(index2 > -1) html = "<div class='farsi'><p>" + html
							.replace("</font><br><BR><font color=\"#e8e6e3\">", "</font></p></div>"
								+ "<div dir=\"ltr\" align=\"left\"><font color=\"#e8e6e3\">") + "</font></div>";
				} else {
					int index2 = html.indexOf("<br><BR><font color=\"black\">");
					if(index2 > -1) html = "<div class='farsi'><p>" + html
							.replace("<br><BR><font color=\"black\">", "</font></p></div>"
								+ "<div dir=\"ltr\" align=\"left\"><font color=\"black\">") + "</font></div>";
				}
					break;
					
			case 43:
				html = html.replace("•</font>", "<br>•</font>")
					.replace("<br><br><BR>", "<br>")
					.replace("1. </b>", "<br>1. </b>")
					.replace("2. </b>", "<br>2. </b>")
					.replace("3. </b>", "<br>3. </b>")
					.replace("4. </b>", "<br>4. </b>");
					break;
					
			case 42:
				html =html.replace("<BR><BR><BR><BR><BR>", "")
					.replace("<BR><BR><BR><BR>", "")
					.replace("<BR><BR><BR>", "");
				break;
				
			case 32:
				html = html.replace("♦", "")
					.replace("size=-1", "")
					.replace("size=-2", "");
				break;
				
			case 95:
				html = html.replace("<HR>", "");
				break;
				
			case 48:
				if(nightColors) html = html.replace("<font color=\"#e8e6e3\">", "</font><font color=\"#e8e6e3\">");
				else html = html.replace("<font color=\"black\">", "</font><font color=\"black\">");
				// Removing every "<br>" first and then adding one before each " • " leaves line
				// breaks only at bullets.
				html = html.replace("<br>", "")
					.replace(" • ", "<br>• ");
				break;
				
			case 31:
				html = html.replace("font color=\"green\"", "font color=\"teal\"");
				break;
			case 29:
				html = html.replace("<br><BR>", "<br>")
					.replace("<font", "</font><font");
				break;
			case 33:
				html = html.replace("<br><BR><br>", "<br><br>")
					.replace("<font", "</font><font");
				break;
			case 59:
				html = html.replace("<br>", "");
				break;
				
			case 25:
				html = html.replace("<br><BR>", "<br>");
				break;
				
			case 19:
				html = html.replace("<i>", "<b>")
					.replace("</i>", "</b>");
				break;
				
			case 16:
				// The wrapper is added before the replacements, and the daytime color values here
				// apply only when the night pass has not already rewritten these tokens.
				html = "<div class='farsi'>" + html + "</div>";
				html = html.replace("<span class=\"hlight\"", "<font color=\"#ff1a1a\"")
							.replace("</span>", "</font>")
							.replace("DarkGreen", "#013220")
							.replace("Red", "#ff0000")
							.replace("Blue", "#0000ff")
							.replace("HotPink", "#ffc0cb");
				break;
				
			case 45:
				html = html.replace("<FONT color=\"", "<FONT color=\"#");
				break;
				
			case 75:
				html = html.replace("<I>", "")
					.replace("</I>", "")
					.replace("<BR><BR>", "<br>");
				break;
				
			case 71:
				html = html.replace("<I>", "<B>")
					.replace("</I>", "</B>");
				break;
				
			case 90:
				if(nightColors) html = html.replace("<font color=\"#c4c4c4\">", "</font><font color=\"#c4c4c4\">");
				else html = html.replace("<font color=\"black\">", "</font><font color=\"black\">");
				break;
				
			case 49:
				html = html.replace("<br><BR>", "<br>");
				break;

			case 28:
				html = html.replace("face=\"Lucida Sans Unicode\"", "");
				break;
				
			case 116:
				html = html.replace("orangered", "red")
					.replace("lightseagreen", "teal");
				break;
				
			case 127:
				html = html.replace("align=right dir=rtl", "class='farsi'");
				break;
		}
		
		return html;
	}
	
	/**
	 * Returns the cached value when there is one. Empty html caches and returns "". If any step
	 * throws, it returns "" without caching, so the next call tries again.
	 */
	public final CharSequence getSpannedText(boolean isNightMode) {
		if (cachedText != null)
			return cachedText;

		try {
			if (TextUtils.isEmpty(html)) {
				cachedText = "";
				return cachedText;
			}
			// Cutting the length before styling means the replacements and the HTML parser never
			// see text beyond maxTextLength.
			String html2 = html.substring(0, Math.min(html.length(), maxTextLength));
			html2 = DictionaryEntry.applyDictionaryStyle(dictionaryId, html2, isNightMode);
			
			Spanned cachedText1 = HtmlCompat.fromHtml(html2, HtmlCompat.FROM_HTML_MODE_COMPACT);

			// The id comes from the dictionary loaded through DictionaryDao rather than directly
			// from the dictionaryId field.
			int id = getDictionary().getId();
			if (prefixTrimIds.contains(id)) {
				// Once trimmed, the result is plain text, and any spans produced by fromHtml are
				// lost.
				String text = String.valueOf(cachedText1);
				if (id == 20)
					text = text.substring(text.indexOf(":") + 1);
				else if (id == 78) {
					int index = text.indexOf("شرح:");
					// Skips the 4-character label when found; otherwise the text is unchanged.
					if (index > -1)
						text = text.substring(index + 4);
				} else if (id == 22) {
					int index = text.indexOf("Definition:");
					// "Definition:" is 11 characters long, so the text resumes just after the
					// label.
					if (index > -1)
						text = text.substring(index + 11);
				} else if (id == 37 || id == 38 || id == 39) {
					if (text.startsWith(trimPrefix))
						text = text.substring(trimPrefix.length());
				} else if (id == 25)
					text = text.substring(text.lastIndexOf("\n") + 1);

				cachedText = text;
				return cachedText;
			}
			
			cachedText = cachedText1;
			return cachedText;
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Styles the full html, unlike getSpannedText, which first cuts it to maxTextLength. The
	 * result is not cached.
	 */
	public final String getStyledHtml(boolean isNightMode) {
		return DictionaryEntry.applyDictionaryStyle(dictionaryId, html, isNightMode);
	}
	
	public final String getPlainText() {
		// Two dictionary types always give an empty string here. Every other type gets the
		// unstyled, uncut html converted to plain text.
		if(getDictionary().getType() == 13 || getDictionary().getType() == 10) return "";
		return String.valueOf(Html.fromHtml(html));
	}

	/**
	 * Queries DictionaryDao with the app instance on every call. Callers that need several
	 * dictionary values call it more than once.
	 */
	public final Dictionary getDictionary() {
		return DictionaryDao.getById(PicodicApp.instance, dictionaryId);
	}
	
	public final boolean isRightToLeft() {
		Dictionary dic = getDictionary();
		// An entry whose dictionary can't be found is treated as left-to-right.
		if(dic == null) return false;
		return LanguageChecker.isRightToLeft(dic.getLangFrom());
	}

	@Override
	public final int describeContents() {
		return 0;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		// The fields are written in a fixed sequence. Any code that rebuilds an entry from this
		// Parcel must read them back in exactly the same sequence and with the same types.
		dest.writeInt(entryId);
		dest.writeString(trimPrefix);
		dest.writeString(html);
		dest.writeString(romanization);
		dest.writeString(audioPath);
		dest.writeString(imagePath);
		dest.writeString(notes);
		dest.writeString(example);
		dest.writeString(category);
		dest.writeInt(dictionaryId);
		dest.writeLong(timestamp);
		// The method parameter also has the name flags, so this.flags is needed to write the field
		// rather than the argument.
		dest.writeInt(this.flags);
		dest.writeString(extra);
		dest.writeTypedList(media);
	}

	public static Parcelable.Creator<DictionaryEntry> CREATOR = new MultiParcelCreator(11);
}
