// Stand-in for the org.eclipse.recommenders.utils library, which no registry here serves: only the
// members this project calls.
package org.eclipse.recommenders.utils.gson;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.eclipse.recommenders.utils.names.IName;

/**
 * Writes a name as its identifier string.
 */
public class GsonNameSerializer implements JsonSerializer<IName> {

    @Override
    public JsonElement serialize(IName src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getIdentifier());
    }
}
