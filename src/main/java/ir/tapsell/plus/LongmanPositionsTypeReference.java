package ir.tapsell.plus;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

/**
 * Type token so fastjson can read the section positions of a Longman entry (section name to its
 * position).
 */
public final class LongmanPositionsTypeReference extends TypeReference<Map<String, Object>> {
}
