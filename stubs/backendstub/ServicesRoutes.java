// Stand-in for the app's backend: the paths of update check, push alias and location.
package backendstub;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The version check (Pub/Android_vck) and the push alias (amap/login) are SettingsRoutes' and AccountRoutes'; the app sends its
 * location to AMap's nearby service, not here. This serves the file the version check links to.
 */
final class ServicesRoutes {

    private ServicesRoutes() {
    }

    static void register(Backend b) {
        JSONObject latest = b.seed.getJSONObject("latestVersion");
        // A small archive naming the version it stands for.
        b.on(latest.getString("url"), r -> {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("version.txt"));
                zip.write((latest.getString("name") + "-" + latest.getString("versionname")).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return bytes.toByteArray();
        });
    }
}
