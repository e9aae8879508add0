package ir.tapsell.plus;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.calrirel.picodic.translate.Language;
import com.calrirel.picodic.translate.TranslateDictEntry;
import com.calrirel.picodic.translate.TranslateResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Translator that requests translations from a web service and parses the results.
 *
 */
public final class Co {

    /**
     * Keyed by the requireDictionary flag. The template holds the URL template in url and the
     * User-Agent in agent. A missing key makes W fetch details from the server instead.
     */
    public static final HashMap<Boolean, TranslateTemplate> f = new HashMap<>();

    public static Co g;

    /**
     * Adds the dictionary entries of the given array to the result, grouped by part of speech.
     */
    public static void R(JSONArray jsonArray, TranslateResult result, String srcLang) {
        try {
            int i;
            int j;
            boolean isEmpty = jsonArray.length() <= 0;
            if (!isEmpty) {
                // A JSONException anywhere stops the whole loop, but entries already added to the
                // result stay.
                for (int postitionCount = 0; postitionCount < jsonArray.length(); postitionCount++) {
                    if (!jsonArray.isNull(postitionCount)) {
                        JSONObject posObject = jsonArray.getJSONObject(postitionCount);
                        // A missing or empty pos becomes "", which U returns unchanged as the
                        // group name.
                        String posType =
                                (!posObject.isNull("pos") &&       // if pos not null
                                        !TextUtils.isEmpty(posObject.getString("pos")))    // and not empty
                                        ? posObject.getString("pos")           // get pos
                                        : "";                               // else note that it's empty
                        if (posObject.isNull("entry")) {
                            continue;
                        }
                        String STR_COMMA_SPACE = ", ";
                        // Right-to-left languages get an Arabic comma plus a space. Both
                        // separators are two characters long, which the trim below relies on.
                        if (LanguageChecker.isRightToLeft(srcLang)) {
                            STR_COMMA_SPACE = "\u060c ";
                        }
                        JSONArray entries = posObject.getJSONArray("entry");
                        int jArrLen = entries.length();
                        if (jArrLen > 0) {
                            for (j = 0; j < jArrLen; j++) {
                                if (!entries.isNull(j)) {
                                    JSONObject entry = entries.getJSONObject(j);
                                    String word = entry.getString("word");
                                    String reverseTranslation = "";
                                    JSONArray reverse_translations = entry.getJSONArray("reverse_translation");
                                    int lenRevTrans = reverse_translations.length();
                                    for (i = 0; i < lenRevTrans; i++) {
                                        // For example, ["a", "b"] builds "a, b, ", and dropping
                                        // the last two characters gives "a, b".
                                        reverseTranslation = (reverseTranslation + reverse_translations.getString(i)) + STR_COMMA_SPACE;
                                    }
                                    if (lenRevTrans > 0) {
                                        //eliminate the trailing comma
                                        reverseTranslation = reverseTranslation.substring(0, reverseTranslation.length() - 2);
                                    }
                                    result.addEntry(U(posType),
                                            new TranslateDictEntry(result, word, reverseTranslation));
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ErrorLogger.logException("GTT-createDictionary", e);
            e.printStackTrace();
        }
    }

    /**
     * word is the raw JSON response text and sl the requested source language. It returns null on
     * any failure, including an empty srclangs array.
     */
    public static TranslateResult S(String word, String sl) {
        TranslateResult result = new TranslateResult();
        try {
            JSONObject jsonObject = new JSONObject(word);

            jsonObject.optString("src");          // detected src lang (read but not used)
            // This value is overwritten by srclangs_confidences when a valid language is detected.
            double dConf = jsonObject.optDouble("confidence");    // confidence (of detected source lang)

            // first get the translations
            if (!jsonObject.isNull("sentences")) {
                JSONArray jsonArray = jsonObject.getJSONArray("sentences");

                // The sentence pieces are concatenated in array order to form the full translation
                // and transliterations.
                for (int i = 0; i < jsonArray.length(); i++) {
                    if (!jsonArray.isNull(i)) {
                        JSONObject sentenceObject = jsonArray.getJSONObject(i);
                        if (sentenceObject.has("trans")) {
                            result.outputText = result.outputText + sentenceObject.getString("trans");
                        }
                        if (sentenceObject.has("src_translit")) {
                            result.srcTranslit = result.srcTranslit + sentenceObject.getString("src_translit");
                        }
                        if (sentenceObject.has("translit")) {
                            result.destTranslit = result.destTranslit + sentenceObject.getString("translit");
                        }
                    }
                }
            }

            // second get dictionary items
            if (!jsonObject.isNull("dict")) {
                JSONArray dict = jsonObject.getJSONArray("dict");
                result.dictionaryJSON = dict.toString();
                R(dict, result, sl);
            }

            // third check whether the detected language differs from the specified language
            if (!jsonObject.isNull("ld_result")) {
                JSONObject ld_result = jsonObject.getJSONObject("ld_result");

                //first get detected language
                if (ld_result.has("srclangs")) {
                    JSONArray arr_srclangs = ld_result.getJSONArray("srclangs");
                    String detected = arr_srclangs.getString(0);

                    // only if has valid language
                    if (LanguageChecker.getLanguageByShortName(detected) != null) {
                        JSONArray arr_srclangs_conf = ld_result.getJSONArray("srclangs_confidences");
                        dConf = arr_srclangs_conf.getDouble(0);

                        // In auto-detect mode the detected language is only recorded. Otherwise a
                        // switch is suggested only when confidence exceeds 0.7.
                        if (sl.equals(Language.AutoDetect.getShortName())) {
                            result.detection_SrcLang = detected;
                        } else if (!detected.equals(sl) && dConf > 0.7) {
                            // detected language is confident and different from user selected
                            result.detection_SrcLang = detected;
                            result.detection_ChangeLang = true;
                        }
                    }
                }
            }

            //fourth is spell corrections
            if (!jsonObject.isNull("spell")) {
                JSONObject spell_check_result = jsonObject.getJSONObject("spell");

                String spell_res = spell_check_result.optString("spell_res"); //suggested spelling
                JSONArray arr_correction_type = spell_check_result.optJSONArray("correction_type");
                if (arr_correction_type != null && arr_correction_type.length() > 0) {
                    //first element is the type of spelling correction
                    result.spell_Correction_Type = arr_correction_type.getInt(0);
                }
                if (!TextUtils.isEmpty(spell_res) && !spell_res.equalsIgnoreCase(word)) {
                    result.spell_SpellRes = spell_res;
                }
            }
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
            ErrorLogger.logException("GTT-doParse", e);
            return null;
        }
    }

    /**
     * Translate English part of speeches to Persian.
     *
     * @param src English word
     * @return Translated word to Persian
     */
    public static String U(String src) {

        // The result is lower-cased and trimmed, so an unknown value such as " Foo " comes back as
        // "foo".
        src = src.toLowerCase().trim();
        if (src.equalsIgnoreCase("noun")) return "\u0627\u0633\u0645";
        if (src.equalsIgnoreCase("verb")) return "\u0641\u0639\u0644";
        if (src.equalsIgnoreCase("pronoun")) return "\u0636\u0645\u06cc\u0631";
        if (src.equalsIgnoreCase("adjective")) return "\u0635\u0641\u062a";
        if (src.equalsIgnoreCase("adverb")) return "\u0642\u06cc\u062f";
        if (src.equalsIgnoreCase("preposition")) return "\u062d\u0631\u0641 \u0627\u0636\u0627\u0641\u0647";
        if (src.equalsIgnoreCase("conjunction")) return "\u062d\u0631\u0641 \u0631\u0628\u0637";
        if (src.equalsIgnoreCase("interjection")) return "\u062d\u0631\u0641 \u0635\u062f\u0627\u062f\u0627\u0631";
        if (src.equalsIgnoreCase("article")) return "\u062d\u0631\u0641 \u062a\u0639\u0631\u06cc\u0641";
        if (src.equalsIgnoreCase("particle")) return "\u062d\u0631\u0641";
        if (src.equalsIgnoreCase("prefix")) return "\u067e\u06cc\u0634\u0648\u0646\u062f";
        if (src.equalsIgnoreCase("suffix")) return "\u067e\u0633\u0648\u0646\u062f";

        //if not found in above English part of speeches,
        //then it could be unknown language and return it as it is
        return src;
    }

    public static void V(Context context, int id, String translatedWord, String sourceLang, String destinationLang,
        boolean requireDictionary, int tryCount, boolean isRetry, TranslateCallback responseCallback) {

        String str = "0";

        HashMap<String, String> params = new HashMap<>();
        params.put("word", translatedWord);
        params.put("engine", "11");

        // tryCount 1 selects enginever 2 and 2 selects 3; any other count, including 0, selects 1.
        if (tryCount == 1) {
            params.put("enginever", "2");
        } else if (tryCount == 2) {
            params.put("enginever", "3");
        } else {
            params.put("enginever", "1");
        }
        params.put("sl", sourceLang);
        params.put("tl", destinationLang);
        params.put("hl", "en");
        params.put("br", Build.VERSION.RELEASE);
        params.put("model", Settings2.getDeviceModel());
        params.put("userId", ErrorLogger.getUserId(context));

        // The dtl flag is "1" when dictionary entries are wanted, else "0".
        if (requireDictionary) {
            str = "1";
        }
        params.put("dtl", str);

        // The response is handled by ServerRequest, which receives the caller's callback plus the retry
        // and dictionary flags.
        WebServiceTask request = WebServiceUtils.buildRequest(context, "translator/getdetailv4");
        request.mData = params;
        request.addTrackingInfo(id);
        request.executeAsync(new ServerRequest(responseCallback, isRetry, requireDictionary));
    }

    public final void T(Context context, String str, String sourceLang, String destinationLang,
        boolean requireDictionary, TranslateCallback listener) {
        // The caller must ensure the key exists, since a missing entry makes config null and the
        // next line throws. W checks this before calling.
        TranslateTemplate config = f.get(requireDictionary);
        String urlTemplate = config.url;
        String userAgent = config.agent;


        // str is substituted as given, so it must already be URL-encoded. W passes the encoded
        // text.
        String concatenateStr = urlTemplate.replace("${word}", str)
                .replace("${sourceLang}", sourceLang)
                .replace("${targetLang}", destinationLang)
                .replace("${hl}", "en");

        HashMap<String, String> params = new HashMap<>();
        params.put("User-Agent", userAgent);
        NetworkManager.getInstance().get(concatenateStr, params, null, false,
                new TranslateResponseParser(this, listener, sourceLang, destinationLang, context));
    }

    public final void W(Context context, int id, String text, String sourceLang, String destinationLang,
        boolean requireDictionary, int tryCount, boolean isRetry, TranslateCallback callback) {
        String encodedText;
        try {
            if (LanguageChecker.isRightToLeft(sourceLang)) {
                // Right-to-left text has its digits made English before encoding.
                text = ServiceInitializer.toEnglishDigits(text);
            }
            encodedText = URLEncoder.encode(text, "UTF-8");
            // Without a stored URL template the details are requested from the server
            if (!f.containsKey(requireDictionary)) {
                TranslateCallbackWrapper detailCallback = new TranslateCallbackWrapper(this,
                        callback, context, id, encodedText, sourceLang, destinationLang, requireDictionary);
                V(context, id, text, sourceLang, destinationLang, requireDictionary, tryCount,
                        isRetry, detailCallback);
                return;
            }
            // The retry callback gets the raw text and tryCount so a failed attempt can be repeated.
            RetryTranslateCallback retryCallback = new RetryTranslateCallback(this,
                    tryCount, context, id, text, sourceLang, destinationLang, requireDictionary, callback, isRetry);
            T(context, encodedText, sourceLang, destinationLang,
                    requireDictionary, retryCallback);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
