/*
 * Runs the DpuPackage tools from the stubs folder. clang compiles a small program whose values
 * come from an include folder and command-line macros. objdump and objcopy then read the result,
 * and dpuasmdoc, dpushell and rngasm run alongside. Each tool's failure is checked to raise its
 * own error type carrying the program's message.
 */
package com.ralvinix.toolchain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralvinix.buffers.WramConverters;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/* the test run sets RALVINIX_HOME to the project's stubs/ folder */
public class ToolchainTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit builds a new instance per test, so each test gets its own package object and temporary
     * folder.
     */
    private final DpuPackage dpu = DpuPackage.basedOnRalvinixHome();

    private Path write(String name, String... lines) throws IOException {
        return Files.write(folder.getRoot().toPath().resolve(name), Arrays.asList(lines));
    }

    /* table holds FIRST from the include path and SECOND from a macro; WITH_TABLE has no value */
    private Path compiledProgram() throws Exception {
        // This folder is passed to clang as the include path, so the quoted values.h resolves
        // there.
        Path include = folder.newFolder("include").toPath();
        Files.write(include.resolve("values.h"), Arrays.asList("#define FIRST 7"));
        Path source = write("program.c", "#include \"values.h\"", "#ifdef WITH_TABLE",
                "int table[2] = {FIRST, SECOND};", "#endif", "int main(void) { return table[1]; }");
        Path program = folder.getRoot().toPath().resolve("program");
        // Both macros are needed: without WITH_TABLE the table is not compiled and main names an
        // undeclared variable.
        dpu.clang().execute(source, program, include, Arrays.asList(
                CppConstant.aMacro().called("SECOND").setTo(9), CppConstant.aMacro().called("WITH_TABLE")));
        return program;
    }

    @Test
    public void compiledProgramMapsItsLabelsAndData() throws Exception {
        Path program = compiledProgram();
        assertTrue(dpu.objdump().filterLabels(program).containsKey("main"));
        Map<String, Integer> data = dpu.objdump().filterData(program);
        // table lies inside .data, so its address is at or after the section's start.
        assertTrue(data.get("table") >= data.get(".data"));
    }

    @Test
    public void disassemblesTheTextSection() throws Exception {
        List<String> code = dpu.objdump().disassemble(compiledProgram(), false);
        // Each output line keeps its newline, so the match includes it.
        assertTrue(code.stream().anyMatch(line -> line.endsWith("<main>:\n")));
    }

    @Test
    public void extractsTheDataSectionIntoABuffer() throws Exception {
        Path program = compiledProgram();
        Map<String, Integer> data = dpu.objdump().filterData(program);
        int[] words = WramConverters.bytesToInts(dpu.objcopy().extractSectionIntoBuffer(program, ".data"));
        // The byte offset from the section start, divided by 4 bytes per int, gives the word
        // index; an offset of 8 gives index 2.
        int table = (data.get("table") - data.get(".data")) / 4;
        assertEquals(7, words[table]);
        assertEquals(9, words[table + 1]);
    }

    @Test
    public void aMacroWithoutValueIsAPlainDefine() {
        // With no '=' the define is a bare name; with one, the name and value are kept together.
        assertEquals("WITH_TABLE", CppConstant.valueOf("WITH_TABLE").toString());
        assertEquals("N=4", CppConstant.valueOf("N=4").toString());
    }

    @Test
    public void listsTheInstructionSignatures() throws Exception {
        List<String> signatures = dpu.dpuasmdoc().getSignatures(false);
        assertTrue(signatures.size() > 1);
        // Signature lines also keep their trailing newline.
        assertTrue(signatures.get(0).endsWith("\n"));
    }

    @Test
    public void runsShellScriptsAndRngasm() throws Exception {
        // Neither output is checked; these calls pass as long as no exception is thrown.
        dpu.dpushell().execute(write("script.txt", "load program").toString(), "-v");
        dpu.rngasm().execute("-o", folder.getRoot().toPath().resolve("rng.S").toString());
    }

    @Test
    public void failuresCarryTheProgramsMessage() throws Exception {
        try {
            // Null include and macro arguments still reach compilation, and the error text names
            // the undefined symbol.
            dpu.clang().execute(write("broken.c", "int main(void) { return undefined_name; }"),
                    folder.getRoot().toPath().resolve("broken"), null, null);
            fail("clang must refuse the file");
        } catch (ClangError e) {
            assertTrue(e.getMessage().contains("undefined_name"));
        }
        try {
            dpu.dpushell().execute(folder.getRoot().toPath().resolve("missing.txt").toString());
            fail("dpushell must refuse a missing script");
        } catch (DpuShellError e) {
            assertTrue(e.getMessage().contains("missing.txt"));
        }
        try {
            // A package rooted at the temporary folder finds no rngasm to start, so the launch
            // itself fails.
            new DpuPackage(folder.getRoot().toString()).rngasm().execute();
            fail("a missing program must fail");
        } catch (RngAsmError e) {
            assertTrue(e.getMessage().contains("could not execute"));
        }
    }
}
