/*
 * Serializes an Aether artifact as one JSON string, its group, artifact and version joined by
 * colons, and reads such a string back by passing it to DefaultArtifact's coordinate parser.
 */
package com.fenvivel.woodstock.core.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import org.sonatype.aether.artifact.Artifact;
import org.sonatype.aether.util.artifact.DefaultArtifact;

public class ArtifactTypeAdapter extends TypeAdapter<Artifact> {

    @Override
    public void write(JsonWriter out, Artifact coordinate) throws IOException {
        StringBuilder builder = new StringBuilder();
        builder.append(coordinate.getGroupId());
        builder.append(':');
        builder.append(coordinate.getArtifactId());
        builder.append(':');
        builder.append(coordinate.getVersion());

        out.value(builder.toString());
    }

    @Override
    public Artifact read(JsonReader in) throws IOException {
        String coordinate = in.nextString();
        // Only the three written parts come back; extension and classifier take whatever defaults
        // DefaultArtifact's parser gives a three-part coordinate.
        return new DefaultArtifact(coordinate);
    }
}
