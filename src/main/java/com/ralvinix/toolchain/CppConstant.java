/*
 * Holds one preprocessor macro as a name and a textual value. It is built fluently with
 * aMacro().called(name).setTo(value) or parsed from "name[=value]". called resets the value to
 * empty, so it must come before setTo, and an empty value means a macro without a value.
 */
package com.ralvinix.toolchain;

public final class CppConstant {

    private String name;
    private String value;

    private CppConstant() {
    }

    public static CppConstant aMacro() {
        return new CppConstant();
    }

    public CppConstant called(String name) {
        this.name = name;
        this.value = "";
        return this;
    }

    /**
     * Any object is stored as its String.valueOf text, so setTo(4) stores "4".
     */
    public <T> CppConstant setTo(T value) {
        this.value = String.valueOf(value);
        return this;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }

    private boolean hasValue() {
        return value != null && !value.isEmpty();
    }

    @Override
    public String toString() {
        return hasValue() ? name() + "=" + value() : name();
    }

    // build a compiler macro from its notation "<macroName>[=<macroValue>]"
    public static CppConstant valueOf(String fromString) {

        if (!fromString.contains("=")) {
            return CppConstant.aMacro().called (fromString);
        }

        // Splits at the first "=": "N=4=5" gives name N and value "4=5", and "FOO=" gives FOO with
        // an empty value, which behaves like "FOO".
        String macroName = fromString.substring(0, fromString.indexOf("="));
        String macroValue = fromString.substring (fromString.indexOf("=") + 1, fromString.length());
        return CppConstant.aMacro().called (macroName).setTo (macroValue);
    }

}
