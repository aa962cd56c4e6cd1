package app.support.permission;

/**
 * One permission's answer: its name and whether it was granted.
 */
public class PermissionResult {

    public final String name;
    public final boolean granted;

    public PermissionResult(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
