package org.ec.tentec.esubmission.util;

/**
 * A dotted version number such as "1.2.10", compared part by part as numbers; a missing part
 * counts as 0. A part that is not a number also counts as 0.
 */
public class Version {

    private String version;
    private int[] parts;

    public Version(String version) {
        this.version = version.trim();
        String[] tokens = this.version.split("\\.");
        parts = new int[tokens.length];
        for (int i = 0; i < tokens.length; i++) {
            try {
                parts[i] = Integer.parseInt(tokens[i].trim());
            } catch (NumberFormatException e) {
                parts[i] = 0;
            }
        }
    }

    /**
     * @return 1 when this version is newer than the other, -1 when it is older, 0 when equal
     */
    public int compare(Version other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine > theirs ? 1 : -1;
            }
        }
        return 0;
    }

    @Override
    public String toString() {
        return version;
    }
}
