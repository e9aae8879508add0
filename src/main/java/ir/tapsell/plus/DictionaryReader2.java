/*
 * Picks dictionary reading behaviour by kind. Kinds 0 and 1 read the same SQLite "word" table, as
 * Longman6Entry and Oald10Entry respectively, and kind 2 only overrides lookup with an online
 * title search. Every other kind, and every operation a kind does not handle, falls back to
 * DictionaryReader. buildQuery selects s_id, wname and a definition blob, and readEntry reads
 * exactly those three columns by index. getEntry loads one full row by s_id through the database
 * cache, and lookupPhrase returns only phonetics and sound paths for a case-insensitive exact
 * match. Compressed text blobs go through AppUtil.decompress and are decoded as UTF-8.
 */
package ir.tapsell.plus;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.calrirel.picodic.Dictionary;
import com.calrirel.picodic.DictionaryEntry;
import com.calrirel.picodic.dictionary.Longman6Entry;
import com.calrirel.picodic.dictionary.Oald10Entry;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONArray;

public final class DictionaryReader2 extends DictionaryReader {
	/**
	 * The kind is fixed at construction and is consulted by every override below.
	 */
	public final int kind;

	public DictionaryReader2(int kind) {
		this.kind = kind;
	}

	@Override
	public final DictionaryEntry getEntry(Context context, int entryId, int dictionaryId, boolean openExpanded) {
		// Kind 2 has no entry reader of its own, so it shares the default branch with unknown
		// kinds.
		switch (kind) {
			case 0:
				return getLongman6Entry(context, entryId, dictionaryId, openExpanded);
			case 1:
				return getOald10Entry(context, entryId, dictionaryId, openExpanded);
			default:
				return super.getEntry(context, entryId, dictionaryId, openExpanded);
		}
	}

	@Override
	public final LookupResult lookupPhrase(Context context, int dictionaryId, String word) {
		switch (kind) {
			case 0:
				return lookupLongman6Phrase(context, dictionaryId, word);
			case 1:
				return lookupOald10Phrase(context, dictionaryId, word);
			default:
				return super.lookupPhrase(context, dictionaryId, word);
		}
	}

	@Override
	public final ArrayList lookup(Context context, Dictionary dic, String word, int limit) {
		switch (kind) {
			case 0:
				return super.lookup(context, dic, word, limit);
			case 1:
				return super.lookup(context, dic, word, limit);
			case 2:
				// This branch needs no database: it returns an empty list when the network is
				// unavailable. Every title in the response becomes an entry, and limit plays no
				// part.
				Checks.checkNotNullParameter(dic, "dic");
				Checks.checkNotNullParameter(word, "word");
				ArrayList arrayList = new ArrayList();
				if (Checks.isNetworkAvailable(context)) {
					String lang = dic.getLangFrom();
					Checks.checkNotNull(lang);
					Cursor cursor = null;
					try {
						String[] columns = {"_id", "suggest_text_1", "suggest_intent_data"};
						MatrixCursor matrix = new MatrixCursor(columns);
						// The subdomain is the dictionary's source language, and the word is
						// URL-encoded as UTF-8. For example, lang "en" and word "ice cream" end
						// the URL with "ice+cream", because URLEncoder turns a space into '+'.
						String urlStr = "https://" + lang + "." + ErrorReporter.host + ErrorReporter.searchPath + URLEncoder.encode(word, "UTF-8");
						String response = Checks.fetchText(urlStr);
						JSONArray root = new JSONArray(response);
						// The response must be a JSON array whose element at index 1 is an array
						// of title strings. Any network or parse failure is swallowed, leaving
						// cursor null and the result empty.
						JSONArray titles = root.getJSONArray(1);
						int i = 0;
						for (int count = titles.length(); i < count; i++) {
							String title = titles.getString(i);
							String[] row = new String[3];
							row[0] = String.valueOf(i);
							row[1] = title;
							String domain = ErrorReporter.host;
							Checks.checkNotNull(title);
							// The link uses the "lang.m." subdomain with spaces turned into
							// underscores; for example, title "ice cream" gives
							// ".../wiki/ice_cream".
							row[2] = "https://" + lang + ".m." + domain + "/wiki/" + StringsKt.replace(title, ' ', '_', false);
							matrix.addRow(row);
						}
						// The cursor is assigned only after every row has been added, so a failure
						// midway discards the partial rows.
						cursor = matrix;
					} catch (Exception ignored) {
					}
					if (cursor != null) {
						while (cursor.moveToNext()) {
							DictionaryEntry entry = new DictionaryEntry();
							entry.trimPrefix = cursor.getString(1);
							entry.extra = cursor.getString(2);
							entry.dictionaryId = dic.getId();
							// Search titles carry no numeric id, so the title's hashCode stands
							// in. Two distinct titles with equal hashes would share an entryId.
							entry.entryId = entry.trimPrefix.hashCode();
							arrayList.add(entry);
						}
						cursor.close();
					}
				}
				return arrayList;
			default:
				return super.lookup(context, dic, word, limit);
		}
	}

