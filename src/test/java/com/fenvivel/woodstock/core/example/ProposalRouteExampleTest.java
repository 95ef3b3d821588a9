/*
 * Runs the example's main against a temporary folder, then parses each expected file and checks
 * its entry count and the artifact of every entry.
 */
package com.fenvivel.woodstock.core.example;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProposalRouteExampleTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writesOneJsonListPerProject() throws Exception {
        // main stops the context before returning, which forces the open groups to be written, so
        // the files can be read at once.
        ProposalRouteExample.main(new String[] { folder.getRoot().getPath() });

        // app received a call and a constructor proposal, so its file holds 2 entries; lib
        // received a single call proposal.
        assertProposals("org/example/app/1.0/app-1.0-calls.json", "org.example:app:1.0", 2);
        assertProposals("org/example/lib/2.1/lib-2.1-calls.json", "org.example:lib:2.1", 1);
    }

    private void assertProposals(String path, String coordinate, int count) throws Exception {
        try (Reader reader = new FileReader(new File(folder.getRoot(), path))) {
            JsonArray proposals = JsonParser.parseReader(reader).getAsJsonArray();
            assertEquals(count, proposals.size());
            for (int i = 0; i < count; i++) {
                // Each entry's receiverCoordinate must be the coordinate string of the artifact
                // the file is named after.
                assertEquals(coordinate, proposals.get(i).getAsJsonObject().get("receiverCoordinate").getAsString());
            }
        }
    }
}
