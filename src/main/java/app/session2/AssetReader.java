/*
 * Reads a named asset file into one string; if the asset cannot be opened or read, the result is
 * empty text.
 */
package app.session2;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public static String readAsset(Context context, String filename) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open(filename)));
            String line = null;
            while ((line = reader.readLine()) != null) {
                // readLine strips line breaks and none are added back, so lines "a" and "b" join
                // as "ab".
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        return sb.toString();
    }
}
