/*
 * Lists the problem kinds the logger can report, and tags each with the toolchain stage it belongs
 * to through CauseCategory. Callers can then group or filter by stage with getCategory instead of
 * parsing names. Names follow a Stage_Problem pattern. Of the stages, Builder, Linker,
 * KernelBuilder and Assembler each have a _BUG constant, while LTO and Clang do not.
 */
package com.ralvinix.logger;

public enum Cause {

    //Builder
    Builder_Message(CauseCategory.Builder),
    /**
     * Report.newBug pairs whatever Cause it is given with a BugMessage, so a _BUG constant is a
     * label only and not a rule enforced here.
     */
    Builder_BUG(CauseCategory.Builder),
    //LTO
    LateTimeOptimizer_Error(CauseCategory.LTO),
    //Linker
    Linker_Error(CauseCategory.Linker),
    /**
     * getCategory returns exactly the argument passed here, not anything derived from the name. A
     * new constant must pass the category matching its prefix.
     */
    Linker_UnavailableResource(CauseCategory.Linker),
    Linker_MissingFileHeader(CauseCategory.Linker),
    Linker_MissingSectionHeader(CauseCategory.Linker),
    Linker_MissingSectionLine(CauseCategory.Linker),
    Linker_InvalidSectionNumber(CauseCategory.Linker),
    Linker_MultipleSectionDefinition(CauseCategory.Linker),
    Linker_InvalidSectionArgumentNumber(CauseCategory.Linker),
    Linker_InvalidSymbolArgumentNumber(CauseCategory.Linker),
    Linker_InvalidSectionAlignment(CauseCategory.Linker),
    Linker_InvalidSectionLength(CauseCategory.Linker),
    Linker_MultipleSymbolDefinition(CauseCategory.Linker),
    Linker_UnknownSectionType(CauseCategory.Linker),
    Linker_UnknownSymbolSection(CauseCategory.Linker),
    Linker_UnknownSymbolReference(CauseCategory.Linker),
    Linker_UseOfReservedSymbol(CauseCategory.Linker),
    Linker_InvalidBuiltInObjectArgumentNumber(CauseCategory.Linker),
    Linker_InvalidBuiltInObjectLocation(CauseCategory.Linker),
    Linker_UnavailableBuiltInObjectList(CauseCategory.Linker),
    Linker_UndefinedLocalSymbol(CauseCategory.Linker),
    Linker_MultipleGlobalSymbolDefinition(CauseCategory.Linker),
    Linker_GlobalCyclicDependency(CauseCategory.Linker),
    Linker_UndefinedGlobalSymbol(CauseCategory.Linker),
    Linker_UndefinedArchiveLoadingError(CauseCategory.Linker),
    Linker_BUG(CauseCategory.Linker),
    //KernelBuilder
    KBuilder_CouldNotReadConfig(CauseCategory.KernelBuilder),
    /**
     * These use the shorter KBuilder_ prefix, yet they map to the KernelBuilder category, so
     * prefix and category name need not match.
     */
    KBuilder_CouldNotWriteOutput(CauseCategory.KernelBuilder),
    KBuilder_InvalidConfig(CauseCategory.KernelBuilder),
    KBuilder_BUG(CauseCategory.KernelBuilder),
    //Clang
    Clang_Message(CauseCategory.Clang),
    /**
     * A Cause implies no severity: Report chooses the error or regular list by which method is
     * called, so Clang_Message could still be filed as an error.
     */
    Clang_Error(CauseCategory.Clang),
    //Assembler
    Assembler_IncompatibleFormatForDirective(CauseCategory.Assembler),
    /**
     * Some Assembler constants share a suffix with Linker ones, such as UndefinedLocalSymbol, but
     * they are distinct values, so equality checks must name the right stage.
     */
    Assembler_UndefinedLocalSymbol(CauseCategory.Assembler),
    Assembler_DynamicSymbolResolution(CauseCategory.Assembler),
    Assembler_UnspecifiedOutputStream(CauseCategory.Assembler),
    Assembler_UnspecifiedInputStream(CauseCategory.Assembler),
    Assembler_UnavailableInputStream(CauseCategory.Assembler),
    Assembler_UnavailableOutputStream(CauseCategory.Assembler),
    Assembler_ParameterListWithoutEnd(CauseCategory.Assembler),
    Assembler_InvalidParameterDefinition(CauseCategory.Assembler),
    Assembler_InvalidAliasDefinition(CauseCategory.Assembler),
    Assembler_ParameterMissingInAlias(CauseCategory.Assembler),
    Assembler_TooManyParametersInAlias(CauseCategory.Assembler),
    Assembler_EndingANotOpenedBlock(CauseCategory.Assembler),
    Assembler_EndOfBlockMissing(CauseCategory.Assembler),
    Assembler_UndefinedLabel(CauseCategory.Assembler),
    Assembler_InvalidValue(CauseCategory.Assembler),
    Assembler_InvalidAssemblyDirective(CauseCategory.Assembler),
    Assembler_UnrecognizedItem(CauseCategory.Assembler),
    Assembler_InvalidRegisterName(CauseCategory.Assembler),
    Assembler_InvalidRegisterIndex(CauseCategory.Assembler),
    Assembler_IncompleteArithmeticExpression(CauseCategory.Assembler),
    Assembler_IncompleteCString(CauseCategory.Assembler),
    Assembler_IncorrectArithmeticExpression(CauseCategory.Assembler),
    Assembler_MixLabelAndInstruction(CauseCategory.Assembler),
    Assembler_DuplicateLabelName(CauseCategory.Assembler),
    Assembler_InvalidSectionForInstruction(CauseCategory.Assembler),
    Assembler_InvalidSectionForBytes(CauseCategory.Assembler),
    Assembler_InvalidPcOffset(CauseCategory.Assembler),
    Assembler_ConversionToBinaryFailed(CauseCategory.Assembler),
    Assembler_UnexpectedEndOfLine(CauseCategory.Assembler),
    Assembler_UnexpectedArguments(CauseCategory.Assembler),
    Assembler_InstructionExpected(CauseCategory.Assembler),
    Assembler_UnexpectedDoubleRegister(CauseCategory.Assembler),
    Assembler_UnexpectedSingleRegister(CauseCategory.Assembler),
    Assembler_ReadOnlyRegisterForbidden(CauseCategory.Assembler),
    Assembler_InvalidInstruction(CauseCategory.Assembler),
    Assembler_RegisterExpected(CauseCategory.Assembler),
    Assembler_ValueExpected(CauseCategory.Assembler),
    Assembler_ReferenceExpected(CauseCategory.Assembler),
    Assembler_ImmediateExpected(CauseCategory.Assembler),
    Assembler_RegisterOrImmediateExpected(CauseCategory.Assembler),
    Assembler_RegisterOrImmediateOrIdExpected(CauseCategory.Assembler),
    Assembler_DoubleRegisterOrImmediateOrIdExpected(CauseCategory.Assembler),
    Assembler_OffsetMarkerExpected(CauseCategory.Assembler),
    Assembler_OffsetMarkerOrImmediateExpected(CauseCategory.Assembler),
    Assembler_ProgramAddressMarkerExpected(CauseCategory.Assembler),
    Assembler_UnknownInstruction(CauseCategory.Assembler),
    Assembler_LabelExpected(CauseCategory.Assembler),
    Assembler_WordDataExpected(CauseCategory.Assembler),
    Assembler_ForbiddenNestedIfBlocks(CauseCategory.Assembler),
    Assembler_InvalidConditionalExpression(CauseCategory.Assembler),
    /**
     * Constants after this one still belong to the Assembler category. Position in the list
     * affects only ordinal() and iteration order, not grouping.
     */
    Assembler_BUG(CauseCategory.Assembler),
    Assembler_PreprocessError(CauseCategory.Assembler),
    Assembler_UnexpectedData(CauseCategory.Assembler);

    /**
     * Each Cause carries exactly one of these six stages.
     */
    public enum CauseCategory {
        Builder,
        LTO,
        Linker,
        KernelBuilder,
        Clang,
        Assembler
    }

    /**
     * Set once by the constructor for each constant and not changed anywhere in this enum.
     */
    private CauseCategory category;

    /**
     * Enum constructors are implicitly private, so the set of causes and their categories is fixed
     * by the constant list above.
     */
    Cause(CauseCategory category) { this.category = category; }

    /**
     * For example, Linker_BUG.getCategory() returns CauseCategory.Linker.
     */
    public CauseCategory getCategory() { return category; }
}
