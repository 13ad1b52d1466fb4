// Build tool: copies Glide 3.7.0's classes into a folder with its four android.support.v4.app
// references pointed at androidx.fragment.app, so Glide.with(androidx activity/fragment) compiles
// and runs. Usage: java -cp asm.jar:asm-commons.jar GlideRemap.java glide.jar outDir
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class GlideRemap {
    public static void main(String[] args) throws IOException {
        Map<String, String> map = new HashMap<>();
        for (String c : new String[]{"Fragment", "FragmentActivity", "FragmentManager", "FragmentTransaction"}) {
            map.put("android/support/v4/app/" + c, "androidx/fragment/app/" + c);
        }
        Remapper remapper = new SimpleRemapper(map);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/")) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    bytes = writer.toByteArray();
                }
                Path out = Paths.get(args[1], e.getName());
                Files.createDirectories(out.getParent());
                Files.write(out, bytes);
            }
        }
    }
}
