/*
 * Runs the toolchain end to end: clang compiles a C source into a temporary ELF file, then objdump
 * and objcopy both read that same file, and the file is deleted only after every reader has run.
 */
import com.ralvinix.buffers.WramConverters;
import com.ralvinix.toolchain.CppConstant;
import com.ralvinix.toolchain.DpuPackage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;

/* Compiles examples/sample.c with SCALE=4, then prints its label and data maps and its .data words. */
public class CompileAndRead {

    public static void main(String[] args) throws Exception {
        DpuPackage dpu = DpuPackage.basedOnRalvinixHome();
        // A first command-line argument, when given, replaces the default source path.
        Path source = Paths.get(args.length > 0 ? args[0] : "examples/sample.c");
        Path program = Files.createTempFile("sample", ".elf");
        dpu.clang().execute(source, program, null,
                Collections.singletonList(CppConstant.aMacro().called("SCALE").setTo(4)));
        System.out.println("labels: " + dpu.objdump().filterLabels(program));
        System.out.println("data: " + dpu.objdump().filterData(program));
        byte[] data = dpu.objcopy().extractSectionIntoBuffer(program, ".data");
        // The .data bytes are regrouped into 4-byte little-endian ints, with the last word padded.
        System.out.println(".data words: " + Arrays.toString(WramConverters.bytesToInts(data)));
        Files.delete(program);
    }
}
