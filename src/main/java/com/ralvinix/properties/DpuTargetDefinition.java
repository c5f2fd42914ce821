/*
 * Describes where DPU work runs: a backend type, a profile string, that type's cName, and a host
 * name and port. The static factories join an environment base profile, the caller's profile and
 * an environment override with commas. They then take the backend from the last "backend=" entry,
 * falling back to a default when no entry names a DpuType. Host name and port start from
 * DpuServiceProperties and can be replaced later through the chained with-setters.
 */
package com.ralvinix.properties;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DpuTargetDefinition {

    private final DpuType targetType;
    private final String targetProfile;
    private final String targetBackend;
    private String hostName = DpuServiceProperties.serviceClientHost();
    private int hostPort = DpuServiceProperties.httpServerPort();

    private String hostUrl(){
        return hostName + ":" + hostPort;
    }

    @Override
    public String toString()
    {
        // E.g. host "box", port 8080 and type hw with profile "backend=hw" give
        // "box:8080/hw/backend=hw"; the type prints by its enum name, not its cName.
        return hostUrl() + '/' + targetType() + '/' + targetProfile();
    }

    /**
     * The client defines the default backend, but the profile could override it
     */
    private static final DpuType defaultBackendType = DpuType.hw;

    /**
     * Assumption: if parameter is "backend=model,profile=..."
     * It will return "model"
     */
    private static String getBackendTypeStringFromProfile(String completeProfile) {
        // skip possible comma on the left
        Pattern p = Pattern.compile("(.*[&,])?backend=([^&,]*)([&,].*)?");
        // Group 1 is greedy, so the last key wins: "backend=model,x=1,backend=hw" yields "hw".
        // "mybackend=model" yields "" because the key must start the string or follow '&' or ','.
        Matcher m = p.matcher(completeProfile);
        String typeString = "";
        if (m.matches()) {
            typeString = m.group(2);
            typeString = typeString == null ? "" : typeString;
        }
        return typeString;
    }

    private static String getProfilePart(String envVariable) {
        String part = System.getenv(envVariable);
        part = part == null ? "" : part;
        return part;
    }

    private static String getCompleteProfile(String userProfile)
    {
        String profileBase = getProfilePart("RALVINIX_PROFILE_BASE");
        String profileOverride = getProfilePart("RALVINIX_PROFILE");
        userProfile = userProfile == null ? "" : userProfile;

        // Empty parts add no comma: base "a=1", an empty user profile and override "backend=model"
        // give "a=1,backend=model".
        StringBuilder builder = new StringBuilder(profileBase.length() + userProfile.length() + profileOverride.length() + 2);
        if(!profileBase.isEmpty())
        {
            builder.append(profileBase);
            if(!userProfile.isEmpty() || !profileOverride.isEmpty())
            {
                builder.append(',');
            }
        }
        if(!userProfile.isEmpty())
        {
            builder.append(userProfile);
            if(!profileOverride.isEmpty())
            {
                builder.append(',');
            }
        }
        if(!profileOverride.isEmpty())
        {
            builder.append(profileOverride);
        }

        return builder.toString();
    }

    private static DpuTargetDefinition defaultTarget(DpuType defaultBackend, String userProfile){
        // The override is appended last, so its backend entry beats any in the base or user
        // profile.
        String targetProfile = getCompleteProfile(userProfile);
        String backendString = getBackendTypeStringFromProfile(targetProfile);
        DpuType backendType;
        try {
            // An empty or unknown name makes valueOf throw, which selects the default; the
            // constructor repeats this same lookup.
            backendType = DpuType.valueOf(backendString);
        } catch (IllegalArgumentException e) {
            backendType = defaultBackend;
        }

        return new DpuTargetDefinition(backendType, targetProfile);
    }

    public static DpuTargetDefinition forAServiceClient(String userProfile){
        return defaultTarget(defaultBackendType, userProfile);
    }

    public static DpuTargetDefinition forATest(){
        return defaultTarget(defaultBackendType, "debugInfo=false");
    }

    /**
     * The given type is only a fallback for a profile without a valid backend entry.
     */
    public static DpuTargetDefinition withUserInput(DpuType backendType, String profile) {
        return defaultTarget(backendType, profile);
    }

    public DpuType targetType() {
        return targetType;
    }

    public String targetProfile() {
        return targetProfile;
    }

    public String targetBackend() {
        return targetBackend;
    }

    /**
     * The profile must be non-null for the matcher, and it is stored as given, without environment
     * merging.
     */
    public DpuTargetDefinition(DpuType bareTargetType, String bareTargetProfile){
        DpuType type;
        try {
            type = DpuType.valueOf(getBackendTypeStringFromProfile(bareTargetProfile));
        } catch (IllegalArgumentException e) {
            type = bareTargetType;
        }
        this.targetType = type;
        this.targetProfile = bareTargetProfile;
        this.targetBackend = this.targetType.cName();
    }

    public DpuTargetDefinition withHostName(final String hostName){
        this.hostName = hostName;
        return this;
    }

    public DpuTargetDefinition withHostPort(final int hostPort){
        this.hostPort = hostPort;
        return this;
    }

    public String getHostName() {
        return hostName;
    }

    public int getHostPort() {
        return hostPort;
    }
}