	@Override
	public final CommandData buildQuery(Dictionary dic, String word, int limit, boolean exactMatch, boolean isEnglishToOther) {
		switch (kind) {
			case 0:
				Checks.checkNotNullParameter(dic, "dic");
				Checks.checkNotNullParameter(word, "word");
				// isEnglishToOther picks BriefDefinition instead of wmean as the third column, and
				// exactMatch picks "=" over "like" with a trailing '%'. For example, word "run",
				// exactMatch false and limit 20 give "... where wname like ? order by wname
				// collate nocase limit 20" with the parameter "run%". The word is bound as a
				// parameter, while limit is concatenated into the SQL.
				String header = !isEnglishToOther ? "wmean" : "BriefDefinition";
				String fun = exactMatch ? "=" : "like";
				String[] params = {word + (exactMatch ? "" : "%")};
				String command = "select s_id,wname," + header + " from word where wname " + fun + " ? order by wname collate nocase limit " + limit;
				return new CommandData(command, params);
			// Kind 1 builds exactly the same query as kind 0. Only readEntry differs, in the entry
			// type it creates.
			case 1:
				Checks.checkNotNullParameter(dic, "dic");
				Checks.checkNotNullParameter(word, "word");
				String header2 = !isEnglishToOther ? "wmean" : "BriefDefinition";
				String fun2 = exactMatch ? "=" : "like";
				String[] params2 = {word + (exactMatch ? "" : "%")};
				String command2 = "select s_id,wname," + header2 + " from word where wname " + fun2 + " ? order by wname collate nocase limit " + limit;
				return new CommandData(command2, params2);
			default:
				return super.buildQuery(dic, word, limit, exactMatch, isEnglishToOther);
		}
	}

	@Override
	public final DictionaryEntry readEntry(Cursor cursor, Dictionary dic, String defaultWordList, String bookPassword) {
		switch (kind) {
			case 0:
				Checks.checkNotNullParameter(dic, "dic");
				DictionaryEntry entry = new Longman6Entry();
				entry.trimPrefix = cursor.getString(1);
				entry.entryId = cursor.getInt(0);
				entry.dictionaryId = dic.getId();
				entry.extra = defaultWordList;
				// Column 2 is whichever definition column buildQuery selected. A null or
				// zero-length blob yields empty html instead of reaching decompress.
				if (cursor.isNull(2)) {
					entry.html = "";
				} else {
					byte[] blob = cursor.getBlob(2);
					Checks.checkNotNull(blob);
					if (blob.length == 0) {
						entry.html = "";
					} else {
						byte[] decompressedText = AppUtil.decompress(blob);
						entry.html = new String(decompressedText, Charsets2.UTF_8);
					}
				}
				return entry;
			case 1:
				Checks.checkNotNullParameter(dic, "dic");
				DictionaryEntry entry2 = new Oald10Entry();
				entry2.trimPrefix = cursor.getString(1);
				entry2.entryId = cursor.getInt(0);
				entry2.dictionaryId = dic.getId();
				entry2.extra = defaultWordList;
				if (cursor.isNull(2)) {
					entry2.html = "";
				} else {
					byte[] blob2 = cursor.getBlob(2);
					Checks.checkNotNull(blob2);
					if (blob2.length == 0) {
						entry2.html = "";
					} else {
						byte[] decompressedText2 = AppUtil.decompress(blob2);
						entry2.html = new String(decompressedText2, Charsets2.UTF_8);
					}
				}
				return entry2;
			default:
				return super.readEntry(cursor, dic, defaultWordList, bookPassword);
		}
	}

