/*
 * Captures the generic type Map<String, ? extends String> for fastjson, which reads it from this
 * subclass's generic superclass.
 */
package ir.tapsell.plus;

import com.alibaba.fastjson.TypeReference;

import java.util.Map;

public final class StringMapTypeReference extends TypeReference<Map<String, ? extends String>> {
}
