// Stand-in for the org.eclipse.recommenders.utils library, which no registry here serves: only the
// members this project calls.
package org.eclipse.recommenders.utils.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import org.eclipse.recommenders.utils.names.ITypeName;
import org.eclipse.recommenders.utils.names.VmTypeName;

public class GsonTypeNameDeserializer implements JsonDeserializer<ITypeName> {

    @Override
    public ITypeName deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return VmTypeName.get(json.getAsString());
    }
}
