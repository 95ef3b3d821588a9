/*
 * Holds one shared Gson instance set up for this code's JSON: recommenders name types, Aether
 * artifacts as coordinate strings, package names in dotted form, and multisets through a factory.
 * The two nested classes convert package names between slash-separated VM identifiers and dotted
 * JSON strings.
 */
package com.fenvivel.woodstock.core.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.eclipse.recommenders.utils.gson.GsonMethodNameDeserializer;
import org.eclipse.recommenders.utils.gson.GsonNameSerializer;
import org.eclipse.recommenders.utils.gson.GsonTypeNameDeserializer;
import org.eclipse.recommenders.utils.names.IMethodName;
import org.eclipse.recommenders.utils.names.IPackageName;
import org.eclipse.recommenders.utils.names.ITypeName;
import org.eclipse.recommenders.utils.names.VmPackageName;
import org.sonatype.aether.artifact.Artifact;

public class JsonSupport {

	public static class GsonPackageNameSerializer implements JsonSerializer<IPackageName> {
		@Override
		public JsonElement serialize(IPackageName src, Type typeOfSrc, JsonSerializationContext context) {
			// VM identifiers use slashes, so "java/util" is written as "java.util".
			return new JsonPrimitive(src.getIdentifier().replace('/', '.'));
		}
	}

	public static class GsonPackageNameDeserializer implements JsonDeserializer<IPackageName> {
		@Override
		public IPackageName deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
			String identifier = json.getAsString();
			// Reverses the serializer: "java.util" becomes "java/util" before the lookup through
			// VmPackageName.get.
			return VmPackageName.get(identifier.replace('.', '/'));
		}
	}

	/**
	 * Each name type gets a serializer and a deserializer registered separately, and Gson uses
	 * each one for its own direction. Artifact uses a hierarchy adapter so concrete classes such
	 * as DefaultArtifact match too. Dates carry milliseconds but no time zone.
	 */
	public static Gson gson = new GsonBuilder()
			.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
			.registerTypeAdapter(ITypeName.class, new GsonNameSerializer())
			.registerTypeAdapter(ITypeName.class, new GsonTypeNameDeserializer())
			.registerTypeAdapter(IMethodName.class, new GsonNameSerializer())
			.registerTypeAdapter(IMethodName.class, new GsonMethodNameDeserializer())
			.registerTypeHierarchyAdapter(Artifact.class, new ArtifactTypeAdapter())
			.registerTypeAdapter(IPackageName.class, new GsonPackageNameSerializer())
			.registerTypeAdapter(IPackageName.class, new GsonPackageNameDeserializer())
			.registerTypeAdapterFactory(new MultisetTypeAdapterFactory())
			.create();
}
