/*
 * Checks the JSON form JsonSupport's Gson gives proposals, package names and call frequency
 * models. Each must read back equal to what was written. The test also fixes field formats: the
 * artifact coordinate, the timestamp pattern and dotted package names.
 */
package com.fenvivel.woodstock.core.gson;

import static org.junit.Assert.assertEquals;

import com.fenvivel.woodstock.core.CallFrequencyModel;
import com.fenvivel.woodstock.core.RememberedCallProposal;
import com.fenvivel.woodstock.core.RememberedConstructorProposal;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;

import org.eclipse.recommenders.utils.names.IMethodName;
import org.eclipse.recommenders.utils.names.IPackageName;
import org.eclipse.recommenders.utils.names.VmMethodName;
import org.eclipse.recommenders.utils.names.VmPackageName;
import org.eclipse.recommenders.utils.names.VmTypeName;
import org.junit.Test;
import org.sonatype.aether.util.artifact.DefaultArtifact;

public class JsonSupportTest {

    @Test
    public void callProposalReadsBackEqual() {
        RememberedCallProposal proposal = new RememberedCallProposal("dev@example.org",
                new DefaultArtifact("org.example:lib:1.0"), VmTypeName.get("Ljava/util/List"),
                VmMethodName.get("Ljava/util/List.size()I"));
        String json = JsonSupport.gson.toJson(proposal);
        JsonObject object = JsonSupport.gson.fromJson(json, JsonObject.class);

        // Reading the JSON back must give an equal proposal, so every field that equals compares
        // must survive the round trip.
        assertEquals(proposal, JsonSupport.gson.fromJson(json, RememberedCallProposal.class));
        // The artifact is written as its groupId:artifactId:version coordinate string.
        assertEquals("org.example:lib:1.0", object.get("receiverCoordinate").getAsString());
        // The timestamp is written to the millisecond with no zone, in the pattern
        // SimpleDateFormat formats here in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(proposal.getTimestamp()),
                object.get("timestamp").getAsString());
    }

    @Test
    public void constructorProposalReadsBackEqual() {
        RememberedConstructorProposal proposal = new RememberedConstructorProposal(null,
                new DefaultArtifact("org.example:lib:1.0"), VmTypeName.get("Ljava/util/List"),
                VmMethodName.get("Ljava/util/ArrayList.<init>()V"));

        // The constructor proposal, whose e-mail is null, must also read back equal.
        assertEquals(proposal,
                JsonSupport.gson.fromJson(JsonSupport.gson.toJson(proposal), RememberedConstructorProposal.class));
    }

    @Test
    public void packageNamesAreWrittenDotted() {
        // The slashed identifier java/util is written with dots.
        assertEquals("\"java.util\"", JsonSupport.gson.toJson(VmPackageName.get("java/util"), IPackageName.class));
        // Dotted text reads back as the slashed VmPackageName. Package names compare by
        // identifier, so only "java/util" would be equal here.
        assertEquals(VmPackageName.get("java/util"), JsonSupport.gson.fromJson("\"java.util\"", IPackageName.class));
    }

    @Test
    public void frequencyModelKeepsEveryCount() {
        IMethodName add = VmMethodName.get("Ljava/util/List.add(Ljava/lang/Object;)Z");
        IMethodName size = VmMethodName.get("Ljava/util/List.size()I");
        CallFrequencyModel model = new CallFrequencyModel(VmTypeName.get("Ljava/util/List"));
        model.addCall(add);
        model.addCall(add);
        model.addCall(size);

        // The receiver type and every per-method count must survive toJson followed by fromJson.
        CallFrequencyModel read = JsonSupport.gson.fromJson(JsonSupport.gson.toJson(model), CallFrequencyModel.class);
        assertEquals(VmTypeName.get("Ljava/util/List"), read.getReceiverType());
        assertEquals(2, read.getNumberOfCalls(add));
        assertEquals(1, read.getNumberOfCalls(size));
        // The total after reading must still be the sum 2 + 1.
        assertEquals(3, read.getTotalNumberOfCalls());
    }
}
