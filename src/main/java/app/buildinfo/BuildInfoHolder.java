package app.buildinfo;

/**
 * Non-instantiable holder with no members.
 */
public final class BuildInfoHolder {
    /**
     * Private constructor blocks instantiation; the class has no members.
     */
    private BuildInfoHolder() {}
}