	/**
	 * Returns null when the dictionary id is unknown, when the database cannot be opened, or on
	 * any exception, which is reported with the id. When no row matches, the result is an empty
	 * Longman6Entry rather than null.
	 */
	private DictionaryEntry getLongman6Entry(Context context, int id, int dicId, boolean fromWON) {
		Dictionary dic = DictionaryDao.getById(context, dicId);
		if (dic == null) return null;
		String path = dic.getLocalPath(context);
		try {
			SQLiteDatabase db = PrivacyManager.getDatabaseCache().openDictionaryDatabase(dic);
			if (db == null) return null;
			// The column order fixes the indices 0 to 16 read below; change the two together.
			Cursor cursor = db.rawQuery("select s_id,wname,wmean,collocation,thesaurus,examples,phrases,wordorigin,verbtable,wordfamily,wordset,amPhonetic,brPhonetic,positions,amSoundPath,brSoundPath,BriefDefinition from word where s_id =" + id + " limit 1", null);
			Longman6Entry entry = new Longman6Entry();
			while (cursor.moveToNext()) {
				entry.trimPrefix = cursor.getString(1);
				entry.entryId = cursor.getInt(0);
				entry.dictionaryId = dicId;
				entry.extra = path;
				// wmean is decompressed with no null or empty check, unlike BriefDefinition at
				// index 16, which is checked first.
				byte[] wmean = AppUtil.decompress(cursor.getBlob(2));
				Regex htmlTagPattern = TextPatterns.HTML_TAG_PATTERN;
				Charset charset = AppDbUtils.utf8Charset();
				entry.html = new String(wmean, charset);
				// These blobs are stored as raw bytes; nothing here decompresses them.
				entry.collocation = cursor.getBlob(3);
				entry.thesaurus = cursor.getBlob(4);
				entry.examples = cursor.getBlob(5);
				entry.phrases = cursor.getBlob(6);
				entry.wordOrigin = cursor.getBlob(7);
				entry.verbTable = cursor.getBlob(8);
				entry.wordFamily = cursor.getBlob(9);
				entry.wordSet = cursor.getBlob(10);
				entry.amPhonetic = cursor.getString(11);
				entry.brPhonetic = cursor.getString(12);
				// A NULL positions column leaves positions null; otherwise fastjson parses the
				// JSON text with the given type reference.
				entry.positions = cursor.isNull(13) ? null : JSON.parseObject(cursor.getString(13), new LongmanPositionsTypeReference());
				entry.amSoundPath = cursor.getString(14);
				entry.brSoundPath = cursor.getString(15);
				// fall back to the British phonetic when the American one is missing
				String amPhonetic = entry.amPhonetic;
				if (amPhonetic == null || amPhonetic.length() == 0) {
					String brPhonetic = entry.brPhonetic;
					if (brPhonetic != null && brPhonetic.length() > 0) {
						entry.amPhonetic = entry.brPhonetic;
					}
				}
				byte[] brief = cursor.getBlob(16);
				if (brief != null && brief.length != 0) {
					byte[] b = AppUtil.decompress(brief);
					Charset briefCharset = AppDbUtils.utf8Charset();
					entry.briefDefinition = new String(b, briefCharset);
				}
			}
			cursor.close();
			// The database is closed only when the flag is true; otherwise it stays open after the
			// read.
			if (fromWON) {
				db.close();
			}
			return entry;
		} catch (Exception ex) {
			DictionaryReader.reportError(context, ex, "DictionaryReader-GetEntry", dic, "id:" + id);
		}
		return null;
	}

