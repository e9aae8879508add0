/*
 * Plain holder with public fields; Positions keeps the nested parts of speech as a raw fastjson
 * JSONArray, which is read later rather than mapped to classes.
 */
package ir.tapsell.plus;

import com.alibaba.fastjson.JSONArray;

/**
 * An entry of the paid dictionary as ActivityDicPro parses it: the word, its British and American
 * pronunciations and its parts of speech (Positions, each with Definitions and their Examples).
 */
public class DicProEntry {
    public String Text;
    public String PronUk;
    public String PronUs;
    public JSONArray Positions;
}
