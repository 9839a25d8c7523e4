/*
 * Stand-in for ARCore and Sceneform, a device and a renderer that no registry serves. The database
 * is a UTF-8 text of image names, one a line.
 */
package com.google.ar.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class AugmentedImageDatabase {

    final Map<String, AugmentedImage> mImages = new HashMap<>();

    public static AugmentedImageDatabase deserialize(Session session, InputStream inputStream) throws IOException {
        AugmentedImageDatabase database = new AugmentedImageDatabase();
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                database.mImages.put(line.trim(), new AugmentedImage(line.trim()));
            }
        }
        return database;
    }
}