	/**
	 * This follows the same null and error rules as getLongman6Entry: the catch resets entry to
	 * null after reporting. It also rewrites word-list headwords into readable labels.
	 */
	private DictionaryEntry getOald10Entry(Context context, int id, int dicId, boolean fromWON) {
		Dictionary dic = DictionaryDao.getById(context, dicId);
		if (dic == null) return null;
		String path = dic.getLocalPath(context);
		Oald10Entry entry = null;
		try {
			SQLiteDatabase db = PrivacyManager.getDatabaseCache().openDictionaryDatabase(dic);
			if (db == null) return null;
			// Columns 0 to 8 here match the getters below by index.
			Cursor cursor = db.rawQuery("select s_id,wname,wmean,amPhonetic,brPhonetic,amSoundPath,brSoundPath,positions,BriefDefinition from word where s_id =" + id + " limit 1", null);
			entry = new Oald10Entry();
			if (cursor.moveToFirst()) {
				Oald10Entry e = entry;
				e.entryId = cursor.getInt(0);
				e.trimPrefix = cursor.getString(1);
				byte[] wmean = AppUtil.decompress(cursor.getBlob(2));
				Regex htmlTagPattern = TextPatterns.HTML_TAG_PATTERN;
				Charset charset = AppDbUtils.utf8Charset();
				e.html = new String(wmean, charset);
				e.dictionaryId = dicId;
				e.extra = path;
				e.amPhonetic = cursor.getString(3);
				e.brPhonetic = cursor.getString(4);
				e.amSoundPath = cursor.getString(5);
				e.brSoundPath = cursor.getString(6);
				e.positions = cursor.isNull(7) ? null : JSON.parseObject(cursor.getString(7), new StringMapTypeReference());
				byte[] brief = cursor.getBlob(8);
				if (brief != null && brief.length != 0) {
					byte[] b = AppUtil.decompress(brief);
					Charset briefCharset = AppDbUtils.utf8Charset();
					e.briefDefinition = new String(b, briefCharset);
				}
				String word = e.trimPrefix;
				Checks.checkNotNullExpressionValue(word, "Word");
				if (StringsKt.startsWith(word, "topic_", false)) {
					String word2 = e.trimPrefix;
					Checks.checkNotNullExpressionValue(word2, "Word");
					// If "_level" is absent, indexOf returns -1 and substring throws. The catch
					// then reports the failure and the method returns null.
					int start = StringsKt.indexOf(word2, "_level", 0, false);
					String word3 = e.trimPrefix;
					Checks.checkNotNullExpressionValue(word3, "Word");
					String level = WordLevels.extractLevel(word3);
					String word4 = e.trimPrefix;
					Checks.checkNotNullExpressionValue(word4, "Word");
					// The topic is the text between "topic_" (index 6) and "_level", with hyphens
					// turned into spaces. For example, "topic_food-drink_level..." gives "Topic
					// food drink(level X)", where X comes from WordLevels.extractLevel. No space
					// is written before "(level".
					String topic = word4.substring(6, start);
					Checks.checkNotNullExpressionValue(topic, "substring(...)");
					e.trimPrefix = "Topic " + StringsKt.replace(topic, "-", " ", false) + "(level " + level + ")";
				} else {
					String word2 = e.trimPrefix;
					Checks.checkNotNullExpressionValue(word2, "Word");
					if (StringsKt.startsWith(word2, "@ox", false)) {
						String word3 = e.trimPrefix;
						Checks.checkNotNullExpressionValue(word3, "Word");
						String level = WordLevels.extractLevel(word3);
						String word4 = e.trimPrefix;
						Checks.checkNotNullExpressionValue(word4, "Word");
						String word5 = e.trimPrefix;
						Checks.checkNotNullExpressionValue(word5, "Word");
						// The list tag runs from index 1 to the first '&'. For example,
						// "@ox3000&..." gives "ox3000", which selects the 3000 label; any other
						// tag selects the 5000 label.
						String substring = word4.substring(1, StringsKt.indexOf(word5, '&', 0, false));
						Checks.checkNotNullExpressionValue(substring, "substring(...)");
						boolean equals = substring.equals("ox3000");
						String prefix = equals ? "Oxford3000" : "Oxford5000";
						e.trimPrefix = prefix + " (level " + level + ')';
					} else {
						String word3 = e.trimPrefix;
						Checks.checkNotNullExpressionValue(word3, "Word");
						if (StringsKt.startsWith(word3, "@opal", false)) {
							String word4 = e.trimPrefix;
							Checks.checkNotNullExpressionValue(word4, "Word");
							String word5 = e.trimPrefix;
							Checks.checkNotNullExpressionValue(word5, "Word");
							// The level here is everything from the first '=' onward, with the '='
							// included. The label is then chosen from the tag up to '&', as in the
							// branch above.
							String level = word4.substring(StringsKt.indexOf(word5, "=", 0, false));
							Checks.checkNotNullExpressionValue(level, "substring(...)");
							String word6 = e.trimPrefix;
							Checks.checkNotNullExpressionValue(word6, "Word");
							String word7 = e.trimPrefix;
							Checks.checkNotNullExpressionValue(word7, "Word");
							String substring2 = word6.substring(1, StringsKt.indexOf(word7, '&', 0, false));
							Checks.checkNotNullExpressionValue(substring2, "substring(...)");
							boolean equals2 = substring2.equals("ox3000");
							String prefix2 = equals2 ? "Oxford3000" : "Oxford5000";
							e.trimPrefix = prefix2 + " (level " + level + ')';
						}
					}
				}
			}
			cursor.close();
			if (fromWON) {
				db.close();
			}
		} catch (Exception ex) {
			DictionaryReader.reportError(context, ex, "DictionaryReader-GetEntry", dic, "id:" + id);
			entry = null;
		}
		return entry;
	}

