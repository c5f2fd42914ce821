/*
 * Checks that ClangFormat rewrites a C file in place, once from an inline style string and once
 * from a YAML style file. Each result is compared with the layout built by indented().
 */
package com.ralvinix.toolchain.external;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ClangFormatTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Each test writes its own main.c into a fresh temporary folder; newFile throws if the name
     * already exists, so it is called once per test.
     */
    private Path unformatted() throws Exception {
        return Files.write(folder.newFile("main.c").toPath(),
                Collections.singletonList("int main(){int a=1;return a;}"));
    }

    /**
     * The indent string sets the body's indentation: IndentWidth 8 expects eight spaces and
     * IndentWidth 3 expects three. The final newline is part of the expected text.
     */
    private static String indented(String indent) {
        return "int main() {\n" + indent + "int a = 1;\n" + indent + "return a;\n}\n";
    }

    @Test
    public void formatsInPlaceFromAStyleString() throws Exception {
        Path file = unformatted();
        new ClangFormat().formatFile(file, "{BasedOnStyle: LLVM, IndentWidth: 8}");
        assertEquals(indented("        "), new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }

    @Test
    public void formatsInPlaceFromAYamlStyleFile() throws Exception {
        Path file = unformatted();
        Path style = Files.write(folder.newFile("style.yaml").toPath(),
                Arrays.asList("BasedOnStyle: LLVM", "IndentWidth: 3"));
        new ClangFormat().formatFile(file, style);
        assertEquals(indented("   "), new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
    }
}
