/*
 * Runs llvm-objdump silently and either returns its disassembly lines or parses its symbol table
 * into maps from symbol name to address. Each filter method dumps the table with -t and keeps only
 * lines for one section: text, data or mram. It then applies that section's address fixup. Any
 * non-zero exit becomes a ClangError carrying the tool's output.
 */
package com.ralvinix.toolchain;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Objdump {

    private final String location;

    public Objdump(String location) {
        this.location = location;
    }

    public Map<String, Integer> filterLabels(Path file) throws ClangError {
        return buildLabelMapFrom(objdumpSymbolTableOfExecutable(file));
    }

    public Map<String, Integer> filterData(Path file) throws ClangError {
        return buildDataMapFrom(objdumpSymbolTableOfExecutable(file));
    }

    public Map<String, Integer> filterMramData(Path file) throws ClangError {
        return buildMramDataMapFrom(objdumpSymbolTableOfExecutable(file));
    }

    /**
     * Disassembles the .text section by default.
     */
    public List<String> disassemble(Path file, boolean displaySyntacticSugar) throws ClangError {
        return disassemble(file, displaySyntacticSugar, ".text");
    }

    /**
     * -print-imm-hex is always passed; -mattr=nosugar is added only when syntactic sugar is not
     * wanted.
     */
    public List<String> disassemble(Path file, boolean displaySyntacticSugar, String section) throws ClangError {
        List<String> command = new ArrayList<String>();
        command.add(location);
        command.add("-section=" + section);
        command.add("-disassemble");
        command.add("-print-imm-hex");
        if (!displaySyntacticSugar)
            command.add("-mattr=nosugar");
        command.add(file.toAbsolutePath().toString());

        return executeCommand(command);
    }

    private List<String> objdumpSymbolTableOfExecutable(Path file) throws ClangError {

        List<String> command = new ArrayList<>();
        command.add(location);
        command.add("-t");
        command.add(file.toAbsolutePath().toString());

        return executeCommand(command);
    }

    private List<String> executeCommand(List<String> command) throws ClangError {

        ExecuteCommand.ExecuteCommandResult r = ExecuteCommand.silently().run(command);
        if (r.status != 0) {
            throw new ClangError(r);
        }
        return r.stdout;
    }

    private Map<String, Integer> buildLabelMapFrom(List<String> objdumpOut) {
        return buildSectionMap(objdumpOut, "text", this::fixupIramAddress);
    }

    private Map<String, Integer> buildDataMapFrom(List<String> objdumpOut) {
        return buildSectionMap(objdumpOut, "data", a -> a);
    }

    private Map<String, Integer> buildMramDataMapFrom(List<String> objdumpOut) {
        return buildSectionMap(objdumpOut, "mram", this::fixupMramAddress);
    }

    /**
     * A line qualifies when it starts with hex digits, contains "." followed by the section name
     * further on, and ends with a newline. The first field is taken as the address and the last as
     * the symbol. When a symbol appears twice, the last matching line wins.
     */
    private Map<String, Integer> buildSectionMap(List<String> objdumpOut,
                                                 String sectionName,
                                                 Function<Integer, Integer> fixup) {

        Map<String, Integer> result = new HashMap<>();
        for (String eachLine : objdumpOut) {
            if (!eachLine.matches("[0-9a-fA-F]+.*\\." + sectionName + ".*\\n"))
                continue;

            String[] fields = eachLine.split("\\s+");
            // Parsing as long accepts addresses up to ffffffff, which Integer.parseInt would
            // reject. intValue keeps the low 32 bits, so 80000040 becomes a negative int with its
            // top bit set, which the fixup functions then mask.
            int byteAddress = Long.valueOf(fields[0], 16).intValue();
            String symbol = fields[fields.length - 1];
            result.put(symbol, fixup.apply(byteAddress));
        }
        return result;
    }

    /**
     * With the top bit set, the bit is cleared and the address shifted right by 3: 0x80000040
     * becomes 0x40 >>> 3 = 8. Without that bit the address is returned unchanged.
     */
    private Integer fixupIramAddress(int linkerAddress) {

        if ((linkerAddress & 0x80000000) != 0) {
            return (linkerAddress & 0x7FFFFFFF) >>> 3;
        } else {
            return linkerAddress;
        }
    }

    /**
     * Clears only bit 27, so 0x08000010 becomes 0x10 while addresses without that bit pass through
     * unchanged.
     */
    private Integer fixupMramAddress(int linkerAddress) {
        return linkerAddress & 0xF7FFFFFF;
    }
}