	/**
	 * Looks up a case-insensitive exact match and uses only the first row. It applies the same
	 * American-from-British phonetic fallback as getLongman6Entry. Any Throwable is swallowed and
	 * yields null.
	 */
	private LookupResult lookupLongman6Phrase(Context context, int dicId, String word) {
		Checks.checkNotNullParameter(word, "word");
		Dictionary dic = DictionaryDao.getById(context, dicId);
		LookupResult result = null;
		try {
			SQLiteDatabase db = PrivacyManager.getDatabaseCache().openDictionaryDatabase(dic);
			if (db == null) return null;
			Cursor cursor = db.rawQuery("select s_id,amPhonetic,brPhonetic,amSoundPath,brSoundPath from word where wname = ? collate nocase limit 1", new String[]{word});
			if (cursor.moveToFirst()) {
				String brPhonetic = cursor.getString(2);
				String amPhonetic = cursor.getString(1);
				if (amPhonetic == null || amPhonetic.length() == 0) {
					if (brPhonetic != null && brPhonetic.length() > 0) {
						amPhonetic = brPhonetic;
					}
				}
				// LookupResult receives the British values before the American ones: brPhonetic,
				// amPhonetic, then the British sound (column 4) and the American sound (column 3).
				result = new LookupResult(dicId, brPhonetic, amPhonetic, cursor.getString(4), cursor.getString(3));
			}
			cursor.close();
			// Unlike getEntry, this method always closes the database after the lookup.
			db.close();
		} catch (Throwable ignored) {
		}
		return result;
	}

	/**
	 * Same as lookupLongman6Phrase, except that an empty American phonetic is passed through
	 * unchanged.
	 */
	private LookupResult lookupOald10Phrase(Context context, int dicId, String word) {
		Checks.checkNotNullParameter(word, "word");
		Dictionary dic = DictionaryDao.getById(context, dicId);
		LookupResult result = null;
		try {
			SQLiteDatabase db = PrivacyManager.getDatabaseCache().openDictionaryDatabase(dic);
			if (db == null) return null;
			Cursor cursor = db.rawQuery("select s_id,amPhonetic,brPhonetic,amSoundPath,brSoundPath from word where wname = ? collate nocase limit 1", new String[]{word});
			if (cursor.moveToFirst()) {
				result = new LookupResult(dicId, cursor.getString(2), cursor.getString(1), cursor.getString(4), cursor.getString(3));
			}
			cursor.close();
			db.close();
		} catch (Throwable ignored) {
		}
		return result;
	}
}
