/*
 * Resolves a toolchain installation root and hands out wrappers for its tools, each pointed at an
 * executable under the root's bin directory. The root comes from a constructor argument, the
 * RALVINIX_HOME variable, a fixed build directory, or the location a class was loaded from. doc
 * and swreset derive fixed paths under share/ralvinix/include. Paths are joined with "/" as plain
 * strings, with no check that they exist.
 */
package com.ralvinix.toolchain;

import java.nio.file.Path;
import java.nio.file.Paths;

public class DpuPackage
{
    private static final String binDir = "bin";

    private final String location;

    public DpuPackage (String packageDirectory)
    {
        this.location = packageDirectory;
    }

    /**
     * Falls back to /usr when RALVINIX_HOME is unset.
     */
    public static DpuPackage basedOnRalvinixHome()
    {
        String ralvinixHome = System.getenv ("RALVINIX_HOME");
        if (ralvinixHome == null)
        {
            ralvinixHome = "/usr";
        }
        return new DpuPackage (ralvinixHome);
    }

    /**
     * Uses a fixed absolute build directory as the root, independent of the environment.
     */
    public static DpuPackage basedOnDevelBuildDirectory()
    {
        String buildPath = "/home/developer/workspace/MakeDistroMasterUbuntu18/build";
        return new DpuPackage (buildPath);
    }

    /**
     * Takes the path of the jar or directory the hint class was loaded from and climbs four
     * levels. For a jar at /opt/x/share/a/b/tool.jar, the root becomes /opt/x.
     */
    public static DpuPackage basedOnClassLocation (Class<?> packageHint)
    {
        Path jarLocation = Paths.get (packageHint.getProtectionDomain ().getCodeSource ().getLocation ().getPath ());
        String packageDirectory = jarLocation.getParent ().getParent ().getParent ().getParent ().toString ();
        return new DpuPackage (packageDirectory);
    }

    public ClangBuild clang()
    {
        return new ClangBuild (binary ("clang"));
    }
        
    public DpuAsmDoc dpuasmdoc()
    {
        return new DpuAsmDoc (binary ("dpuasmdoc"));
    }

    public DpuService dpuservice()
    {
        return new DpuService (binary ("dpuservice"));
    }

    public DpuShell dpushell()
    {
        return new DpuShell (binary ("dpushell"));
    }

    public Objcopy objcopy()
    {
        return new Objcopy (binary ("llvm-objcopy"));
    }

    public Objdump objdump()
    {
        return new Objdump (binary ("llvm-objdump"));
    }

    public RngAsm rngasm()
    {
        return new RngAsm (binary ("rngasm"));
    }

    public String doc()
    {
        return location + "/share/ralvinix/include/doc";
    }

    public String swreset()
    {
        return location + "/share/ralvinix/include/misc/swreset.S";
    }
    
    /**
     * For example, a root of /usr and the name clang give /usr/bin/clang.
     */
    private String binary (String name)
    {
        return location + "/" + binDir + "/" + name;
    }
}
