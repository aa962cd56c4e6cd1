package app.util.model;

/**
 * The installed app's version as AppUtils.getVersionInfo reads it; 0 when it could not be read.
 */
public class VersionInfo {
    public long versionCode;
}
