// Stand-in for B4A's File object (anywheresoftware.b4a.objects.streams.File): files by
// folder and name on java.io, the app's assets under File.DirAssets, and text streams.
package anywheresoftware.b4a.objects.streams;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
    private static final String ASSETS = "AssetsDir";

    public String getDirAssets() {
        return ASSETS;
    }

    public String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public String getDirRootExternal() {
        return android.os.Environment.getExternalStorageDirectory().toString();
    }

    private static java.io.File file(String dir, String name) {
        return dir.length() == 0 ? new java.io.File(name) : new java.io.File(dir, name);
    }

    public boolean Exists(String dir, String name) throws IOException {
        if (ASSETS.equals(dir)) {
            try (InputStream in = BA.applicationContext.getAssets().open(name)) {
                return true;
            } catch (IOException e) {
                return false;
            }
        }
        return file(dir, name).exists();
    }

    public boolean Delete(String dir, String name) {
        return file(dir, name).delete();
    }

    public void MakeDir(String parent, String dir) {
        file(parent, dir).mkdirs();
    }

    public void Copy(String dirSource, String nameSource, String dirTarget, String nameTarget) throws IOException {
        try (InputStream in = OpenInput(dirSource, nameSource).getObject()) {
            Files.copy(in, file(dirTarget, nameTarget).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public InputStreamWrapper OpenInput(String dir, String name) throws IOException {
        InputStreamWrapper w = new InputStreamWrapper();
        w.setObject(ASSETS.equals(dir) ? BA.applicationContext.getAssets().open(name) : new FileInputStream(file(dir, name)));
        return w;
    }

    public OutputStreamWrapper OpenOutput(String dir, String name, boolean append) throws IOException {
        OutputStreamWrapper w = new OutputStreamWrapper();
        w.setObject(new FileOutputStream(file(dir, name), append));
        return w;
    }

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
    }

    public static class TextReaderWrapper extends AbsObjectWrapper<BufferedReader> {
        public void Initialize(InputStream in) {
            setObject(new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)));
        }

        public String ReadLine() throws IOException {
            return getObject().readLine();
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static class TextWriterWrapper extends AbsObjectWrapper<Writer> {
        public void Initialize(OutputStream out) {
            setObject(new OutputStreamWriter(out, StandardCharsets.UTF_8));
        }

        public void WriteLine(String text) throws IOException {
            getObject().write(text + "\n");
        }

        public void Close() throws IOException {
            getObject().close();
        }
    }
}
