/*
 * Converts between Parameters maps and JSON objects for Gson. serialize writes each named entry as
 * an object member, and deserialize rebuilds a HashMapParameters from an object's members.
 * createInstance supplies that empty map both to Gson and to deserialize.
 */
package com.talrafen.core.json;

import com.google.gson.InstanceCreator;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.talrafen.core.log.LogUtil;
import com.talrafen.core.util.HashMapParameters;
import com.talrafen.core.util.Parameters;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Map;

public class ParametersTypeAdapter implements JsonSerializer<Parameters>, JsonDeserializer<Parameters>, InstanceCreator<Parameters> {

	@Override
	public Parameters deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		Parameters<Object> map = this.createInstance(typeOfT);
		// Values are typed by the first type argument, so a Parameters<Integer> read from {"a":1}
		// stores 1 under "a". A raw Parameters type is only logged, and the map comes back empty.
		if (typeOfT instanceof ParameterizedType) {
			ParameterizedType ptype = (ParameterizedType) typeOfT;
			// getAsJsonObject throws when the element is not a JSON object, so arrays and
			// primitives fail here.
			for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
				Object key = context.deserialize(new JsonPrimitive(entry.getKey()), String.class);
				Object value = context.deserialize(entry.getValue(), ptype.getActualTypeArguments()[0]);
				map.setObject(String.valueOf(key), value);
			}
		} else {
			LogUtil.error("Invalid ParameterizedType for " + typeOfT);
		}
		return map;
	}

	@Override
	public JsonElement serialize(Parameters src, Type typeOfSrc, JsonSerializationContext context) {
		JsonObject map = new JsonObject();
		JsonElement valueElement;
		int i = 0;
		Type childGenericType = null;
		for (Iterator<String> keys = src.getNames(); keys.hasNext(); ) {
			String key = keys.next();
			Object value = src.getObject(key);
			// Null values become JsonNull, so their keys stay in the output.
			if (value == null) {
				valueElement = new JsonNull();
			} else {
				// With i left at 0, each value is serialized by its own runtime class.
				valueElement = context.serialize(value, i == 0 ? value.getClass() : childGenericType);
			}
			map.add(key, valueElement);
		}
		return map;
	}

	@Override
	public Parameters createInstance(Type type) {
		return new HashMapParameters();
	}
}
