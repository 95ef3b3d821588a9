/*
 * Gson asks this factory about each type it meets, and the factory answers only for Multiset
 * types. For those it finds the element type and returns an adapter that passes every element to
 * the adapter Gson already has for that type.
 */
package com.fenvivel.woodstock.core.gson;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Multiset;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Writes a Multiset as an array of [element, count] pairs and reads it back into a HashMultiset. The
 * elements go through the adapter that Gson has for the Multiset's element type.
 */
public class MultisetTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        // Returning null tells Gson that this factory does not handle the type, so Gson tries its
        // other factories.
        if (!Multiset.class.isAssignableFrom(typeToken.getRawType())) {
            return null;
        }
        Type type = typeToken.getType();
        // A raw Multiset has no type argument, so its elements fall back to Gson's adapter for
        // Object.
        Type elementType = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0]
                : Object.class;
        // The raw construction is why unchecked and rawtypes are suppressed; the adapter is
        // returned as TypeAdapter<T> without a check.
        return new MultisetTypeAdapter(gson.getAdapter(TypeToken.get(elementType)));
    }

    private static class MultisetTypeAdapter<E> extends TypeAdapter<Multiset<E>> {

        private final TypeAdapter<E> elementAdapter;

        MultisetTypeAdapter(TypeAdapter<E> elementAdapter) {
            this.elementAdapter = elementAdapter;
        }

        @Override
        public void write(JsonWriter out, Multiset<E> multiset) throws IOException {
            out.beginArray();
            // Each distinct element is written once with its count. For example, {add, add, size}
            // becomes [[add,2],[size,1]]. Pair order follows the multiset's entry order.
            for (Multiset.Entry<E> entry : multiset.entrySet()) {
                out.beginArray();
                elementAdapter.write(out, entry.getElement());
                out.value(entry.getCount());
                out.endArray();
            }
            out.endArray();
        }

        @Override
        public Multiset<E> read(JsonReader in) throws IOException {
            // A HashMultiset is always built, whatever Multiset implementation was declared.
            Multiset<E> multiset = HashMultiset.create();
            in.beginArray();
            while (in.hasNext()) {
                in.beginArray();
                E element = elementAdapter.read(in);
                // add(element, n) adds n occurrences at once. Two pairs with the same element sum
                // their counts, a count of 0 adds nothing, and Guava throws
                // IllegalArgumentException for a negative count.
                multiset.add(element, in.nextInt());
                in.endArray();
            }
            in.endArray();
            return multiset;
        }
    }
}
